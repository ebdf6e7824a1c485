/*
 * Shows one picture in a zoomable view. newInstance stores the URL in the fragment's arguments,
 * and onCreateView reads it back and hands it to the shared ImageLoader, which loads it into the
 * PhotoView.
 */
package com.braredex.uhouzzbuy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of ViewPicActivity: shows a single picture, given by its URL, in a zoomable view.
 */
public class ViewPicFragment extends BaseFragment {

    public String imgUrl;
    public PhotoView photoView;

    /**
     * The URL goes through the arguments Bundle rather than a constructor, so the framework can
     * rebuild the fragment with the same URL when it recreates it.
     */
    public static ViewPicFragment newInstance(String imgUrl) {
        ViewPicFragment fragment = new ViewPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_pic, container, false);
        photoView = (PhotoView) rootView.findViewById(R.id.photoView);
        // Without arguments, imgUrl keeps the value it already held, and that value is still
        // passed to displayImage.
        if (getArguments() != null) {
            imgUrl = getArguments().getString("imgUrl");
        }
        ImageLoader.getInstance().displayImage(imgUrl, photoView);
        return rootView;
    }

    @Override
    public void firstRequest(int page) {
    }
}
