/*
 * Runs one photo request for a JavaScript caller. The launching intent carries a SimpleJSCallback,
 * and an intent type of "look_photo" opens the gallery picker; otherwise the camera starts once
 * the CAMERA permission is granted. The returned image is read from disk, scaled, turned into a
 * base64 data URI and posted with the request's type through RetrofitApi. The callback gets a map
 * whose "url" is the uploaded address, or an empty string when the user cancels, the path cannot
 * be resolved, permission is denied or the upload fails. Static helpers build the folders the
 * camera writes into.
 */
package com.braredex.uhouzzbuy.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.taobao.weex.bridge.SimpleJSCallback;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.result.UpdatePicResult;
import com.braredex.uhouzzbuy.retrofit.ResponseErrorListenerImpl;
import com.braredex.uhouzzbuy.retrofit.RetrofitApi;
import com.braredex.uhouzzbuy.utils.PhotoUtils;
import com.braredex.uhouzzbuy.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * This is the activity to support take photo event from the JS application
 */

public class PhotoActivity extends AppCompatActivity {

    /**
     * Request code for the gallery pick; onActivityResult routes on it.
     */
    public final static int TO_LOOK_PHOTO = 9;

    /**
     * Result extra key for the image path when a recreated activity finishes itself early.
     */
    public static final String IMAGE_PATH = "image_path";

    /**
     * Taken from the "jsCallback" extra; success and failure are both reported through it.
     */
    private SimpleJSCallback jsCallback;

    //拍照请求
    private static final int TAKE_PHOTO_REQUEST = 1100;

    public static final int GET_IMAGE_REQ = 5000;

    // 当前拍照的照片保存路径
    private String mImageFilePath;

    /**
     * Bundle key that keeps the camera output path across activity recreation.
     */
    public static final String IMAGEFILEPATH = "ImageFilePath";

    /**
     * Optional "type" extra, sent as the upload's "type" parameter; the value "1" also stores the
     * resulting URL as the user's profile image.
     */
    private String type;

    private Uri uri;

    private int REQUEST_TAKE_PHOTO_PERMISSION = 1113;

