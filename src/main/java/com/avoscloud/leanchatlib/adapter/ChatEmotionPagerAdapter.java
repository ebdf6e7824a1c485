/*
 * Pages a fixed list of prebuilt views in a ViewPager, adding the view at a position to the
 * container when the pager asks for it and removing that same view when the page is dropped.
 */
package com.avoscloud.leanchatlib.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ChatEmotionPagerAdapter extends PagerAdapter {
  private List<View> views = new ArrayList<View>();

  public ChatEmotionPagerAdapter(List<View> v) {
    views = v;
  }


  public int getCount() {
    return views.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView(views.get(position));
    return views.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(views.get(position));
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
