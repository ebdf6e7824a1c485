/*
 * Stand-in for JieCaoVideoPlayer (the served versions have another API): a video player is a
 * device that is not rebuilt. This view plays a URL with Android's VideoView when its start button
 * is clicked; releaseAllVideos stops every player.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class JCVideoPlayer extends FrameLayout {
    private static final List<JCVideoPlayer> PLAYERS = new ArrayList<>();

    protected final VideoView videoView;
    protected String url;
    protected Object[] objects;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the video's URL and extra objects (the first one is the title); false for an empty URL. */
    public boolean setUp(String url, Object... objects) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        this.url = url;
        this.objects = objects;
        return true;
    }

    /** Stops any other player and plays this one's URL. */
    public void startPlay() {
        if (url == null) {
            return;
        }
        releaseAllVideos();
        synchronized (PLAYERS) {
            PLAYERS.add(this);
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
        synchronized (PLAYERS) {
            PLAYERS.remove(this);
        }
    }

    public static void releaseAllVideos() {
        List<JCVideoPlayer> playing;
        synchronized (PLAYERS) {
            playing = new ArrayList<>(PLAYERS);
        }
        for (JCVideoPlayer p : playing) {
            p.release();
        }
    }
}
