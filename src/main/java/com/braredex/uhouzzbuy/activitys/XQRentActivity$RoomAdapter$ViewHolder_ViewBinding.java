/*
 * Fills the view fields of one room list item's holder from the item's root view and later clears
 * them. The constructor looks up each view by id under the given root and casts it to the field's
 * type. unbind() drops the link to the holder first and then nulls each field. A second call to
 * unbind() throws, so each binding is cleared only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class XQRentActivity$RoomAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; it is set to null by unbind(), which marks the bindings
     * as cleared.
     */
    private XQRentActivity.RoomAdapter.ViewHolder target;

    @UiThread
    public XQRentActivity$RoomAdapter$ViewHolder_ViewBinding(XQRentActivity.RoomAdapter.ViewHolder target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.measure = Utils.findRequiredViewAsType(source, R.id.measure, "field 'measure'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.rentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'rentTime'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
        target.yuding = Utils.findRequiredViewAsType(source, R.id.yuding, "field 'yuding'", Button.class);
        // rlAll is looked up without a type cast, so it stays a plain View, unlike the typed
        // fields above.
        target.rlAll = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
    }

    @Override
    @CallSuper
    public void unbind() {
        XQRentActivity.RoomAdapter.ViewHolder target = this.target;
        // A null target means unbind() already ran, so a repeated call fails here instead of
        // silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.name = null;
        target.measure = null;
        target.icon = null;
        target.rentTime = null;
        target.price = null;
        target.originPrice = null;
        target.yuding = null;
        target.rlAll = null;
    }
}
