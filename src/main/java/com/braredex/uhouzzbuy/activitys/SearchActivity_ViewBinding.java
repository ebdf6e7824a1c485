/*
 * Binds the fourteen views of SearchActivity's layout into its fields and releases them on unbind.
 * The two-argument constructor finds each view by id under source and casts it to the field's
 * type, including the custom ZZFrameLayout, then writes it into the activity. The one-argument
 * form uses the window decor view as source. unbind clears its own target reference first, so only
 * the first call succeeds and later calls throw IllegalStateException.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Every lookup is required and throws on a missing id or a wrong widget class, naming the
    // field in its message. Field names mostly follow the ids with case and prefix changes, such
    // as mLlSearchHot from ll_search_hot and mSearchHotCity from search_hot_city.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    target.textView104 = Utils.findRequiredViewAsType(source, R.id.textView104, "field 'textView104'", TextView.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", LinearLayout.class);
    target.searchHot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'searchHot'", LinearLayout.class);
    target.layoutKey = Utils.findRequiredViewAsType(source, R.id.layout_key, "field 'layoutKey'", LinearLayout.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", ListView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.tv_get_map = Utils.findRequiredViewAsType(source, R.id.tv_get_map, "field 'tv_get_map'", TextView.class);
    target.mLlSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'mLlSearchHot'", LinearLayout.class);
    target.mSearchHotCity = Utils.findRequiredViewAsType(source, R.id.search_hot_city, "field 'mSearchHotCity'", LinearLayout.class);
    target.mLlHotCity = Utils.findRequiredViewAsType(source, R.id.ll_hot_city, "field 'mLlHotCity'", LinearLayout.class);
    target.mSearchHotCollege = Utils.findRequiredViewAsType(source, R.id.search_hot_college, "field 'mSearchHotCollege'", LinearLayout.class);
    target.mLlHotCollege = Utils.findRequiredViewAsType(source, R.id.ll_hot_college, "field 'mLlHotCollege'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local lets the field be cleared before the views are nulled
    // through that local.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.textView104 = null;
    target.searchHistory = null;
    target.searchHot = null;
    target.layoutKey = null;
    target.searchResult = null;
    target.zzFrameLayout = null;
    target.cancel = null;
    target.tv_get_map = null;
    target.mLlSearchHot = null;
    target.mSearchHotCity = null;
    target.mLlHotCity = null;
    target.mSearchHotCollege = null;
    target.mLlHotCollege = null;
  }
}
