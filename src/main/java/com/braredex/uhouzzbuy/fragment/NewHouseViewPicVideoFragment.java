/*
 * Loads item.thumb_url into the ImageView with ZZApplication.options_normal. The item is read from
 * the fragment arguments under the key "item", so newInstance is how a page gets its data. A click
 * handler is attached only when StringUtils.isKong reports video_url as not empty, and that
 * handler swaps the picture for the VideoView.
 */
package com.braredex.uhouzzbuy.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.bean.NewHouseCheckImageBean;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.event.PauseVideoEvent;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of a new house's picture viewer (NewHousePicFragment): the picture, or for a video its
 * picture, which starts the video when tapped. A PauseVideoEvent (the page was left) pauses it.
 */
public class NewHouseViewPicVideoFragment extends BaseFragment {

    private NewHouseCheckImageBean.ListBean item;
    private ImageView image;
    private VideoView videoView;

    public static NewHouseViewPicVideoFragment newInstance(NewHouseCheckImageBean.ListBean item) {
        NewHouseViewPicVideoFragment fragment = new NewHouseViewPicVideoFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than in a field, so a fragment the system re-creates still
        // finds its item in onCreateView.
        bundle.putParcelable("item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_newhouse_pic_video, container, false);
        item = getArguments().getParcelable("item");
        image = (ImageView) rootView.findViewById(R.id.image);
        videoView = (VideoView) rootView.findViewById(R.id.video_view);
        ImageLoader.getInstance().displayImage(item.thumb_url, image, ZZApplication.options_normal);
        if (!StringUtils.isKong(item.video_url)) {
            image.setOnClickListener(v -> {
                // The image goes GONE and cannot be tapped again, and nothing here brings it back,
                // so after a pause the VideoView stays shown with the video paused.
                image.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(item.video_url));
                videoView.start();
            });
        }
        return rootView;
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // videoView is null until onCreateView has run, and the pause is skipped when nothing is
        // playing.
        if (event instanceof PauseVideoEvent && videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
