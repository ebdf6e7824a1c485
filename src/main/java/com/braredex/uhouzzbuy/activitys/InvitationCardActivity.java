/*
 * Shows an invitation card made of a background picture, a QR code, the user's avatar and name,
 * and two description texts. A horizontal list of thumbnails lets the user pick one of the card
 * backgrounds. getCardList fetches the data once from initView and fills the shared thumbnail list
 * and the card image list. Choosing a thumbnail at index i shows card image i as the background.
 * The save button draws the card view into a bitmap and writes it as a JPEG under the external
 * storage DCIM folder.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.InvitationCardInforResult;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 邀请卡(美人计)
 */

public class InvitationCardActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.pic)
    MySimpleDraweeView pic;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_desc_price)
    TextView tvDescPrice;
    @BindView(R.id.tv_desc_pic)
    TextView tvDescPic;
    @BindView(R.id.code_bg)
    ImageView codeBg;
    @BindView(R.id.tv_save_pic)
    TextView tvSavePic;
    @BindView(R.id.cardView_bg)
    ImageView cardViewBg;
    /**
     * thumbnailList is the same list object the adapter holds, so getCardList changes it in place
     * and then notifies the adapter rather than building a new adapter.
     */
    private InvitationCardAdapter adapter;
    private List<String> thumbnailList;
    /**
     * Stays null until a response returns a non-empty card list; its entries match the thumbnails
     * by index.
     */
    private List<String> cardImagList;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_invitation_card;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The list has to exist before the adapter is built, because the adapter keeps this
        // reference.
        thumbnailList = new ArrayList<>();
        adapter = new InvitationCardAdapter(thumbnailList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        getCardList();

        tvSavePic.setOnClickListener(this);
    }

    @Override
    public void firstRequest(int startsition) {

    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_invitation_card_title);
    }

    /**
     * 获取美人计数据
     */
    private void getCardList() {
        // The request carries an empty parameter map.
        showDialog();
        HashMap<String, String> params = new HashMap<>(10);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.lodging.example/app6.5/index.php/Wechatapp/Distribution/getQrcode", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is closed before parsing, so a parse failure leaves no dialog open.
                cancelDialog();
                LogUtils.v(response.toString());
                try {
                    InvitationCardInforResult result = new Gson().fromJson(response.toString(), InvitationCardInforResult.class);
                    if (result.code == 0) {
                        InvitationCardInforResult.DataBean data = result.data;
                        // An empty or absent thumbnail list leaves the current list untouched
                        // rather than clearing it.
                        if (data.thumbnail_list != null && data.thumbnail_list.size() != 0) {
                            thumbnailList.clear();
                            thumbnailList.addAll(data.thumbnail_list);
                            adapter.notifyDataSetChanged();
                        }
                        if (data.cardimg_list != null && data.cardimg_list.size() != 0) {
                            cardImagList = data.cardimg_list;
                            // The first card image becomes the starting background, which matches
                            // the adapter marking index 0 as selected.
                            ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(cardImagList.get(0), 6), cardViewBg, ZZApplication.options_gray_background);
                        }
                        if (!StringUtils.isKong(data.qrcode_url)) {
                            ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(data.qrcode_url, 6), codeBg, ZZApplication.options_gray_background);
                        }
                        // Avatar and name come from the stored user info, not from this response.
                        pic.setImageURI(Uri.parse(mApp.getUserInfo().profileimgurl), 0);
                        userName.setText(mApp.getUserInfo().username);
                        tvDescPrice.setText(data.desc_price);
                        tvDescPic.setText(data.desc_img);

                    }
                } catch (Exception e) {
                    // Any parse or display exception is only printed; the card stays in whatever
                    // state it had reached.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }
        }));
    }


    class InvitationCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> mList;
        /**
         * Maps each row position to whether that row is the selected one; a position with no entry
         * counts as not selected.
         */
        private HashMap<Integer, Boolean> map;

        public InvitationCardAdapter(List<String> mList) {
            this.mList = mList;
            initMap();
        }

        /**
         * Starts with six entries, of which only position 0 is true, so the first thumbnail shows
         * as selected before anything is clicked.
         */
        private void initMap() {
            map = new HashMap<>(10);
            for (int i = 0; i < 6; i++) {
                if (i == 0) {
                    map.put(i, true);
                } else {
                    map.put(i, false);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_invitation_card_small_pic, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ViewHolder) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                String url = mList.get(position);
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(url, 6), viewHolder.ivSmall, ZZApplication.options_gray_background);
                // Boolean.TRUE.equals treats a missing entry (null) as false, so rows beyond the
                // initial six show no mark.
                if (Boolean.TRUE.equals(map.get(position))) {
                    viewHolder.ivSelect.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivSelect.setVisibility(View.GONE);
                }
                viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking the row that is already selected does nothing.
                        if (!Boolean.TRUE.equals(map.get(position))) {
                            viewHolder.ivSelect.setVisibility(View.VISIBLE);
                            // The bound covers lists longer than six: with 8 thumbnails and 6 map
                            // entries the loop runs i from 0 to 7, adding false for 6 and 7 and
                            // true for the clicked row.
                            for (int i = 0; i < Math.max(map.size(), mList.size()); i++) {
                                if (i == position) {
                                    map.put(i, true);
                                } else {
                                    map.put(i, false);
                                }
                            }
                            // Rebinding every row is what hides the mark on the row that was
                            // selected before.
                            notifyDataSetChanged();
                            // The background only changes when the card list has an entry at the
                            // clicked index; otherwise the old background stays.
                            if (cardImagList != null && position < cardImagList.size()) {
                                ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(cardImagList.get(position), 6), cardViewBg, ZZApplication.options_gray_background);
                            }

                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_small)
            ImageView ivSmall;
            @BindView(R.id.iv_select)
            ImageView ivSelect;
            @BindView(R.id.cardView)
            CardView cardView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled; the whole card view is what gets saved.
        if (v == tvSavePic) {
            saveBitmapFromView(cardView);
        }
    }


    /**
     * 保存View为图片
     *
     * @param view View
     */
    public void saveBitmapFromView(View view) {
        // The bitmap is sized to the view's current layout, so the view must already be laid out;
        // a zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap b = Bitmap
                .createBitmap(view.getWidth(), view.getHeight(),
                        Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        Bitmap bmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
                b.getHeight());
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        Date date = new Date(currentTime);
        // The name is a 14-digit second-resolution timestamp plus .jpg, so two saves within the
        // same second reuse one name and the earlier file is deleted first.
        String name = simpleDateFormat.format(date)
                + ".jpg";
        saveBitmap(bmp, name);
    }


    public void saveBitmap(Bitmap bitmap, String name) {
        String filePath;
        // One brand string gets the DCIM/Camera subfolder; every other brand writes directly into
        // DCIM.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            filePath = Environment.getExternalStorageDirectory()
                    .getPath() + "/DCIM/Camera/" + name;
        } else {  // 其他机型
            filePath = Environment.getExternalStorageDirectory()
                    .getPath() + "/DCIM/" + name;
        }

        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90; if compress returns false, no gallery insert, broadcast or toast
            // follows.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                // The stream is flushed and closed before the gallery insert and the scan
                // broadcast, so both read a complete file.
                out.flush();
                out.close();
                // 插入图库
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), name, null);

                // 发送广播，通知刷新图库的显示
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + filePath)));

                // The success toast appears only after the file has been written and handed to the
                // media store.
                ToastUtils.showShort(getString(R.string.str_invitation_card_save_success));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally makes sure the stream is closed when an exception skips the
            // close inside the try.
            CloseUtils.closeIO(out);
        }

    }
}
