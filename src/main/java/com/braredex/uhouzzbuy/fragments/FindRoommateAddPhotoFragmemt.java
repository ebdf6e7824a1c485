/*
 * Collects the photos for a room-sharing post, keeps them in the list photos, and shows them in a
 * grid. On open it copies the non-empty addresses from the saved post; uploads from the base class
 * add more; a long press removes one. Next writes them back into the post as a fixed map of 18
 * slots and moves the steps on by an event. The grid always mirrors photos through showPhotos.
 */
package com.braredex.uhouzzbuy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.UpImageBaseFragment;
import com.braredex.uhouzzbuy.activitys.FindRoomMateSubmitActivity;
import com.braredex.uhouzzbuy.adapters.DiaryImageAdapter;
import com.braredex.uhouzzbuy.events.FindRoommateDeletePhotoEvent;
import com.braredex.uhouzzbuy.events.FindRoommateNextStepEvent;
import com.braredex.uhouzzbuy.events.FindRoommatePhotoNumEvent;
import com.braredex.uhouzzbuy.model.bean.FindRoommateSubmitBean;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Last step of a room to share: its photos, at most 18. Add picks pictures from the gallery and
 * uploads them; a long press on a photo removes it. The addresses are kept in the post's imageMap
 * (by position, "" past the last) with photoNum and addposition.
 */
public class FindRoommateAddPhotoFragmemt extends UpImageBaseFragment implements View.OnClickListener {
    /** At most this many photos in a post. */
    public static final int MAX_PHOTOS = 18;

    private View rootView;
    private TextView tvNext;
    private TextView tvAddPhoto;
    private TextView tvPhotoNum;
    private DiaryImageAdapter adapter;
    /**
     * photos is the only record of the chosen addresses while this step is open; the adapter's
     * list is refilled from it on every change.
     */
    private final List<String> photos = new ArrayList<>();
    /**
     * The fields outlive the view, so when onCreateView runs again this flag stops the saved
     * photos being added a second time on top of those already held.
     */
    private boolean photosLoaded;

    public static FindRoommateAddPhotoFragmemt newInstance() {
        return new FindRoommateAddPhotoFragmemt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_roommate_add_photo, container, false);
        tvNext = (TextView) rootView.findViewById(R.id.tv_next_step);
        tvAddPhoto = (TextView) rootView.findViewById(R.id.tv_add_photo);
        tvPhotoNum = (TextView) rootView.findViewById(R.id.tv_photo_num);
        GridView gridView = (GridView) rootView.findViewById(R.id.image_grid_view);
        adapter = new DiaryImageAdapter(mActivity);
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid shows photos in the same order, so the pressed position is the photo's
                // index here.
                photos.remove(position);
                showPhotos();
                // Other steps hear of the removal through this event; returning true keeps the
                // press from also counting as a click.
                mEventBus.post(new FindRoommateDeletePhotoEvent());
                return true;
            }
        });
        tvNext.setOnClickListener(this);
        tvAddPhoto.setOnClickListener(this);
        FindRoommateSubmitBean bean = FindRoomMateSubmitActivity.loadBean();
        if (!photosLoaded && bean.imageMap != null) {
            for (int i = 0; i < bean.imageMap.size(); i++) {
                // Empty slots are skipped, so saved slots holding addresses at 0 and 1 and "" from
                // 2 onward load as two photos.
                if (!StringUtils.isKong(bean.imageMap.get(i))) {
                    photos.add(bean.imageMap.get(i));
                }
            }
        }
        photosLoaded = true;
        showPhotos();
        return rootView;
    }

    private void showPhotos() {
        // The adapter's list is cleared and refilled rather than replaced, so the adapter keeps
        // the list object it was built with.
        adapter.mList.clear();
        adapter.mList.addAll(photos);
        adapter.notifyDataSetChanged();
        tvPhotoNum.setText(getString(R.string.find_roommate_photo_num, photos.size()));
    }

    @Override
    public void upImageSuccess() {
        // New uploads are appended in order until 18 are held; with 15 photos and 5 new uploads
        // only the first 3 are kept.
        for (int i = 0; i < mImageMap.size() && photos.size() < MAX_PHOTOS; i++) {
            photos.add(mImageMap.get(i));
        }
        showPhotos();
        FindRoommatePhotoNumEvent event = new FindRoommatePhotoNumEvent();
        // The event carries the new total so listeners can show it.
        event.num = photos.size();
        mEventBus.post(event);
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == tvAddPhoto) {
            if (photos.size() < MAX_PHOTOS) {
                // The gallery gives at most 9 at once; fewer when the post has less room left.
                startImagePick(Math.max(0, 9 - (MAX_PHOTOS - photos.size())));
            }
        } else if (v == tvNext) {
            FindRoommateSubmitBean bean = FindRoomMateSubmitActivity.loadBean();
            // A fresh map of 18 slots replaces the old one. With 3 photos, slots 0 to 2 hold their
            // addresses and slots 3 to 17 hold "", and photoNum and addposition are both 3.
            bean.imageMap = new HashMap<>(MAX_PHOTOS);
            for (int i = 0; i < MAX_PHOTOS; i++) {
                bean.imageMap.put(i, i < photos.size() ? photos.get(i) : "");
            }
            bean.photoNum = photos.size();
            bean.addposition = photos.size();
            FindRoomMateSubmitActivity.saveBean(bean);
            mEventBus.post(new FindRoommateNextStepEvent());
        }
    }
}