    public String TAG = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            jsCallback = intent.getParcelableExtra("jsCallback");
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }

            // On recreation the camera path is restored from saved state, and because the camera
            // branch below runs only when savedInstanceState is null, a recreated activity does
            // not launch the camera again.
            if (savedInstanceState != null) {
                mImageFilePath = savedInstanceState.getString(IMAGEFILEPATH);
                File file = new File(IMAGEFILEPATH);
                if (file.exists()) {
                    Intent data = new Intent();
                    data.putExtra(IMAGE_PATH, mImageFilePath);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

            // The intent's MIME type, not an extra, selects the gallery flow; the pick comes back
            // with request code TO_LOOK_PHOTO.
            if ("look_photo".equals(intent.getType())) {
                Intent photoPickerIntent;
                photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(photoPickerIntent, TO_LOOK_PHOTO);
            } else {
                // Must be set before initialUI, because getCameraPath reaches getAppRootPath,
                // which falls back to this context's cache dir when external storage is not
                // mounted.
                applicationContext = getApplicationContext();
                if (null == savedInstanceState) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_TAKE_PHOTO_PERMISSION);
                    } else {
                        initialUI();
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path if the activity is destroyed while the camera app is in front.
        outState.putString(IMAGEFILEPATH, mImageFilePath);
    }

    /**
     * Uploads the file the camera was told to write to; nothing from the capture result is needed.
     */
    private void getPic() {
        getPic(mImageFilePath);
    }

    //当前图片路径

    private void getPic(String mImageFilePath) {
        // Builds "data:image/<ext>;base64,<payload>" from the text after the last dot:
        // "/x/1700000000000.png" gives "data:image/png;base64,". A path without a dot puts the
        // whole path in the extension slot.
        StringBuilder sb = new StringBuilder();
        sb.append("data:image/");
        String[] strs = mImageFilePath.split("\\.");
        String suffix = strs[strs.length - 1] + ";base64,";
        sb.append(suffix);
        //上传最终图片
        String base4 = Base64.encodeToString(PhotoUtils.getScaledBitmap(mImageFilePath), Base64.NO_WRAP);
        sb.append(base4);
        Log.i("img_url____________", sb.toString());
        Map<String, String> params = new HashMap<>(10);
        params.put("image", sb.toString());
        params.put("type", type);

        RxErrorHandler mRxErrorHandler = RxErrorHandler
                .builder()
                .with(this)
                .responseErrorListener(new ResponseErrorListenerImpl())
                .build();
        new RetrofitApi();
        // The request runs on the IO scheduler and its results are handled on the main thread.
        RetrofitApi.rentApiService.updatePic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<UpdatePicResult>(mRxErrorHandler) {
                    @Override
                    public void onNext(UpdatePicResult updatePicResult) {
                        LogUtils.v("上传图片结果：" + new Gson().toJson(updatePicResult));
                        String photoUrl = updatePicResult.getData().getUrlX();
                        if ("1".equals(type)) {
                            ZZApplication.getInstance().mUserInfo.profileimgurl = photoUrl;
                        }
                        Log.i("photo_url", photoUrl);
                        HashMap<String, Object> result = new HashMap<>();
                        result.put("url", photoUrl);
                        jsCallback.invoke(result);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        cameraFailedCallBack();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_TAKE_PHOTO_PERMISSION) {
            // An empty grantResults array, delivered when the request is interrupted, counts as a
            // denial: the caller gets an empty URL and the activity closes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initialUI();
            } else {
                cameraFailedCallBack();
                Toast.makeText(this, R.string.open_camera_permission, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void initialUI() {
        // Names the output by millisecond timestamp, e.g. 1700000000000 gives "<camera
        // dir>1700000000000.png"; getCameraPath already ends in a slash.
        long timeStamp = System.currentTimeMillis();
        mImageFilePath = PhotoActivity.getCameraPath() + timeStamp + ".png";

        File out = new File(mImageFilePath);
        Uri uri;

        // The camera gets a content URI rather than a file path; the authority must match a
        // FileProvider declared in the manifest or getUriForFile throws.
        uri = FileProvider.getUriForFile(PhotoActivity.this, "com.braredex.uhouzzbuy.fileProvider", out);

        showCamera(out, uri);
    }


    private void showCamera(File out, Uri uri) {

        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        //set the file dirs which will be sent to camera to store image
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera writes the image to this URI, so the result is read through mImageFilePath
        // rather than the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, GET_IMAGE_REQ);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity finishes right after starting the upload; the outcome reaches JavaScript
        // through the subscriber, not through this activity's result.
        if (GET_IMAGE_REQ == requestCode && resultCode == RESULT_OK) {

            if (Build.VERSION.SDK_INT >= 24) {
                getPic();
            } else {
                getPic();
            }

            finish();

        } else if (requestCode == TO_LOOK_PHOTO && resultCode == RESULT_OK) {
            // The picked content URI is resolved to a file path because getPic reads the image and
            // its extension by path.
            uri = data.getData();
            String filePath = PhotoUtils.getRealFilePath(this, uri);
            if (!StringUtils.isEmpty(filePath)) {
                Log.i("filePath____________", filePath);
                getPic(filePath);
            } else {
                cameraFailedCallBack();
            }
            finish();
        } else {
            // Cancelled or failed requests from either flow report an empty URL.
            cameraFailedCallBack();
            finish();
        }
    }


    /**
     * Failure uses the same shape as success, {"url": ""}, so the caller checks for an empty
     * string.
     */
    private void cameraFailedCallBack() {
        HashMap<String, Object> failed = new HashMap<>();
        failed.put("url", "");
        jsCallback.invoke(failed);
    }




    /**
     * Set only on the camera path in onCreate; read by getAppRootPath when external storage is
     * unavailable.
     */
    private static Context applicationContext;

    /**
     * Uses "uhouzz_descovery" under external storage when mounted, else under the app cache. It
     * creates the folder and an empty ".nomedia" file so the media scanner skips it; creation
     * failures are ignored and the path is still returned.
     */
    public static String getAppRootPath() {
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + "/uhouzz_descovery";
        } else {
            path = applicationContext.getCacheDir() + "/uhouzz_descovery";
        }
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File child = new File(path + "/.nomedia");
        if (!child.exists()) {
            try {
                child.createNewFile();
            } catch (IOException e) {
                // do nothing.
            }
        }
        return path;
    }

    public static String getImageRootPath() {
        String cacheDir = PhotoActivity.getAppRootPath() + "/image";

        File folder = new File(cacheDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return cacheDir;
    }

    /**
     * @return return the path used to save the photo token from android phone
     */
    public static String getCameraPath() {
        // Ends with a slash so callers can append a file name directly; missing folders are
        // created on each call.
        String cacheDir = PhotoActivity.getImageRootPath() + "/camera/";
        File folder = new File(cacheDir);
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        return cacheDir;
    }
}
