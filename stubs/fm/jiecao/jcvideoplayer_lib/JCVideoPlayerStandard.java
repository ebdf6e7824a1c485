/*
 * Stand-in for JieCaoVideoPlayer's standard player (the served versions have another API): the
 * video, its cover image (ivThumb) under a start button, a top bar with back (ivBack), title and
 * share (ivShare). Start hides the cover and plays.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds only a cover image, a centred play button and a top bar of back, title and share over the
 * video; the library's standard player also shows seek and fullscreen controls and a loading
 * indicator, which this stub lacks.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public final JCThumbImageView ivThumb;
    public final ImageView ivBack;
    public final ImageView ivShare;
    public final ImageView ivStart;
    public final TextView tvTitle;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        ivThumb = new JCThumbImageView(context);
        addView(ivThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ivStart = new ImageView(context);
        ivStart.setImageResource(android.R.drawable.ic_media_play);
        addView(ivStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivThumb.setVisibility(GONE);
                ivStart.setVisibility(GONE);
                startPlay();
            }
        });

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        ivBack = new ImageView(context);
        ivBack.setImageResource(android.R.drawable.ic_menu_revert);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        ivShare = new ImageView(context);
        ivShare.setImageResource(android.R.drawable.ic_menu_share);
        top.addView(ivBack);
        top.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(ivShare);
        addView(top, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public boolean setUp(String url, Object... objects) {
        boolean ok = super.setUp(url, objects);
        if (ok) {
            tvTitle.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
            ivThumb.setVisibility(VISIBLE);
            ivStart.setVisibility(VISIBLE);
        }
        return ok;
    }
}
