/*
 * Binds each of the topic screen's nine view fields to the view with its id in a source view, and
 * nulls them all on unbind. The one-argument constructor uses the activity window's decor view as
 * the source, so the content view must already be set. Only the activity's own layout is bound
 * here; topic rows use the holder binding.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ClearEditText;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class BuildTalkThemeActivity_ViewBinding implements Unbinder {
  private BuildTalkThemeActivity target;

  @UiThread
  public BuildTalkThemeActivity_ViewBinding(BuildTalkThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildTalkThemeActivity_ViewBinding(BuildTalkThemeActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing from the layout or the view has another
    // type, rather than failing later on first use.
    target.mTextView105 = Utils.findRequiredViewAsType(source, R.id.textView105, "field 'mTextView105'", TextView.class);
    target.mTopContent = Utils.findRequiredViewAsType(source, R.id.top_content, "field 'mTopContent'", ListView.class);
    target.mLayoutKey = Utils.findRequiredViewAsType(source, R.id.layout_key, "field 'mLayoutKey'", ScrollView.class);
    target.mNewTalkTheme = Utils.findRequiredViewAsType(source, R.id.new_talk_theme, "field 'mNewTalkTheme'", TextView.class);
    target.mLlNewTalktheme = Utils.findRequiredViewAsType(source, R.id.ll_new_talktheme, "field 'mLlNewTalktheme'", LinearLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", ClearEditText.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildTalkThemeActivity target = this.target;
    // Unbinding twice throws; the first call drops the target and nulls every field, so the views
    // can be released with the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView105 = null;
    target.mTopContent = null;
    target.mLayoutKey = null;
    target.mNewTalkTheme = null;
    target.mLlNewTalktheme = null;
    target.mZzFrameLayout = null;
    target.mSearchText = null;
    target.mCancel = null;
    target.mBar = null;
  }
}
