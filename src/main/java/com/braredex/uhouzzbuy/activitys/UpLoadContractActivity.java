/*
 * Lets the user assemble up to nine contract photos in a grid and keeps them between visits. The
 * grid is restored in initView from JSON stored under "upLoadContractImage" and saved back in
 * onDestroy. Photos come from the base class's picker or camera, and its SelectImageSuccessEvent
 * appends imagePaths to list. A BigPhotoDeleteEvent removes one entry, and tapping a filled cell
 * opens CheckBigImageActivity on the non-empty paths. After every change, moarItems pads list to
 * maxNum cells before it is handed to the grid.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.UpImageBaseActivity;
import com.braredex.uhouzzbuy.events.BigPhotoDeleteEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.SelectImageSuccessEvent;
import com.braredex.uhouzzbuy.model.bean.PhotoItem;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.AlbumView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传合同
 */
public class UpLoadContractActivity extends UpImageBaseActivity implements AlbumView.OnItemClickListener{

    @BindView(R.id.photo_list)
    AlbumView photoList;
    @BindView(R.id.rootlayout)
    GridLayout rootlayout;

    /**
     * Grid capacity, set to 9 in initView.
     */
    private int maxNum;
    /**
     * Photos in use, without padding. Padding cells exist only in the lists passed to the grid.
     */
    private List<PhotoItem> list = new ArrayList<>();
    /**
     * Non-empty hyperlinks handed to the large-image viewer, rebuilt on each tap.
     */
    private List<String> checkBigList = new ArrayList<>();
    private String saveStr;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_upload_contract;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        maxNum = 9;
        // The empty default means a first visit starts with an empty list.
        saveStr = SPUtils.getInstance().getString("upLoadContractImage","");
        if(!StringUtils.isKong(saveStr)){
            list = new Gson().fromJson(saveStr,new TypeToken<List<PhotoItem>>(){}.getType());
        }
        photoList.setRootView(rootlayout);
        photoList.setImages(moarItems(maxNum,list));
        photoList.setOnItemClickListener(this);
    }

    /**显示图片选择Dialog*/
    private void showPhotoDialog(){
        CharSequence[] items = {getString(R.string.photo_album),getString(R.string.phone_camera)};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == 0){
                    // The base class's image picker receives the current size of its image map.
                    startImagePick(mImageMap.size());
                }else if(which == 1){
                    startTakePhoto();
                }
            }
        });
        dialog.create().show();
    }

    @Override
    public void upImageSuccess() {

    }

    @Override
    public void onEventMainThread(IEvent event) {
        if(event instanceof SelectImageSuccessEvent){
            // Each selected path is appended with id set to its index within this batch, so ids
            // restart at 0 for every batch.
            for(int i = 0;i<imagePaths.size();i++){
                PhotoItem item = new PhotoItem();
                item.hyperlink = imagePaths.get(i);
                item.id = i;
                list.add(item);
            }
            photoList.setImages(moarItems(maxNum,list));
        }else if(event instanceof BigPhotoDeleteEvent){
            int position = ((BigPhotoDeleteEvent) event).position;
            LogUtils.v("删除时position"+position);
            // The event's position indexes list directly.
            list.remove(position);
            photoList.setImages(moarItems(maxNum,list));
        }
    }

    @Override
    public void onItemClick(View itemView, int position, boolean isnull) {
        LogUtils.v("position"+position+",Photo : "+isnull);
        // When the flag is true, the tap opens the viewer; otherwise it offers album or camera.
        if(isnull){
            checkBigList.clear();
            // The list is synced with the grid first, so the viewer's paths follow the grid's
            // current order.
            syncList();
            for(int i= 0;i<list.size();i++){
                PhotoItem item = list.get(i);
                if(!StringUtils.isKong(item.hyperlink)){
                    checkBigList.add(item.hyperlink);
                }
            }
            LogUtils.v("查看大图路径："+checkBigList.toString());
            Intent intent = new Intent(this,CheckBigImageActivity.class);
            // The ArrayList is cast to Serializable so the whole list goes into the Intent extra.
            intent.putExtra("object",(Serializable)checkBigList);
            intent.putExtra("object1",position);
            startActivity(intent);
        }else {
            showPhotoDialog();
        }
    }



    /**
     * Returns exactly m cells: the first m photos, followed by empty PhotoItems. For example, 3
     * photos with m = 9 give 3 photos and 6 blanks, 12 photos give the first 9 only, and null
     * gives 9 blanks.
     */
    public List<PhotoItem> moarItems(int m,List<PhotoItem> photoItems){
        List<PhotoItem> items = new ArrayList<>();
        int count = photoItems != null ? photoItems.size() : 0;
        int i = 0;
        for(; i < count && i < m; i++){
            items.add(photoItems.get(i));
        }

        for(; i < m; i++){
            items.add(new PhotoItem());
        }
        return items;
    }

    /** Refills list with the grid's cells that hold a photo, in grid order. */
    private void syncList() {
        list.clear();
        for(PhotoItem cell : photoList.getImages()){
            if(!StringUtils.isKong(cell.hyperlink)){
                list.add(cell);
            }
        }
    }

    @Override
    public void onDestroy() {
        // A non-empty list is synced to grid order and saved as JSON. Otherwise an empty string is
        // stored, so the next visit starts blank.
        if(list != null && list.size() != 0){
            syncList();
            SPUtils.getInstance().put("upLoadContractImage", new Gson().toJson(list));
        }else {
            SPUtils.getInstance().put("upLoadContractImage", "");
        }

        super.onDestroy();
    }
}
