package com.braredex.uhouzzbuy;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Map;

/**
 * Base of the screens that upload pictures: startImagePick / startTakePhoto let the user choose
 * them; the chosen files are in imagePaths (a SelectImageSuccessEvent is posted), and once they are
 * uploaded mImageMap and mImageSizeMap hold, from index 0, their addresses and sizes ("width,height")
 * and upImageSuccess() runs.
 */
public abstract class UpImageBaseActivity extends BaseActivity implements UpImageHelper.Host {
    private final UpImageHelper upImageHelper = new UpImageHelper(this);
    /** The uploaded pictures' addresses, by upload order. */
    public Map<Integer, String> mImageMap = upImageHelper.mImageMap;
    /** The uploaded pictures' sizes as "width,height", by upload order. */
    public Map<Integer, String> mImageSizeMap = upImageHelper.mImageSizeMap;
    /** The files of the pictures last chosen. */
    public List<String> imagePaths = upImageHelper.imagePaths;

    /** Called when the chosen pictures have been uploaded. */
    public abstract void upImageSuccess();

    /** Screens that upload pictures have no bar title and load nothing first unless they say otherwise. */
    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void firstRequest(int page) {
    }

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
        return this;
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!upImageHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
