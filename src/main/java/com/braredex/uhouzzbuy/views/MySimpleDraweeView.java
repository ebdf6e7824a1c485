package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's Fresco picture view: it loads a picture at the size named by a type (see
 * utils.ImageUrlUtils). Fresco must be initialised by the Application before one is made.
 */
public class MySimpleDraweeView extends SimpleDraweeView {

    public MySimpleDraweeView(Context context) {
        super(context);
    }

    public MySimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public MySimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the picture at url in the size of the given type; null or "" clears it. */
    public void setImageURI(String url, int type) {
        String sized = ImageUrlUtils.getInstance().getPicUrlString(url, type);
        setImageURI(sized == null ? null : Uri.parse(sized));
    }

    /** Shows the picture at uri in the size of the given type. */
    public void setImageURI(Uri uri, int type) {
        setImageURI(uri == null ? null : uri.toString(), type);
    }
}
