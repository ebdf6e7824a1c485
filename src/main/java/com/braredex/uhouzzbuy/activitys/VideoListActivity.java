/*
 * Shows a paged, load-more list of ads with pictures, titles and remarks, fetched from a list
 * endpoint with the app's latlng. initView sets up the XRecyclerView with pull refresh off and
 * load-more on, then calls refresh for the first page; scrolling to the end calls more for later
 * pages. Both requests run on an IO thread and map each answer to VideoItem rows through items.
 * They then update the adapter's mList and isEnd on the main thread. The page to ask for is
 * derived from how many rows the adapter already holds, so mList is the only paging state.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.VideoListResult;
import com.braredex.uhouzzbuy.model.bean.GuangGao;
import com.braredex.uhouzzbuy.retrofit.RetrofitApi;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {
    private VideoListAdapter adapter;
    /**
     * Rows per page as the client assumes it. A page shorter than this marks the end of the list,
     * and the next page number is derived from it.
     */
    public static final int pageSize = 10;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.mXRecyclerView)
    XRecyclerView mXRecyclerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoudId() {
        return R.layout.video_list_activity;
    }
    @Override
    public String getTitleString() {
        return "视频看房";
    }
    @Override
    public void initData() {
    }
    @Override
    public void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With pull refresh off, the first page comes from the direct refresh call at the end of
        // this method.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter();
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                more();
            }
        });
        refresh();
    }

    /**
     * Loads the first page again and replaces every row. The request carries latlng but no page
     * parameter, and the blocking dialog stays up until success or failure. On failure the
     * existing rows stay, and only the refresh state and the dialog are cleared.
     */
    private void refresh() {
        mXRecyclerView.reset();
        String url = "https://api.estate-app.example/app6.5/index.php/wechatapp/Ads/adlist";
        Map<String, String> paramsMap = new HashMap<>(pageSize);
        paramsMap.put("latlng", mApp.latlng);
        Observable<VideoListResult> observable = RetrofitApi.getInstance().rqVideosList(url,paramsMap);
        showDialog();
        observable.map(this::items).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {

                    adapter.mList.clear();
                    adapter.mList.addAll(list);
                    // Example: a first answer with 7 rows sets isEnd to true. One with exactly 10
                    // rows leaves it false, so load-more can ask for page 2.
                    adapter.isEnd = list.size() < pageSize;

                    // An empty answer hides the list and shows the no-data text; any rows bring
                    // the list back.
                    if(adapter.mList.size()==0){
                        noData.setVisibility(View.VISIBLE);
                        mXRecyclerView.setVisibility(View.GONE);
                    }else{
                        noData.setVisibility(View.GONE);
                        mXRecyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    // Ends the refresh state only after the adapter has been told about the new
                    // rows. A short first page is the whole list, so the footer asks for no more.
                    mXRecyclerView.refreshComplete();
                    mXRecyclerView.setNoMore(adapter.isEnd);
                    cancelDialog();
                }, throwable -> {
                    throwable.printStackTrace();
                    LogUtils.v(throwable.getMessage());
                    cancelDialog();
                    mXRecyclerView.refreshComplete();
                });
    }

    /**
     * Appends the next page to the rows. No dialog is shown here. On failure the rows stay as they
     * are and the footer leaves its loading state.
     */
    private void more() {
        mXRecyclerView.reset();
        String url = "https://api.estate-app.example/app6.5/index.php/wechatapp/Ads/adlist";
        Map<String, String> paramsMap = new HashMap<>(pageSize);
        paramsMap.put("latlng", mApp.latlng);
        // The page number is size / 10 + 1 in integer arithmetic: 10 rows ask for page 2, and 20
        // rows ask for page 3. A row count that is not a multiple of 10 only comes from a short
        // page, and a short page has already set isEnd.
        paramsMap.put("page", String.valueOf(adapter.mList.size() / pageSize + 1));
        Observable<VideoListResult> observable =  RetrofitApi.getInstance().rqVideosList(url,paramsMap);
        observable.map(this::items).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(movies -> {
                    adapter.mList.addAll(movies);
                    adapter.isEnd = movies.size() < pageSize;

                    if(adapter.mList.size()==0){
                        noData.setVisibility(View.VISIBLE);
                        mXRecyclerView.setVisibility(View.GONE);
                    }else{
                        noData.setVisibility(View.GONE);
                        mXRecyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    // A short page puts the footer into its no-more state; otherwise the call only
                    // ends the current loading state.
                    if(adapter.isEnd){
                        mXRecyclerView.setNoMore(true);
                    }else {
                        mXRecyclerView.loadMoreComplete();
                    }


                }, throwable -> {
                    throwable.printStackTrace();
                    LogUtils.v(throwable.getMessage());
                    mXRecyclerView.loadMoreComplete();
                });

    }

    /** The rows of an answer: each ad's picture, title and remark. */
    private List<VideoItem> items(VideoListResult videoListResult) {
        List<VideoItem> list = new ArrayList<>();
        // A null data list gives an empty list, and the callers treat that as a short page that
        // sets isEnd.
        if (videoListResult.data != null) {
            for (GuangGao ad : videoListResult.data) {
                VideoItem item = new VideoItem();
                item.imageUrl = ad.adpicture;
                item.title = ad.title;
                item.des = ad.remark;
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
    }
    @Override
    public void firstRequest(int i) {
    }

    /**
     * One row as the adapter shows it; items fills imageUrl, title and des from an ad.
     */
    private class VideoItem {
        public String imageUrl;
        public String title;
        public String views;
        public String price;
        public String des;
    }

    /**
     * refresh and more change mList directly, then call notifyDataSetChanged. isEnd records
     * whether the last page was short.
     */
    public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<VideoItem> mList = new ArrayList<>();
        public boolean isEnd = false;
        /**
         * Empties the rows and resets isEnd. refresh does not call this; it clears mList itself.
         */
        public void clear() {
            mList.clear();
            isEnd = false;
        }
        @Override
        public int getItemCount() {
            return mList.size();
        }
        public VideoItem getItem(int position) {
            return mList.get(position);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_video_list_item against parent without attaching it, as RecyclerView
            // expects of a new row.
            return new ViewHolder(mInflater.inflate(R.layout.item_video_list_item,parent,false));
        }
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final VideoItem item = getItem(position);
            // The picture URL passes through ImageUrlUtils.getPicUrlString with 5, then loads into
            // bg with the app's shared display options.
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(item.imageUrl, 5), viewHolder.bg, ZZApplication.options_update_house_image);
            viewHolder.name.setText(item.title);
            viewHolder.views.setText(item.views);
            // The price goes through ZZApplication.setPriceText with the content text colour, not
            // through setText.
            ZZApplication.getInstance().setPriceText(viewHolder.price,item.price , R.color.uz_txt_content);
            viewHolder.des.setText(item.des);

            viewHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.bg)
            ImageView bg;
            @BindView(R.id.house_tag)
            TextView houseTag;
            @BindView(R.id.noHouseTitle)
            TextView noHouseTitle;
            @BindView(R.id.noHouse)
            LinearLayout noHouse;
            @BindView(R.id.relativeLayout1)
            RelativeLayout relativeLayout1;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.views)
            TextView views;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.des)
            TextView des;

            ViewHolder(View view) {
                super(view);
                // ButterKnife.bind fills the annotated fields from the row view, so every listed
                // id must exist in item_video_list_item.
                ButterKnife.bind(this, view);
            }
        }
    }

}
