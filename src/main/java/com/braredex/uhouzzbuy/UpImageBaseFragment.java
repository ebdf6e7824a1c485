package com.braredex.uhouzzbuy;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Map;

/**
 * Base of the fragments that upload pictures, as UpImageBaseActivity is for screens.
 */
public abstract class UpImageBaseFragment extends BaseFragment implements UpImageHelper.Host {
    private final UpImageHelper upImageHelper = new UpImageHelper(this);
    /** The uploaded pictures' addresses, by upload order. */
    public Map<Integer, String> mImageMap = upImageHelper.mImageMap;
    /** The uploaded pictures' sizes as "width,height", by upload order. */
    public Map<Integer, String> mImageSizeMap = upImageHelper.mImageSizeMap;
    /** The files of the pictures last chosen. */
    public List<String> imagePaths = upImageHelper.imagePaths;

    /** Called when the chosen pictures have been uploaded. */
    public abstract void upImageSuccess();

    /** Opens the gallery; alreadyChosen pictures count against the limit of nine. */
    public void startImagePick(int alreadyChosen) {
        upImageHelper.startImagePick(alreadyChosen);
    }

    /** Opens the camera for one picture. */
    public void startTakePhoto() {
        upImageHelper.startTakePhoto();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!upImageHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
