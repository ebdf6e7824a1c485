/*
 * Runs as a BaseActivity: initData reads the extras, and initView builds the grid and then asks
 * for the storage permission. The grid's list is filled in firstRequest from MediaStore. The
 * selection lives in mSelected, which is shared by the grid's checkmarks, the done button's count
 * and the returned result. Single mode returns on the first tap instead of building a selection. A
 * camera photo is written to a file in a cache directory and returned at once.
 */
package com.braredex.uhouzzbuy.album;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's images (MediaStore), newest first, for a caller that starts it
 * for a result. Extras: "show_camera" (a first cell that takes a photo), "max_select_count" (at
 * most this many, 9 when absent), "select_count_mode" (0 one picture, returned on the tap; 1
 * several, returned by the done button). The chosen files' paths come back under
 * "select_result" (ArrayList of String) with RESULT_OK.
 */
public class MultiImageSelectorActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    /** select_count_mode values. */
    public static final int MODE_SINGLE = 0, MODE_MULTI = 1;

    /**
     * These request codes tell the camera result and the permission answer apart from other
     * results the activity receives.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_STORAGE_PERMISSION = 101;

    GridView grid;
    TextView previewBtn;

    private boolean mShowCamera;
    private int mMaxCount;
    private int mMode;
    private final List<String> mImages = new ArrayList<>();
    /**
     * Paths in the order they were picked, later passed back as the result.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private ImageAdapter mAdapter;
    /**
     * The file the camera is told to write to, kept so onActivityResult can find it.
     */
    private File mCameraFile;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_MultiImageSelectorActivity);
    }

    @Override
    public void initData() {
        mShowCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        // Missing extras mean no camera cell, a limit of 9 and several-picture mode.
        mMaxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        mMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
    }

    @Override
    public void initView() {
        grid = (GridView) findViewById(R.id.grid);
        previewBtn = (TextView) findViewById(R.id.previewBtn);
        // The done button gets its click handler only in several-picture mode; single mode returns
        // on the tap instead.
        if (mMode == MODE_MULTI) {
            previewBtn.setVisibility(View.VISIBLE);
            previewBtn.setOnClickListener(this);
        }
        updateDoneButton();
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the camera cell is shown, position 0 is the camera, and every later cell is
                // shifted by one in the adapter.
                if (mShowCamera && position == 0) {
                    takePhoto();
                } else {
                    onImageClick(mAdapter.getItem(position));
                }
            }
        });
        // API 33 and up give image reading its own permission; older versions use the
        // external-storage read permission.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            CheckFirstRequest(FIRST);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CheckFirstRequest(FIRST);
            } else {
                // Without the permission no pictures are read, and showData gets only the camera
                // cell's count, 1 or 0.
                showData(mShowCamera ? 1 : 0);
            }
        }
    }

    /** Lists the device's pictures from MediaStore, newest first (no server request). */
    @Override
    public void firstRequest(int page) {
        mImages.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            // Only rows with a size above zero are queried, sorted by date added with the newest
            // first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose file is gone from disk are skipped so that a stale row does not
                    // become a cell.
                    if (path != null && new File(path).exists()) {
                        mImages.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // A failed query is logged, and the list keeps whatever was read before the failure.
            // The cursor is closed in finally either way.
            LogUtils.v(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        mAdapter.notifyDataSetChanged();
        // The count passed on includes the camera cell when it is shown.
        showData(mAdapter.getCount());
    }

    private void onImageClick(String path) {
        if (mMode == MODE_SINGLE) {
            mSelected.clear();
            mSelected.add(path);
            returnResult();
            return;
        }
        // Tapping a picked picture unpicks it, even at the limit. A new pick past mMaxCount shows
        // a toast and changes nothing: with a limit of 9 and 9 picked, the tenth tap is refused.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            ToastUtils.showShort(getString(R.string.msg_amount_limit, mMaxCount));
            return;
        } else {
            mSelected.add(path);
        }
        updateDoneButton();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDoneButton() {
        // Shows the number picked over the maximum, such as 3 of 9, and stays disabled while
        // nothing is picked.
        previewBtn.setText(getString(R.string.action_done_count, mSelected.size(), mMaxCount));
        previewBtn.setEnabled(!mSelected.isEmpty());
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app can handle the intent, a toast is shown and no file is made.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showShort(getString(R.string.msg_no_camera));
            return;
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        mCameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        // The camera app is given a content URI from the FileProvider with this app's authority,
        // rather than a file path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.braredex.uhouzzbuy.fileProvider", mCameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and an existing file are required, so a cancelled or failed capture
        // leaves the picker open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCameraFile != null && mCameraFile.exists()) {
            // In several-picture mode, a full selection refuses the photo. In single mode,
            // mSelected is still empty here because any tap returns right away, so the photo comes
            // back alone.
            if (mMode == MODE_MULTI && mSelected.size() >= mMaxCount) {
                ToastUtils.showShort(getString(R.string.msg_amount_limit, mMaxCount));
                return;
            }
            mSelected.add(mCameraFile.getAbsolutePath());
            returnResult();
        }
    }

    @Override
    public void onClick(View v) {
        // The selection is checked again, besides the button's enabled state.
        if (v == previewBtn && !mSelected.isEmpty()) {
            returnResult();
        }
    }

    private void returnResult() {
        Intent data = new Intent();
        // mSelected goes back in the order the pictures were picked, with any camera photo last.
        data.putStringArrayListExtra(EXTRA_RESULT, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The picture cells, after the camera cell when it is shown. */
    class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // There is one more cell than pictures when the camera cell is shown.
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // Example with the camera on: position 3 maps to mImages index 2.
            return mImages.get(mShowCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so each branch below resets both the image and the checkmark.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_multi_image, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            View checkmark = convertView.findViewById(R.id.checkmark);
            if (mShowCamera && position == 0) {
                image.setImageResource(R.drawable.icon_camera);
                checkmark.setVisibility(View.GONE);
            } else {
                String path = getItem(position);
                Glide.with(mActivity).load(new File(path)).centerCrop().into(image);
                checkmark.setVisibility(mMode == MODE_MULTI ? View.VISIBLE : View.GONE);
                // The checkmark shows only in several-picture mode and is selected when its path
                // is in mSelected. onImageClick redraws the grid after each change.
                checkmark.setSelected(mSelected.contains(path));
            }
            return convertView;
        }
    }
}
