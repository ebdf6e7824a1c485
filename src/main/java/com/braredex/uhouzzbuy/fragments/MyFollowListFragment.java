/*
 * Shows a logged-in user's houses in one of three modes: browsing history, favourites and the
 * user's own evaluations. Each mode has its own pull-to-refresh list inside its own frame, and one
 * frame is visible at a time. initView builds the adapters and starts with history. The picker
 * behind switchType and events from the event bus call requestHistory, requestFavorite or
 * requestEvaluate. These page through the server ten rows at a time, using the row count as
 * cursor, and record the mode in the static mPosition. Rows open house details or toggle
 * favourites, or, when a conversationId was given, share an evaluated house into that chat.
 */
package com.braredex.uhouzzbuy.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.FindRoommateHouseDetailActivity;
import com.braredex.uhouzzbuy.activitys.LiuXuePingJiaActivity;
import com.braredex.uhouzzbuy.activitys.NewHousePingJiaActivity;
import com.braredex.uhouzzbuy.activitys.SearchActivity;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.LoginSuccessEvent;
import com.braredex.uhouzzbuy.events.LogoutEvent;
import com.braredex.uhouzzbuy.events.UpdateEvaluateEvent;
import com.braredex.uhouzzbuy.events.UpdateFavoriteEvent;
import com.braredex.uhouzzbuy.events.UpdateHistoryEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.HistoryResult;
import com.braredex.uhouzzbuy.model.bean.MyEvaluationResult;
import com.braredex.uhouzzbuy.model.bean.SubwayStationBean;
import com.braredex.uhouzzbuy.utils.MyPopupWindow;
import com.braredex.uhouzzbuy.utils.ScreenUtils;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * mApp, mActivity, mContext, mInflater, mEventBus, showDialog, cancelDialog and the FIRST, REFRESH
 * and MORE states are not declared in this class, so they come from BaseFragment or its ancestors.
 * showData, firstRequest and onEventMainThread override methods from that hierarchy.
 */
public class MyFollowListFragment extends BaseFragment implements View.OnClickListener  {

