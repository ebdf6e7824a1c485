/*
 * Holds a footer slot in a RecyclerView list whose content is supplied through setView rather than
 * bound data, so bindData does nothing.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.braredex.uhouzzbuy.R;

//通用尾部
public class CommonFooterItemHolder extends CommonViewHolder {
    LinearLayout rootLayout;

    public CommonFooterItemHolder(Context context, ViewGroup root) {
	super(context, root, R.layout.common_footer_item_layout);
	rootLayout = (LinearLayout) itemView.findViewById(R.id.common_footer_root_view);
    }

    @Override
    public void bindData(Object o) {

    }

    public void setView(View view){
	// Clearing first keeps at most one child; passing null leaves the footer empty.
	rootLayout.removeAllViews();
	if(null != view){
	    rootLayout.addView(view);
	}
    }
}
