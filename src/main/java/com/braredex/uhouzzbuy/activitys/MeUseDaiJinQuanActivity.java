/*
 * Lets the user choose one voucher from a list passed in by the caller, then reports the choice
 * back through the event bus and closes. initData reads the DaiJinQuan extra "object" and creates
 * the event. initView seeds the adapter with that object's entries and earlier selection. Each tap
 * updates both the selection and the event. Confirm copies the selection back into the object
 * before posting.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.DaiJinQuanAdapter;
import com.braredex.uhouzzbuy.events.UseDaiJinQuanEvent;
import com.braredex.uhouzzbuy.model.bean.DaiJinQuan;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

/**
 * 选中使用代金券
 */
public class MeUseDaiJinQuanActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.list_my_overdue_voucher) ListView listMyOverdueVoucher;
  @BindView(R.id.zzFrameLayout) ZZFrameLayout zzFrameLayout;
  @BindView(R.id.previewBtn) TextView previewBtn;

  private DaiJinQuanAdapter adapter;
  private DaiJinQuan mResult;

  UseDaiJinQuanEvent event;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override protected int getLayoudId() {
    return R.layout.activity_me_guoqi_kaquan;
  }

  @Override public void initData() {
    mResult = getIntent().getParcelableExtra("object");
    event = new UseDaiJinQuanEvent();
  }

  @Override public String getTitleString() {
    // mResult is only filled in initData, so the title cannot be built before that has run. An
    // empty activityTitle falls back to the default title.
    String title=mResult.activityTitle;
    return TextUtils.isEmpty(title)?getString(R.string.me_guoqi_kaquan_title):title;
  }

  @Override public void firstRequest(int page) {

  }

  @Override public void initView() {
    adapter = new DaiJinQuanAdapter(mActivity);
    adapter.selectPosition = mResult.selectPosition;
    adapter.mList = mResult.data;
    listMyOverdueVoucher.setAdapter(adapter);
    listMyOverdueVoucher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only entries whose status is "0" react to taps; other entries are shown but cannot be
        // selected.
        if (!"0".equals(mResult.data.get(position).status)){
          return;
        }
        // Tapping the selected row clears the selection: with the selection at 2, tapping 2 gives
        // -1 and an empty entry, while tapping 4 gives 4 and entry 4.
        if (adapter.selectPosition == position) {
          adapter.selectPosition = -1;
          event.usingDaiJinQuan=new DaiJinQuan.DataEntity();
        } else {
          adapter.selectPosition = position;
          event.usingDaiJinQuan = adapter.getItem(adapter.selectPosition);
        }
        adapter.notifyDataSetChanged();
        // Confirm starts hidden and appears after the first accepted tap, and only when
        // mResult.usable is set, so event.usingDaiJinQuan is always set before it can be pressed.
        if (mResult.usable) previewBtn.setVisibility(View.VISIBLE);
      }
    });
    previewBtn.setText(getString(R.string.confirm));
    previewBtn.setOnClickListener(this);
    previewBtn.setVisibility(View.GONE);
    showData(adapter.getCount());
  }

  @Override public void onClick(View v) {
    if (previewBtn == v) {
      // Copying the selection back lets the receiver reopen this screen with the same row
      // selected.
      mResult.selectPosition = adapter.selectPosition;
      event.mResult = mResult;
      mEventBus.post(event);
      finish();
    }
  }
}
