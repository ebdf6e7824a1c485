/*
 * Full-screen pager for browsing image URLs passed through the Intent, with a delete button.
 * initData copies the URL list, an optional parallel size list, a start page and a count into
 * fields, and initView builds the pager from the linked URL list. Each deletion removes the
 * current index from both lists, rebuilds every page, and posts a PhotoDeleteEvent on the default
 * EventBus carrying the remaining lists. The screen closes once the list is empty.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.PhotoDeleteEvent;
import com.braredex.uhouzzbuy.views.HackyViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;

import uk.co.senab.photoview.PhotoView;

public class UpImageViewActivity extends BaseActivity implements View.OnClickListener {
	ArrayList<String> mImgurllist = new ArrayList<>();
	ArrayList<String> mImgurlSizeList = new ArrayList<>();
	/**
	 * Backing list for the adapter. initView hands this same instance to it, so removals here are
	 * what the pager shows after a refresh.
	 */
	LinkedList<String> mImgurlLinkedlist = new LinkedList<>();
	/**
	 * Parallel to the URL list by index when "object2" was supplied, and otherwise empty.
	 */
	LinkedList<String> mImgurlSizeLinkedList = new LinkedList<>();
	private ImagePageAdapter mAdapter;
	/**
	 * Index of the visible page. It is updated on every page selection so that delete removes the
	 * image being viewed.
	 */
	public int postion;
	/**
	 * Passed on in the delete event only when it is nonzero.
	 */
	public int index_count;

	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.tv_pic_num)
	TextView mTvPicNum;
	@BindView(R.id.iv_del)
	ImageView mIvDel;
	@BindView(R.id.vp_pager)
	HackyViewPager mViewPager;

	@Override
	protected int getLayoudId() {
		return R.layout.activity_up_image_view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		Intent mIntent = getIntent();
		if (mIntent != null) {

			if (mImgurllist != null) {
				// "object" holds the URLs shown; they are copied into the linked list the adapter
				// uses.
				mImgurllist = mIntent.getStringArrayListExtra("object");
				for (int i = 0; i < mImgurllist.size(); i++) {
					mImgurlLinkedlist.add(mImgurllist.get(i));
				}
			}

			if (mImgurlSizeList != null) {
				// "object2" is optional, and without it the size list stays empty, which the
				// delete handler checks before removing from it.
				if (mIntent.hasExtra("object2")) {
					mImgurlSizeList = mIntent.getStringArrayListExtra("object2");
					for (int i = 0; i < mImgurlSizeList.size(); i++) {
						mImgurlSizeLinkedList.add(mImgurlSizeList.get(i));
					}
				}
			}
			if (mIntent.hasExtra("object3")) {
				index_count = mIntent.getIntExtra("object3",0);
			}
			// "object1" is the starting page, and defaults to 0.
			postion = getIntent().getIntExtra("object1", 0);
		}
	}

	@Override
	public void initView() {
		mAdapter = new ImagePageAdapter();
		mAdapter.imgurllist = mImgurlLinkedlist;
		mViewPager.setAdapter(mAdapter);
		// false jumps straight to the page with no scroll animation.
		mViewPager.setCurrentItem(postion, false);
		// The counter is one-based, so index 0 of three images reads "1 / 3".
		mTvPicNum.setText(postion + 1 + " / " + mImgurlLinkedlist.size());
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				postion = position;
				mTvPicNum.setText(postion + 1 + " / " + mImgurlLinkedlist.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mIvBack.setOnClickListener(this);
		mIvDel.setOnClickListener(this);
	}

	@Override
	public void firstRequest(int requestCode) {

	}

	@Override
	public String getTitleString() {
		return null;
	}

	@Override
	public void onClick(View view) {
		if (view == mIvBack) {
			finish();
		} else if (view == mIvDel) {

			new MaterialDialog.Builder(mActivity).content(R.string.del_pic_content).positiveText(R.string.confirm).negativeText(R.string.cancel).onPositive(new MaterialDialog
					.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

						// remove(int) drops the entry at the current index, not a matching string.
						mImgurlLinkedlist.remove(postion);
					// The size list is trimmed only when populated, which keeps it index-aligned
					// with the URL list.
					if(mImgurlSizeLinkedList.size() != 0){
						mImgurlSizeLinkedList.remove(postion);
					}
					mAdapter.imgurllist = mImgurlLinkedlist;
					// Because getItemPosition returns POSITION_NONE, this refresh discards and
					// rebuilds every page rather than just the removed one.
					mAdapter.notifyDataSetChanged();
					mTvPicNum.setText(postion + 1 + " / " + mImgurlLinkedlist.size());
					PhotoDeleteEvent deleteEvent = new PhotoDeleteEvent();
					// The event gets its own copies of the remaining entries through addAll.
					deleteEvent.photoList.addAll(mImgurlLinkedlist);
					deleteEvent.photoSizeList.addAll(mImgurlSizeLinkedList);
					if(index_count != 0){
						deleteEvent.index_count = index_count;
					}
					EventBus.getDefault().post(deleteEvent);
					// The event is posted before closing, so listeners also learn of the final
					// deletion.
					if (mImgurlLinkedlist.size() == 0) {
						finish();
					}
				}
			}).show();
		}
	}

	private class ImagePageAdapter extends PagerAdapter {
		public LinkedList<String> imgurllist = new LinkedList<>();

		@Override
		public int getCount() {
			return imgurllist.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView view = new PhotoView(container.getContext());
			// A lone image gets a higher maximum zoom of 8, and its URL has an image-processing
			// query appended. With several images, each is loaded as given, with the gray
			// placeholder options.
			if (imgurllist.size() == 1) {
				view.setMaximumScale(8);
				ImageLoader.getInstance()
						.displayImage(imgurllist.get(position) + "?x-oss-process=image/auto-orient,0/format,webp", view);
			} else {
				ImageLoader.getInstance()
						.displayImage(imgurllist.get(position), view, ZZApplication.options_gray_background);
			}
			// Each page is a fresh PhotoView filling the pager, and destroyItem removes it again.
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

}