    /**
     * Mode codes kept in mPosition. They do not follow the picker's order, where type0 is history,
     * type1 favourite and type2 evaluate.
     */
    private final static int favorite = 0;
    private final static int evaluate = 1;
    private final static int history = 2;
    /**
     * Static, so every instance of this fragment shares it. It starts as history, which matches
     * initView issuing requestHistory(FIRST). Each request method sets it before its network call, so
     * it follows the last requested mode even if that request fails.
     */
    public static int mPosition =2;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.historyListView)
    PullToRefreshListView historyListView;
    @BindView(R.id.favoriteListView)
    PullToRefreshListView favoriteListView;
    @BindView(R.id.evaluationListView)
    PullToRefreshListView evaluationListView;
    /**
     * Each list sits in its own ZZFrameLayout. Each request method makes exactly one of the three
     * frames visible and drives that frame's loading, blank and data states, the last two through
     * showData.
     */
    @BindView(R.id.zzFrameLayoutHistory)
    ZZFrameLayout zzFrameLayoutHistory;
    @BindView(R.id.zzFrameLayoutFavorite)
    ZZFrameLayout zzFrameLayoutFavorite;
    @BindView(R.id.zzFrameLayoutEvaluation)
    ZZFrameLayout zzFrameLayoutEvaluation;
    @BindView(R.id.order_title)
    TextView orderTitle;
    @BindView(R.id.switch_type)
    RelativeLayout switchType;
    /**
     * initView shows exactly one of loginView and noLoginView, chosen by mApp.isLogin at the time
     * of the call.
     */
    @BindView(R.id. loginView)
    FrameLayout loginView;

    @BindView(R.id.noLoginView)
    FrameLayout noLoginView;
    @BindView(R.id.go_in)
    Button goIn;


    /**
     * Null until initView runs while logged in, and replaced on every such run. The request
     * methods read isEnd and getCount from these adapters and fill their lists, so they need that
     * run first.
     */
    private History_Or_FavoriteAdapter mHistoryAdapter;
    private History_Or_FavoriteAdapter mFavoriteAdapter;
    private EvaluationAdapter mEvaluationAdapter;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public View rootView;
    private Unbinder unbinder;

    /**
     * Factory for this fragment. onCreateView reads both arguments back and needs the bundle set
     * here. A non-null conversationId turns a tap on an evaluation row into a share into that
     * conversation instead of opening details.
     */
    public static MyFollowListFragment newInstance(boolean isShowBack, String conversationId) {
        MyFollowListFragment fragment = new MyFollowListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBack", isShowBack);
        bundle.putString("conversationId", conversationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the inflater applies no layout params from the root
        // of follow_fragment.
        rootView = inflater.inflate(R.layout.follow_fragment,null);


        // Binding must come before initView, which reads and configures the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // Both arguments are read before initView, which uses isShowBack for the back button.
        // conversationId is read later, when an evaluation row is clicked.
        isShowBack = getArguments().getBoolean("isShowBack");
        conversationId = getArguments().getString("conversationId");
        initView();
        return rootView;
    }

    /**
     * Default only; onCreateView overwrites it from the arguments before initView reads it.
     */
    boolean isShowBack = false;
    private String conversationId;


    /**
     * Does nothing; initView starts the first load instead.
     */
    @Override
    public void firstRequest(int currentViewPagerIndex) {

    }


    /**
     * Runs from onCreateView and again on every login or logout event. It builds new adapters each
     * time, so earlier list contents are dropped. The favourite frame is made visible first, but
     * requestHistory(FIRST) at the end switches the visible frame to history.
     */
    public void initView() {
        // Logged-in branch: wires the three lists and loads history.
        if (mApp.isLogin()) {
            loginView.setVisibility(View.VISIBLE);
            noLoginView.setVisibility(View.GONE);


            // The back button shows only when newInstance was given isShowBack true. Its clicks go
            // to onClick, which finishes the activity.
            backBtn.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
            backBtn.setOnClickListener(this);
            zzFrameLayoutFavorite.setVisibility(View.VISIBLE);
            zzFrameLayoutHistory.setVisibility(View.GONE);
            zzFrameLayoutEvaluation.setVisibility(View.GONE);


            // The second argument is stored as the adapter's type: 1 for the history adapter, 0
            // for the favourite adapter. Both adapters inflate the same row layout.
            mHistoryAdapter = new History_Or_FavoriteAdapter(mActivity, 1);
            mFavoriteAdapter = new History_Or_FavoriteAdapter(mActivity, 0);
            mEvaluationAdapter = new EvaluationAdapter(mActivity);


            // Setting fresh adapters drops any rows shown before this run of initView.
            historyListView.setAdapter(mHistoryAdapter);
            favoriteListView.setAdapter(mFavoriteAdapter);
            evaluationListView.setAdapter(mEvaluationAdapter);

            // 设置上拉加载与下拉刷新
            historyListView.setMode(PullToRefreshBase.Mode.BOTH);
            // 刷新监听
            historyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> pullToRefreshListView) {
                    // The header shows after a pull from the top, which reloads page one with
                    // REFRESH. Otherwise the footer is showing after a pull from the bottom, which
                    // asks for the next page with MORE. The favourite and evaluation lists below
                    // follow the same rule.
                    if (pullToRefreshListView.isHeaderShown()) {
                        requestHistory(REFRESH);
                    } else {
                        requestHistory(MORE);
                    }
                }
            });

            favoriteListView.setMode(PullToRefreshBase.Mode.BOTH);
            // 刷新监听
            favoriteListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> pullToRefreshListView) {
                    if (pullToRefreshListView.isHeaderShown()) {
                        requestFavorite(REFRESH);
                    } else {
                        requestFavorite(MORE);
                    }
                }
            });

            evaluationListView.setMode(PullToRefreshBase.Mode.BOTH);
            // 刷新监听
            evaluationListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> pullToRefreshListView) {

                    if (pullToRefreshListView.isHeaderShown()) {
                        requestEvaluate(REFRESH);
                    }else{
                        requestEvaluate(MORE);
                    }

                }
            });

            // switchType opens the mode picker through onClick.
            switchType.setOnClickListener(this);
            // FIRST also puts the history frame into its loading view until the response or error
            // arrives.
            requestHistory(FIRST);
        }else{
            // Logged-out branch: only the login prompt shows, and goIn leads to login through
            // onClick.
            loginView.setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
            goIn.setOnClickListener(this);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. After this the bound fields read null;
        // showData and requestFavorite's success path check for that.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Switches a frame between its blank view, showing hint, and its data view. A count of 0 gives
     * the blank view and any other count gives the data view. Every caller in this class passes an
     * empty hint. A null frame is ignored.
     */
    @Override
    public void showData(int childCount, String hint, ZZFrameLayout zzFrameLayout) {
        if (zzFrameLayout != null) {
            if (childCount == 0) {
                zzFrameLayout.showBlankView(hint);
                return;
            }
            zzFrameLayout.showDataView();
        }
    }
    /**
     * Loads one page of favourites into mFavoriteAdapter. FIRST and REFRESH send cursor 0 and
     * replace the list. MORE sends the current row count as cursor and appends, or returns at once
     * with a toast when an earlier page came back short. Example: after two full pages getCount is
     * 20, so MORE sends cursor 20 with pageSize 10.
     */
    public void requestFavorite(final int state) {
        Map<String, String> params = new HashMap<>(10);
        if (state == MORE) {
            // onRefreshComplete is still called on this early return so that the pull footer stops
            // showing progress.
            if (mFavoriteAdapter.isEnd) {
                favoriteListView.onRefreshComplete();
                ToastUtils.showShort(getResources().getString(R.string.no_more_data));
                return;
            }
            // The cursor is the count of rows already held: with 20 rows the next request starts
            // at 20.
            params.put("cursor", String.valueOf(mFavoriteAdapter.getCount()));
        } else {
            // FIRST and REFRESH both start again from cursor 0.
            params.put("cursor","0");
        }
        params.put("pageSize", "10");
        // The static mode is set before the request, so the picker marks favourites while the page
        // is still loading.
        mPosition = favorite;
        zzFrameLayoutFavorite.setVisibility(View.VISIBLE);
        zzFrameLayoutEvaluation.setVisibility(View.GONE);
        zzFrameLayoutHistory.setVisibility(View.GONE);
        // Only FIRST shows the loading view. REFRESH and MORE keep the current rows on screen
        // while the pull indicator is active.
        if( state == FIRST){
            zzFrameLayoutFavorite.showLoadingView();
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental-app.example/app/index.php/wechatapp/Favourite/myFavouriteHouse", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    if (favoriteListView != null) {
                        favoriteListView.onRefreshComplete();
                    }
                    cancelDialog();
                    HistoryResult historyResult = new Gson().fromJson(response.toString(), HistoryResult.class);
                    // code 0 means success. Any other code shows the server message as a toast and
                    // leaves the list untouched. Exceptions thrown while parsing or binding are
                    // caught and the frame then shows the rows already held.
                    if (historyResult.code == 0) {
                        List<HistoryResult.DataEntity> data = historyResult.data;
                        // MORE appends the page after the rows already held; FIRST and REFRESH
                        // replace the whole list with it.
                        if (state == MORE) {
                            mFavoriteAdapter.mList.addAll(data);
                            mFavoriteAdapter.notifyDataSetChanged();
                        } else {
                            mFavoriteAdapter.mList.clear();
                            mFavoriteAdapter.mList.addAll(data);
                            mFavoriteAdapter.notifyDataSetChanged();
                        }
                        // A page shorter than pageSize marks the end. With pageSize 10, a page of
                        // 10 keeps isEnd false and a page of 7 sets it true. A final page of
                        // exactly 10 leaves it false, so the next MORE sends one more request,
                        // gets an empty page and then sets it.
                        mFavoriteAdapter.isEnd = data.size() < Integer.valueOf(params.get("pageSize"));

                        // Shows the blank view when the favourite list ended up empty, otherwise
                        // the data view.
                        showData(mFavoriteAdapter.getCount(), "", zzFrameLayoutFavorite);
                    } else {
                        ToastUtils.showShort(historyResult.message);
                    }
                } catch (Exception e) {
                    showData(mFavoriteAdapter.getCount(), "", zzFrameLayoutFavorite);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request leaves the rows as they were. Only the dialog, the pull
                // indicator and the frame state are updated.
                cancelDialog();
                if (favoriteListView != null) {
                    favoriteListView.onRefreshComplete();
                }
                showData(mFavoriteAdapter.getCount(), "", zzFrameLayoutFavorite);
            }
        }));
    }

    /**
     * Loads a page of the user's evaluations into mEvaluationAdapter, paging by cursor and
     * pageSize as requestFavorite does. Each returned entry carries its own commentList, which the
     * row shows in a nested list. Deleting a comment also calls this method with REFRESH.
     */
    public void requestEvaluate(final int state) {
        Map<String, String> params = new HashMap<>(10);
        if (state == MORE) {
            if (mEvaluationAdapter.isEnd) {
                evaluationListView.onRefreshComplete();
                ToastUtils.showShort(getResources().getString(R.string.no_more_data));
                return;
            }
            params.put("cursor", String.valueOf(mEvaluationAdapter.getCount()));
        } else {
            params.put("cursor","0");
        }
        params.put("pageSize", "10");
        // The mode is set before the request, so the picker and UpdateEvaluateEvent see evaluate
        // even while this page loads.
        mPosition = evaluate;
        zzFrameLayoutFavorite.setVisibility(View.GONE);
        zzFrameLayoutEvaluation.setVisibility(View.VISIBLE);
        zzFrameLayoutHistory.setVisibility(View.GONE);
        if( state == FIRST){
            zzFrameLayoutEvaluation.showLoadingView();
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental-app.example/app/index.php/house/myCommentsForHouse", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v (response.toString());
                try {
                    evaluationListView.onRefreshComplete();
                    MyEvaluationResult evaluationResult = new Gson().fromJson(response.toString(), MyEvaluationResult.class);
                    if (evaluationResult.code == 0) {
                        List<MyEvaluationResult.DataEntity> data = evaluationResult.data;
                        // MORE appends. FIRST and REFRESH replace the entries, and the visible
                        // rows then rebind, each with a new comment adapter.
                        if (state == MORE) {
                            mEvaluationAdapter.mList.addAll(data);
                            mEvaluationAdapter.notifyDataSetChanged();
                        } else {
                            mEvaluationAdapter.mList.clear();
                            mEvaluationAdapter.mList.addAll(data);
                            mEvaluationAdapter.notifyDataSetChanged();
                        }
                        // Same end test as for favourites: fewer than 10 entries in this page
                        // marks the end. MORE is then refused until a FIRST or REFRESH response
                        // recomputes it.
                        mEvaluationAdapter.isEnd = data.size() < Integer.valueOf(params.get("pageSize"));

                        showData(mEvaluationAdapter.getCount(), "", zzFrameLayoutEvaluation);
                    } else {
                        ToastUtils.showShort(evaluationResult.message);
                    }
                } catch (Exception e) {
                    showData(mEvaluationAdapter.getCount(), "", zzFrameLayoutEvaluation);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
                // On error the entries already held stay; only the dialog, the pull indicator and
                // the frame state change.
                evaluationListView.onRefreshComplete();
                showData(mEvaluationAdapter.getCount(), "", zzFrameLayoutEvaluation);
            }
        }));
    }

    /**
     * Loads a page of visited houses into mHistoryAdapter, paging as requestFavorite does. This is
     * the mode initView opens with. UpdateHistoryEvent and UpdateFavoriteEvent refresh it while
     * history is on screen.
     */
    public void requestHistory(final int state) {
        Map<String, String> params = new HashMap<>(10);
        if (state == MORE) {
            if (mHistoryAdapter.isEnd) {
                historyListView.onRefreshComplete();
                ToastUtils.showShort(getResources().getString(R.string.no_more_data));
                return;
            }
            params.put("cursor", String.valueOf(mHistoryAdapter.getCount()));
        } else {
            params.put("cursor","0");
        }
        params.put("pageSize", "10");
        // mPosition becomes history before the request, matching the frame made visible just
        // below.
        mPosition = history;
        zzFrameLayoutFavorite.setVisibility(View.GONE);
        zzFrameLayoutEvaluation.setVisibility(View.GONE);
        zzFrameLayoutHistory.setVisibility(View.VISIBLE);
        if( state == FIRST){
            zzFrameLayoutHistory.showLoadingView();
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental-app.example/app/index.php/favourite/myVisitedHouse", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    cancelDialog();
                    historyListView.onRefreshComplete();
                    HistoryResult historyResult = new Gson().fromJson(response.toString(), HistoryResult.class);
                    if (historyResult.code == 0) {
                        List<HistoryResult.DataEntity> data = historyResult.data;
                        // MORE appends this page to the rows held. Otherwise the list is replaced:
                        // REFRESH with 25 rows held and 10 returned leaves 10.
                        if (state == MORE) {
                            mHistoryAdapter.mList.addAll(data);
                            mHistoryAdapter.notifyDataSetChanged();
                        } else {
                            mHistoryAdapter.mList.clear();
                            mHistoryAdapter.mList.addAll(data);
                            mHistoryAdapter.notifyDataSetChanged();
                        }

                        // isEnd is true when this page holds fewer than 10 rows. For example, 4
                        // rows back sets it, and the next pull from the bottom only shows the
                        // no-more-data toast.
                        mHistoryAdapter.isEnd = data.size() < Integer.valueOf(params.get("pageSize"));

                        showData(mHistoryAdapter.getCount(), "", zzFrameLayoutHistory);
                    } else {
                        ToastUtils.showShort( historyResult.message);
                    }
                } catch (Exception e) {
                    showData(mHistoryAdapter.getCount(), "", zzFrameLayoutHistory);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The history list keeps its rows on error; showData sets the frame from the
                // current count.
                historyListView.onRefreshComplete();
                showData(mHistoryAdapter.getCount(), "", zzFrameLayoutHistory);
            }
        }));
    }

    /**
     * One listener handles goIn, switchType and backBtn, compared by identity; clicks from any
     * other view do nothing.
     */
    @Override
    public void onClick(View v) {
        if( v == goIn){
            // Passes mApp.toLoginView the activity and an intent for SearchActivity; that method
            // decides what happens after login.
            mApp.toLoginView(mActivity, new Intent(mContext,SearchActivity.class));
        }else if (v == switchType) {
            // Opens the mode picker anchored on switchType. init wires the three entries each time
            // the picker opens.
            MyPopupWindow.showBottomMatchParent(mActivity, R.layout.pop_swtich_house_type, new MyPopupWindow.InitView() {
                @Override
                public void init(View contentView, final PopupWindow window) {
                    TextView type0 = (TextView) contentView.findViewById(R.id.type0);
                    TextView type1 = (TextView) contentView.findViewById(R.id.type1);
                    TextView type2 = (TextView) contentView.findViewById(R.id.type2);

                    // A tap on the picker's background closes it without changing the mode.
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismiss();
                        }
                    });
                    LogUtils.v(""+mPosition);
                    // The entry for the current mode is marked selected: history maps to type0,
                    // favourite to type1 and evaluate to type2.
                    if (mPosition == history) {
                        type0.setSelected(true);
                        type1.setSelected(false);
                        type2.setSelected(false);
                    } else if (mPosition == favorite) {
                        type0.setSelected(false);
                        type1.setSelected(true);
                        type2.setSelected(false);
                    } else if (mPosition == evaluate) {
                        type0.setSelected(false);
                        type1.setSelected(false);
                        type2.setSelected(true);
                    }

                    type0.setOnClickListener(new View.OnClickListener() {// 浏览记录
                        @Override
                        public void onClick(View v) {
                            // The tapped entry's text becomes the screen title. FIRST then reloads
                            // history from cursor 0 behind the loading view, even when history was
                            // already shown.
                            StatisticsManager.onEvent(mActivity,"my_browse_history");
                            orderTitle.setText(((TextView) v).getText());
                            window.dismiss();
                            requestHistory(FIRST);
                        }
                    });

                    type1.setOnClickListener(new View.OnClickListener() {// 收藏
                        @Override
                        public void onClick(View v) {
                            // Records the event, takes the entry's text as the title and reloads
                            // favourites with FIRST from cursor 0.
                            StatisticsManager.onEvent(mActivity,"my_browse_collect");
                            orderTitle.setText(((TextView) v).getText());
                            window.dismiss();
                            requestFavorite(FIRST);
                        }
                    });

                    type2.setOnClickListener(new View.OnClickListener() {// 评价
                        @Override
                        public void onClick(View v) {
                            // The title follows the tapped entry, and FIRST reloads the
                            // evaluations from cursor 0 behind the loading view.
                            StatisticsManager.onEvent(mActivity,"my_browse_evaluate");
                            orderTitle.setText(((TextView) v).getText());
                            window.dismiss();
                            requestEvaluate(FIRST);
                        }
                    });
                }
            }, switchType);
        } else if( v == backBtn){
            // Finishes the hosting activity. backBtn is only visible when isShowBack was true.
            getActivity().finish();
        }
    }

    /**
     * Login and logout events rerun initView, which either rebuilds the adapters or shows the
     * login prompt. Update events refresh only the list on screen, using REFRESH so its rows stay
     * visible while reloading. A hidden list is reloaded with FIRST when the picker opens it.
     */
    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof LoginSuccessEvent) {
            initView();
        } else if(event instanceof LogoutEvent){
            initView();
        }else if(event instanceof UpdateFavoriteEvent){
            // A favourite change refreshes either the favourite list or the history list, since
            // history rows also show the collected heart. The evaluation rows have no heart, and
            // this event does not refresh them.
            if( mPosition == favorite){
                requestFavorite(REFRESH);
            }else  if( mPosition == history){
                requestHistory(REFRESH);
            }
        }
        else if(event instanceof UpdateEvaluateEvent){
            // Only the evaluation list reacts; in the other modes this event does nothing.
            if( mPosition == evaluate){
                requestEvaluate(REFRESH);
            }
        }
        else if (event instanceof UpdateHistoryEvent) {
            // A history update is applied only while history is on screen.
            if( mPosition == history){
                requestHistory(REFRESH);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sends a favourite request for house id, used by the heart of rows whose typeid is "1".
     * leaseMode is sent only when StringUtils.isKong(leaseMode) is false. On code 0 it posts
     * UpdateFavoriteEvent, which comes back through onEventMainThread and reloads the visible
     * favourite or history list, so the heart state is read again from the server. Every outcome
     * dismisses the dialog opened by the heart tap, including a parse failure or a network error.
     */
    private void setFavRequest(String id, String leaseMode) {
        Map<String, String> params = new HashMap<>(10);
        params.put("hid", id);
        if (!StringUtils.isKong(leaseMode)) {
            params.put("leaseMode", leaseMode);
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental-app.example/app/index.php/wechatapp/Favourite/setFavouriteHouse", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    BaseData baseData = new Gson().fromJson(response.toString(), BaseData.class);
                    if (baseData.code == 0) {
                        mEventBus.post(new UpdateFavoriteEvent());
                        cancelDialog();
                    } else {
                        // Non-zero code: the server message is shown and no event is posted, so
                        // the lists keep their heart states.
                        ToastUtils.showShort(baseData.message);
                        cancelDialog();
                    }
                } catch (Exception e) {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }
        }));
    }

    /**
     * 历史浏览和收藏适配器
     */
    public class History_Or_FavoriteAdapter extends BaseAdapter {
        /**
         * Rows in server order. The fragment's request methods replace or extend this list
         * directly and then call notifyDataSetChanged, both inside Volley response callbacks,
         * which Volley delivers on the main thread.
         */
        public List<HistoryResult.DataEntity> mList = new ArrayList<>();
        public Activity mActivity;
        public LayoutInflater mInflater;
        /**
         * Becomes true once a page shorter than pageSize arrives. While it is true, requestHistory
         * or requestFavorite with MORE stops before sending. FIRST and REFRESH responses recompute
         * it.
         */
        public boolean isEnd = false;
        /**
         * 1 for history, 0 for favourites, as passed by initView.
         */
        public int type;

        public History_Or_FavoriteAdapter(Activity activity, int type) {
            mActivity = activity;
            mInflater = LayoutInflater.from(activity);
            this.type = type;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public HistoryResult.DataEntity getItem(int position) {
            return mList.get(position);
        }

        /**
         * Every row reports id 0; row data is reached through getItem(position).
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView and the ViewHolder kept in its tag, or inflates a new row and binds a
         * holder to it. It then fills the row from the item at position, first with common values
         * and then with overrides for typeid "3" and "4". Because rows are recycled, each part it
         * shows or hides gets its visibility set again here from the current item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent. The tag then carries the holder, so a recycled row
                // skips the view lookups.
                convertView = mInflater.inflate(R.layout.history_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // final so that the listeners below capture this row's item. New listeners are set on
            // every bind, so a recycled row never acts on the item it showed before.
            final HistoryResult.DataEntity mItem =   getItem(position);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // roommate_flag 1 opens the roommate detail screen through mApp.toLoginView,
                    // passing the house id as "hid". Any other value opens the house detail by
                    // typeid and id, with no school id.
                    if( mItem.roommate_flag == 1){
                        Intent intent =new  Intent(mActivity, FindRoommateHouseDetailActivity.class);
                        intent.putExtra("hid",mItem.id);
                        mApp.toLoginView(mActivity,intent);
                    }else{
                        ZZApplication.getInstance().toHouseDetail(mActivity, mItem.typeid, mItem.id,null);
                    }
                }
            });
            // Rent status is set for ordinary houses; roommate rows hide noHouse instead.
            if( mItem.roommate_flag != 1){
                mApp.setRentStatus(holder.noHouse,holder.noHouseTitle,mItem.typeid,mItem.status,mItem.rent_status);
            } else {
                holder.noHouse.setVisibility(View.GONE);
            }

            // Hidden by default. Below, typeid "3" passes it to setRoomState and typeid "4" sets
            // it INVISIBLE.
            holder.isHasRoom.setVisibility(View.GONE);
            // The cover image is set for every row, so a recycled row does not keep the previous one.
            holder.bg.setImageURI(mItem.thumburl,5);
            holder.icon.setVisibility(View.GONE);
            // Price comes from price here; typeid "3" later overwrites it with minprice.
            mApp.setPriceText(holder.priceTxt, mItem.typeid, mItem.sign, mItem.price, R.color.uz_white_color,mActivity);
            holder.name.setText(mItem.title);
            // housetype is the default second line. Below, typeid "3" with a school and distance,
            // or typeid "4" with an address, overwrites it.
            holder.type.setText(mItem.housetype);

            holder.des.setText(mItem.abstractX);
            mApp.setLabel(holder.containerLabel, mItem.housetag, mInflater);


            // isHasVideo 0 hides the video label; any other value shows it.
            if (mItem.isHasVideo == 0) {
                holder.videoTxt.setVisibility(View.GONE);
            } else {
                holder.videoTxt.setVisibility(View.VISIBLE);
            }

            // When not logged in, the tap goes to login. When logged in, a progress dialog opens
            // first. Then typeid "1" uses setFavRequest, which dismisses that dialog on every
            // outcome, and other types use mApp.setFavouriteHouse.
            holder.heart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (! mApp.isLogin()) {
                        mApp.toLoginView(mActivity);
                    } else {
                        showDialog();
                        if (TextUtils.equals(mItem.typeid, "1")) {
                            setFavRequest(mItem.id, mItem.lease_mode);
                        } else {
                            mApp.setFavouriteHouse(mItem.id);
                        }
                    }
                }
            });

            // collected 0 shows an unselected heart; any other value shows it selected.
            if (mItem.collected == 0) {
                holder.heart.setSelected(false);
            } else {
                holder.heart.setSelected(true);
            }
            holder.heart.setVisibility(View.VISIBLE);

            // For typeid "3" the second line joins the school name and distance when both are
            // non-empty. With schoolname "City College" and distance "2.5" it shows "City
            // College2.5  kilometers" when MyConstants.isZh is false. If either is empty,
            // housetype stays. The description and the icon are hidden.
            if (TextUtils.equals(mItem.typeid, "3")) {            //  类型区分
                holder.des.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.icon.setEnabled(true);
                mApp.setRoomState(holder.isHasRoom, mItem.roomstatus);            //  房间状态
                if (!StringUtils.isKong(mItem.distance) && !StringUtils.isKong(mItem.schoolname)) {        //  将两个变量用 "距离" 与 "公里"  加到一起
                    if (MyConstants.isZh) {
                        holder.type.setText("距离" + mItem.schoolname + mItem.distance + "公里");
                    } else {
                        holder.type.setText(mItem.schoolname + mItem.distance + "" + "  kilometers");
                    }
                }
                // For this type the minimum price replaces the price set above.
                mApp.setPriceText(holder.priceTxt, mItem.typeid, mItem.sign, mItem.minprice, R.color.uz_white_color,mActivity);        // 设置价格;
            } else if (TextUtils.equals(mItem.typeid, "4")) {
                // INVISIBLE, unlike GONE, keeps the room-state label's space in the layout.
                holder.isHasRoom.setVisibility(View.INVISIBLE);

                mApp.setPriceText(holder.priceTxt, mItem.typeid, mItem.sign, mItem.price, R.color.uz_white_color,mActivity);
                // Title and address replace name and type only when non-empty; an empty address
                // keeps housetype.
                if (!StringUtils.isKong(mItem.title)) {
                    holder.name.setText(mItem.title.trim());
                }
                if (!StringUtils.isKong(mItem.address)) {
                    holder.type.setText(mItem.address);
                }
                holder.des.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.icon.setEnabled(false);
            } else {
                // Other types show the description. The icon stays hidden from earlier in this
                // method and is only enabled.
                holder.icon.setEnabled(true);
                holder.des.setVisibility(View.VISIBLE);
            }

            // The school name is copied into the item's traffic object before setTraffic receives
            // it. This changes the stored item, so the copy persists across binds.
            if (mItem.traffic != null) {
                mItem.traffic.schoolname = mItem.schoolname;
            }

            ZZApplication.getInstance().setTraffic(holder.trafficTimeLayout, holder.schoolHint, holder.driveTime, holder.busTime, holder.bicycleTime, holder.walkTime, mItem.traffic, mActivity);
            /** 附近地铁 */
            if (mItem.subway_station != null && mItem.subway_station.size() > 0) {
                // Station chips from a previous item are removed first, since a recycled row still
                // holds them.
                holder.subwayLayout.setVisibility(View.VISIBLE);
                holder.subwayLayout.removeAllViews();
                for (final SubwayStationBean bean : mItem.subway_station) {
                    final TextView subwayItem = (TextView) mInflater.inflate(R.layout.public_subway_layout, holder.subwayLayout, false);
                    // Each chip reads name(distance km): a station "Central" at distance 0.8 shows
                    // "Central(0.8 km)".
                    subwayItem.setText(new StringBuilder(bean.name).append("(").append(bean.distance + " km").append(")").toString());
                    holder.subwayLayout.addView(subwayItem);
                    subwayItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap only marks the chip selected. It stays selected until the
                            // chips are rebuilt on the next bind.
                            subwayItem.setSelected(true);
                        }
                    });
                }
            } else {
                holder.subwayLayout.setVisibility(View.GONE);
            }
            // With an origin_price, the struck-through original price and qiangTxt are shown;
            // without one, both are hidden. setFlags replaces the paint's whole flag set with the
            // strike-through flag.
            if (!StringUtils.isKong(mItem.origin_price)) {
                holder.priceDiscountTxt.setVisibility(View.VISIBLE);
                holder.priceDiscountTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceDiscountTxt.setText(mItem.origin_price.trim());
                holder.qiangTxt.setVisibility(View.VISIBLE);
            } else {
                holder.priceDiscountTxt.setVisibility(View.GONE);
                holder.qiangTxt.setVisibility(View.GONE);
            }


            // roommate_flag 1 hides llDes; any other value shows it.
            if (mItem.roommate_flag == 1) {
                holder.llDes.setVisibility(View.GONE);
            } else {
                holder.llDes.setVisibility(View.VISIBLE);
            }
            return convertView;
        }


        /**
         * Holder made once per inflated row and stored in the row's tag; ButterKnife.bind fills
         * its fields by id.
         */
        class ViewHolder {
            @BindView(R.id.bg)
            MySimpleDraweeView bg;
            @BindView(R.id.heart)
            ImageView heart;
            @BindView(R.id.noHouseTitle)
            TextView noHouseTitle;
            @BindView(R.id.noHouse)
            LinearLayout noHouse;
            @BindView(R.id.priceTxt)
            TextView priceTxt;
            @BindView(R.id.priceDiscountTxt)
            TextView priceDiscountTxt;
            @BindView(R.id.qiangTxt)
            TextView qiangTxt;
            @BindView(R.id.videoTxt)
            TextView videoTxt;
            @BindView(R.id.priceLayout)
            LinearLayout priceLayout;
            @BindView(R.id.relativeLayout1)
            RelativeLayout relativeLayout1;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.isHasRoom)
            TextView isHasRoom;
            @BindView(R.id.container_label)
            TagFlowLayout containerLabel;
            @BindView(R.id.type)
            TextView type;
            @BindView(R.id.des)
            TextView des;
            @BindView(R.id.school_hint)
            TextView schoolHint;
            @BindView(R.id.drive_time)
            TextView driveTime;
            @BindView(R.id.bus_time)
            TextView busTime;
            @BindView(R.id.bicycle_time)
            TextView bicycleTime;
            @BindView(R.id.walk_time)
            TextView walkTime;
            @BindView(R.id.traffic_time_layout)
            LinearLayout trafficTimeLayout;
            @BindView(R.id.icon)
            MySimpleDraweeView icon;
            @BindView(R.id.subway_layout)
            LinearLayout subwayLayout;
            @BindView(R.id.ll_des)
            LinearLayout llDes;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Adapter for the evaluation mode. Each row is an evaluated house with a nested list built
     * from the entry's commentList. A click on the row either shares the house into conversationId
     * or opens its details.
     */
    public class EvaluationAdapter extends  BaseAdapter{
        public boolean isEnd = false;
        /**
         * Private, yet requestEvaluate in the enclosing fragment replaces and extends it directly,
         * which Java allows between nested and enclosing classes.
         */
        private List<MyEvaluationResult.DataEntity> mList = new ArrayList<>();
        private LayoutInflater mInflater;
        /**
         * Shadows the fragment's mContext inside this adapter; initView passes the activity.
         */
        private Context mContext;

        public EvaluationAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public MyEvaluationResult.DataEntity getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a tagged holder or inflates evaluation_list_item, then binds the row in this
         * order: click handler, rent status, images, name and price, the typeid "4" and "3"
         * overrides, labels, the nested comment list, traffic, subway chips and the discount
         * price.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.evaluation_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final MyEvaluationResult.DataEntity mItem = getItem(position);

            convertView.setOnClickListener(new View.OnClickListener() { // 查看详情
                @Override
                public void onClick(View v) {
                    // With a conversationId from newInstance, the row is shared into that
                    // conversation instead of opening details. The house fields go into attr, and
                    // the typed message is added to attr on confirm.
                    if (conversationId != null) {  //  各种选房入口传递的屋型信息保存在Map<String, Object> attr中
                        final HashMap<String, Object> attr = new HashMap<>(10);

                        //需要编辑分享信息的数据保存在Map中，之后传递到选房会话界面
                        attr.put("id", mItem.id);
                        attr.put("schoolid", mItem.schoolid);
                        attr.put("thumburl", mItem.thumburl);
                        attr.put("title", mItem.title);
                        // Html.fromHtml renders the markup in about and toString keeps only its
                        // text, so attr carries plain text.
                        attr.put("about", Html.fromHtml(mItem.about).toString());

                        // The conversation is looked up by id through mApp.mAVIMClient. The dialog
                        // and the chat title are taken from it.
                        final AVIMConversation conversation = mApp.mAVIMClient.getConversation(conversationId);    //  Room/ oneToOne
                        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                .title(R.string.send)
                                .customView(R.layout.share_house_view, true)
                                .positiveText(R.string.confirm)
                                .negativeText(android.R.string.cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        //Dialog点击确定时候的操作
                                        EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.msg);
                                        // The message is read only on confirm, trimmed, and stored
                                        // in attr under "msg".
                                        String msg = editText.getText().toString().trim();
                                        attr.put("msg", msg);
                                        Intent intent = new Intent(mContext, AVChatActivity.class);
                                        intent.putExtra("TITLE", ConversationHelper.nameOfConversation(conversation));
                                        intent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);   //  此时的conversationId确保与conversation一致
                                        // attr is a HashMap, which is Serializable, so it can
                                        // travel as an Intent extra. After starting the chat, the
                                        // current activity finishes.
                                        intent.putExtra("attr", attr);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                })
                                .build();
                        // The dialog's custom views are filled before show. A one-to-one
                        // conversation shows the other member's avatar and any other type shows
                        // the group avatar. The conversation name and the house title follow.
                        MySimpleDraweeView pic = (MySimpleDraweeView) dialog.getCustomView().findViewById(R.id.pic);
                        TextView username = (TextView) dialog.getCustomView().findViewById(R.id.username);
                        TextView title = (TextView) dialog.getCustomView().findViewById(R.id.title);
                        EditText msg = (EditText) dialog.getCustomView().findViewById(R.id.msg);
                        //需要编辑系统会话数据：头像、账号名、给TA留言
                        if (ConversationHelper.typeOfConversation(conversation) == ConversationType.Single) {
                            String otherId = ConversationHelper.otherIdOfConversation(conversation);
                            String avatarUrl = ThirdPartUserUtils.getInstance().getUserAvatar(otherId);
                            pic.setImageURI(avatarUrl, 0);
                        } else {
                            String avatarUrl = ThirdPartUserUtils.getInstance().getGroupAvatar(conversation);
                            pic.setImageURI(avatarUrl, 0);
                        }

                        username.setText(ConversationHelper.nameOfConversation(conversation));
                        title.setText((CharSequence) attr.get("title"));
                        dialog.show();
                    } else if (mItem.roommate_flag == 1) {
                        Intent intent = new Intent(mActivity, FindRoommateHouseDetailActivity.class);
                        intent.putExtra("hid", mItem.id);
                        mApp.toLoginView(mActivity, intent);
                    } else {                                                              // 普通屋型详情
                        // Unlike the history rows, this passes the entry's schoolid to the detail
                        // screen.
                        mApp.toHouseDetail(mContext, mItem.typeid, mItem.id, mItem.schoolid);
                    }
                }
            });

            if( mItem.roommate_flag != 1){
                mApp.setRentStatus(holder.noHouse,holder.noHouseTitle,mItem.typeid,mItem.status,mItem.rent_status);
            } else {
                holder.noHouse.setVisibility(View.GONE);
            }
            holder.isHasRoom.setVisibility(View.GONE);
            holder.bg.setImageURI(mItem.thumburl, 5);
            // The icon is hidden for every evaluation row, and the branches below keep it hidden.
            holder.icon.setVisibility(View.GONE);
            holder.icon.setImageURI(mItem.brokeravatar,0);
            // A tap on any comment opens the evaluation page of the whole house, passing the house
            // id as "object". The tapped position and comment are not used.
            holder.lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 跳转前判断typeid：3跳LiuXuePingJiaActivity，其他跳NewHousePingJiaActivity
                    if (mItem.typeid.equals("3")) {
                        Intent intent = new Intent(mContext, LiuXuePingJiaActivity.class);
                        intent.putExtra("object", mItem.id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, NewHousePingJiaActivity.class);
                        intent.putExtra("object", mItem.id);
                        startActivity(intent);
                    }
                }
            });
            holder.name.setText(mItem.title);


            holder.type.setText(mItem.housetype);
            holder.des.setText(mItem.abstractX);

            // Price comes from price for every type; typeid "3" overwrites it with minprice below.
            mApp.setPriceText(holder.priceTxt, mItem.typeid, mItem.sign, mItem.price, R.color.uz_white_color,mActivity);
            // Type overrides: "4" swaps in the title and address and hides the description. "3"
            // shows room state and the school distance line and uses minprice. Any other type
            // shows the description.
            if (TextUtils.equals(mItem.typeid, "4")) {
                mApp.setPriceText(holder.priceTxt, mItem.typeid, mItem.sign, mItem.price, R.color.uz_white_color,mActivity);

                holder.isHasRoom.setVisibility(View.INVISIBLE);
                if (!StringUtils.isKong(mItem.title)) {
                    holder.name.setText(mItem.title.trim());
                }
                if (!StringUtils.isKong(mItem.address)) {
                    holder.type.setText(mItem.address);
                }
                holder.des.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
            } else if (TextUtils.equals(mItem.typeid, "3")) {

                holder.des.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);

                mApp.setRoomState(holder.isHasRoom, mItem.roomstatus);            //  房间状态
                if (!StringUtils.isKong(mItem.distance) && !StringUtils.isKong(mItem.schoolname)) {        //  将两个变量用 "距离" 与 "公里"  加到一起
                    if (MyConstants.isZh) {
                        holder.type.setText("距离" + mItem.schoolname + mItem.distance + "公里");
                    } else {
                        holder.type.setText(mItem.schoolname + mItem.distance + "" + "  kilometers");

                    }
                }
                mApp.setPriceText(holder.priceTxt, mItem.typeid, mItem.sign, mItem.minprice, R.color.uz_white_color,mActivity);        // 设置价格;
            } else {
                holder.des.setVisibility(View.VISIBLE);
            }

            mApp.setLabel(holder.containerLabel, mItem.housetag, mInflater);

            // The nested list gets a fixed height of 64 dp per comment, so every comment row that
            // fits in that height is shown without scrolling the inner list. For example, if dp2px
            // returns 128 for 64 dp, three comments make the list 384 px tall.
            if (mItem.commentList != null) {
                holder.lvComment.getLayoutParams().height = mItem.commentList.size() * (ScreenUtils.dp2px(convertView.getContext(), 64));
                // A new adapter per bind holds the entry's commentList itself, so the nested list
                // shows this entry's comments and no others.
                CommentListAdapter commentListAdapter = new CommentListAdapter();
                commentListAdapter.mCommentListEntity = mItem.commentList;
                holder.lvComment.setAdapter(commentListAdapter);

            } else {
                // Without comments an empty adapter is still set, so a recycled row drops the
                // comments of its previous entry.
                CommentListAdapter commentListAdapter = new CommentListAdapter();
                holder.lvComment.setAdapter(commentListAdapter);
            }

            // As in the history rows, the school name is copied into the stored traffic object
            // before setTraffic receives it.
            if (mItem.traffic != null) {
                mItem.traffic.schoolname = mItem.schoolname;
            }
            ZZApplication.getInstance().setTraffic(holder.trafficTimeLayout, holder.schoolHint, holder.driveTime, holder.busTime, holder.bicycleTime, holder.walkTime, mItem.traffic, mActivity);
            /** 附近地铁 */
            if (mItem.subway_station != null && mItem.subway_station.size() > 0) {
                holder.subwayLayout.setVisibility(View.VISIBLE);
                // Chips from the row's previous entry are removed before this entry's stations are
                // added.
                holder.subwayLayout.removeAllViews();

                for (final SubwayStationBean bean : mItem.subway_station) {
                    final TextView subwayItem = (TextView) mInflater.inflate(R.layout.public_subway_layout, holder.subwayLayout, false);
                    subwayItem.setText(new StringBuilder(bean.name).append("(").append(bean.distance + " km").append(")").toString());
                    holder.subwayLayout.addView(subwayItem);
                    subwayItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            subwayItem.setSelected(true);
                        }
                    });
                }
            } else {
                holder.subwayLayout.setVisibility(View.GONE);
            }


            // Same discount display as in the history rows: struck-through origin_price plus
            // qiangTxt, or both hidden.
            if (!StringUtils.isKong(mItem.origin_price)) {
                holder.priceDiscountTxt.setVisibility(View.VISIBLE);
                holder.priceDiscountTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceDiscountTxt.setText(mItem.origin_price.trim());
                holder.qiangTxt.setVisibility(View.VISIBLE);
            } else {
                holder.priceDiscountTxt.setVisibility(View.GONE);
                holder.qiangTxt.setVisibility(View.GONE);

            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.delete)
            ImageView delete;
            @BindView(R.id.bg)
            MySimpleDraweeView bg;
            @BindView(R.id.noHouseTitle)
            TextView noHouseTitle;
            @BindView(R.id.noHouse)
            LinearLayout noHouse;
            @BindView(R.id.priceTxt)
            TextView priceTxt;
            @BindView(R.id.priceDiscountTxt)
            TextView priceDiscountTxt;
            @BindView(R.id.qiangTxt)
            TextView qiangTxt;
            @BindView(R.id.videoTxt)
            TextView videoTxt;
            @BindView(R.id.priceLayout)
            LinearLayout priceLayout;
            @BindView(R.id.relativeLayout1)
            RelativeLayout relativeLayout1;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.isHasRoom)
            TextView isHasRoom;
            @BindView(R.id.container_label)
            TagFlowLayout containerLabel;
            @BindView(R.id.type)
            TextView type;
            @BindView(R.id.des)
            TextView des;
            @BindView(R.id.school_hint)
            TextView schoolHint;
            @BindView(R.id.drive_time)
            TextView driveTime;
            @BindView(R.id.bus_time)
            TextView busTime;
            @BindView(R.id.bicycle_time)
            TextView bicycleTime;
            @BindView(R.id.walk_time)
            TextView walkTime;
            @BindView(R.id.traffic_time_layout)
            LinearLayout trafficTimeLayout;
            @BindView(R.id.linearLayout1)
            LinearLayout linearLayout1;
            @BindView(R.id.lv_comment)
            ListView lvComment;
            @BindView(R.id.icon)
            MySimpleDraweeView icon;


            @BindView(R.id.subway_layout)
            LinearLayout subwayLayout;



            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Fills the nested comment list of one evaluation row. EvaluationAdapter creates a new one on
     * each bind and sets mCommentListEntity. mInflater and mApp here belong to the enclosing
     * fragment, since this class declares neither.
     */
    public class CommentListAdapter extends BaseAdapter {
        //  该类为自定义适配器CommentListAdapter

        public List<MyEvaluationResult.DataEntity.CommentListEntity> mCommentListEntity = new ArrayList<>();

        /**
         * Count of the comments set by EvaluationAdapter; the empty default list gives zero rows.
         */
        @Override
        public int getCount() {
            return mCommentListEntity.size();
        }

        @Override
        public MyEvaluationResult.DataEntity.CommentListEntity getItem(int position) {
            return mCommentListEntity.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses the tagged holder or inflates comment_list_fy. Each text field is written only
         * when StringUtils.isKong returns false for its value; otherwise the view keeps what it
         * showed before.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.comment_list_fy, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final MyEvaluationResult.DataEntity.CommentListEntity mItem = getItem(position);

            if (!StringUtils.isKong(mItem.star)) {
                // star must be a whole-number string: "4" gives a rating of 4, while "4.5" makes
                // parseInt throw.
                holder.mCommentStar.setRating(Integer.parseInt(mItem.star));
            }
            if (!StringUtils.isKong(mItem.insert_time)) {
                holder.mCommentDate.setText(mItem.insert_time);
            }
            if (!StringUtils.isKong(mItem.up_count)) {
                holder.mLikeNum.setText(mItem.up_count);
            }

            if (!StringUtils.isKong(mItem.comments)) {
                holder.mCommentDes.setText(mItem.comments);
            }
            // The delete label removes this comment by comment_id. A code 0 reply reloads the
            // evaluation list with REFRESH, which replaces all entries and so rebuilds these
            // nested adapters. Other codes, parse failures and network errors change nothing on
            // screen.
            holder.mCommentdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, String> params = new HashMap<String, String>(10);
                    params.put("id", mItem.comment_id);
                    mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental-app.example/app/index.php/comment/deleteForHouse", params, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            LogUtils.v(response.toString());
                            try {
                                BaseData retData = new Gson().fromJson(response.toString(), BaseData.class);
                                if (retData.code == 0) {
                                    requestEvaluate(REFRESH);
                                }
                            } catch (Exception e) {
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }));
                }
            });


            return convertView;

        }


        /**
         * Holder stored in each comment row's tag, filled by ButterKnife.bind from the row's ids.
         */
        class ViewHolder {
            @BindView(R.id.commentStar)
            RatingBar mCommentStar;
            @BindView(R.id.commentDate)
            TextView mCommentDate;
            @BindView(R.id.like_num)
            TextView mLikeNum;
            @BindView(R.id.like_icon)
            ImageView mLikeIcon;
            @BindView(R.id.commentDes)
            TextView mCommentDes;
            @BindView(R.id.commentdel)
            TextView mCommentdel;
            @BindView(R.id.rl_comments)
            RelativeLayout mRlComments;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
