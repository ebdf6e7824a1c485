/*
 * Part of the JieCaoVideoPlayer stand-in: the cover image of a player, loaded from a URL with
 * Glide.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class JCThumbImageView extends ImageView {

    public JCThumbImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Loads the image at this URL; callerContext is not used. */
    public void setImageURI(String uri, Object callerContext) {
        if (uri == null || uri.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(uri).into(this);
    }
}
