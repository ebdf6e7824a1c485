/*
 * Lets a Weex page get a photo from the camera or the gallery, upload it, and receive the
 * resulting URL through a JavaScript callback. onCreate reads the Weex instance and callback ids
 * plus an optional type. It then opens the gallery picker when the intent type is "look_photo";
 * otherwise, once storage and camera permissions are granted, it starts the camera writing to a
 * file under the app's image folder. onActivityResult passes the chosen file to getPic, which
 * uploads it through RetrofitApi and calls callbackJavascript with the URL. Cancelled or refused
 * flows call back with an empty "url", and the activity finishes right after starting an upload,
 * before its onNext runs.
 */
package com.braredex.uhouzzbuy.activitys;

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

import com.taobao.weex.bridge.WXBridgeManager;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.bean.UpdateCertification;
import com.braredex.uhouzzbuy.model.bean.UpdateHeadPic;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DisPhotoActivity extends AppCompatActivity {
    /**
     * Result extra key under which a recovered camera file path is returned to the caller.
     */
    public static final String IMAGE_PATH = "image_path";
    /**
     * Bundle key that carries mImageFilePath across recreation, since this activity may be
     * destroyed while the camera app runs.
     */
    public static final String IMAGEFILEPATH = "ImageFilePath";
    /**
     * Request code for the camera capture; TO_LOOK_PHOTO below is the gallery request code.
     */
    public static final int GET_IMAGE_REQ = 5000;
    public static final int TO_LOOK_PHOTO = 9;
    private ZZApplication applicationInfo;
    private String mInstanceId;
    private String mCallbackId;
    private String mImageFilePath;
    private static final int TAKE_PHOTO_REQUEST = 1100;
    private Uri uri;


    /**
     * Request code for the combined storage and camera permission request, checked in
     * onRequestPermissionsResult.
     */
    private int REQUEST_TAKE_PHOTO_PERMISSION = 1113;
    /**
     * Static so the static path helpers can reach a Context. It is assigned only on the camera
     * path of onCreate, and that is the only path here that reaches getAppRootPath, through
     * initialUI.
     */
    private static Context applicationContext;
    /**
     * Selects the upload in getPic: "file" uses the multipart certification upload, and any other
     * value, null included, uses the base64 head-picture upload.
     */
    private String type;
    public String TAG = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mInstanceId = intent.getStringExtra("mInstanceId");
            mCallbackId = intent.getStringExtra("mCallbackId");
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }

            // After recreation, if the saved path's file exists, the path is returned with
            // RESULT_OK and the activity closes without uploading. Neither the camera nor the
            // gallery is relaunched on recreation, because both launches require
            // savedInstanceState to be null.
            if (savedInstanceState != null) {
                mImageFilePath = savedInstanceState.getString(IMAGEFILEPATH);
                if (mImageFilePath != null && new File(mImageFilePath).exists()) {
                    Intent data = new Intent();
                    data.putExtra(IMAGE_PATH, mImageFilePath);
                    setResult(RESULT_OK, data);
                    DisPhotoActivity.this.finish();
                }
            }
            // The mode comes from the intent's MIME type field, not from an extra.
            if ("look_photo".equals(intent.getType())) {
                Intent gallery = new Intent(Intent.ACTION_PICK);
                gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Skipped on recreation so a second picker does not open over the result of the
                // first.
                if (savedInstanceState == null) {
                    startActivityForResult(gallery, TO_LOOK_PHOTO);
                }
            } else {
                applicationContext = getApplicationContext();
                if (savedInstanceState == null) {
                    // The camera opens at once only if both permissions are already granted;
                    // otherwise initialUI waits for onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        initialUI();
                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                REQUEST_TAKE_PHOTO_PERMISSION);
                    }
                }

            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can find the captured file if the activity is recreated while the
        // camera app has the screen.
        outState.putString(IMAGEFILEPATH, mImageFilePath);
    }

    /**
     * 获取压缩base64编码
     */
    private void getPic() {
        getPic(mImageFilePath);
    }

    /**
     * 获取压缩base64编码
     */
    private void getPic(String filePath) {
        // Builds a data URI from the scaled image. For "/.../camera/123.png" the extension is
        // "png", giving "data:image/png;base64," followed by NO_WRAP Base64 with no line breaks. A
        // path with no dot uses the whole path as the extension.
        StringBuilder sb = new StringBuilder();
        byte[] datas = PhotoUtils.getScaledBitmap(filePath);
        sb.append("data:image/");
        String[] strings = filePath.split("\\.");
        String i = strings[strings.length - 1];
        sb.append(i + ";base64,");
        sb.append(Base64.encodeToString(datas, Base64.NO_WRAP));
        Log.i("img_url____________", sb.toString());
        if ("file".equals(type)) {
            File file = new File(filePath);
            // This branch sends the original file, not the scaled bytes, as a multipart part named
            // "file" and always labelled image/jpg.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            RxErrorHandler mErrorHandler = RxErrorHandler.builder().with(this).responseErrorListener(new ResponseErrorListenerImpl()).build();
            // The request runs on an io thread and onNext on the main thread. Only onNext is
            // overridden, so a failed upload goes to ResponseErrorListenerImpl and makes no
            // callbackJavascript call here.
            new RetrofitApi().disrentApiService.updateCertification(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<UpdateCertification>(mErrorHandler) {
                @Override
                public void onNext(UpdateCertification updateHeadPic) {
                    UpdateCertification.DataBean dataBean = updateHeadPic.getData();
                    String s = dataBean.getUrl();
                    Log.i("photo_url", s);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("url", s);
                    map.put("file_id", String.valueOf(dataBean.getFile_id()));
                    // Returns the stored URL and the file_id as strings; the false argument is
                    // Weex's keepAlive flag, so the callback is not kept for further calls.
                    WXBridgeManager.getInstance().callbackJavascript(mInstanceId, mCallbackId, map, false);
                }
            });
        } else {
            Map<String, String> postMap = new HashMap<String, String>(10);
            // The head-picture upload sends the data URI itself, along with type, as form values.
            postMap.put("image", sb.toString());
            postMap.put("type", type);
            RxErrorHandler mErrorHandler = RxErrorHandler.builder().with(this).responseErrorListener(new ResponseErrorListenerImpl()).build();
            new RetrofitApi().disrentApiService.updateHeadPic(postMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<UpdateHeadPic>(mErrorHandler) {
                @Override
                public void onNext(UpdateHeadPic updateHeadPic) {
                    String s = updateHeadPic.getData().getUrlX();
                    Log.i("photo_url", s);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("url", s);
                    // Also updates the in-memory user info, so it holds the new profile picture
                    // URL.
                    ZZApplication.getInstance().mUserInfo.profileimgurl = s;
                    WXBridgeManager.getInstance().callbackJavascript(mInstanceId, mCallbackId, map, false);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_TAKE_PHOTO_PERMISSION) {
            // Grant results follow the order requested, index 0 for storage and index 1 for
            // camera, and both must be granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                initialUI();
            } else {
                // On refusal, the empty-URL callback is sent before closing so the Weex page still
                // receives an answer.
                cameraFailedCallBack();
                Toast.makeText(this, R.string.open_camera_permission, Toast.LENGTH_SHORT)
                        .show();
                DisPhotoActivity.this.finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void initialUI() {
        long name = System.currentTimeMillis();
        File mImageFile;
        // The file name is the current time in milliseconds plus ".png", for example
        // ".../image/camera/123.png". mImageFilePath keeps it for getPic and onSaveInstanceState.
        mImageFilePath = getCameraPath() + name + ".png";
        mImageFile = new File(mImageFilePath);
        applicationInfo = ZZApplication.getInstance();
        /**
         * 通过FileProvider创建一个content类型的Uri
         */
        Uri imageUri = FileProvider.getUriForFile(this, "com.braredex.uhouzzbuy.fileProvider", mImageFile);
        // FileProvider needs an authority that matches a provider declared in the manifest; the
        // camera app writes through the content Uri rather than a file path.
        showCamera(mImageFile, imageUri);
    }

    private void showCamera(File mImageFile, Uri imageUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app open the content Uri. EXTRA_OUTPUT makes it write the full image to
        // mImageFile instead of returning a thumbnail in the result Intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, GET_IMAGE_REQ);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera success uploads the file at mImageFilePath, which the camera filled through
        // EXTRA_OUTPUT; any other result code calls back with an empty URL.
        if (GET_IMAGE_REQ == requestCode) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getPic();
                } else {
                    getPic();
                }
                DisPhotoActivity.this.finish();
            } else {
                cameraFailedCallBack();
                DisPhotoActivity.this.finish();
            }
        } else if (requestCode == TO_LOOK_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The picked content Uri is resolved to a file path; if that path is empty, the
                // activity finishes with neither an upload nor a failure callback.
                uri = data.getData();
                String filePath = PhotoUtils.getRealFilePath(this, uri);
                if (!StringUtils.isEmpty(filePath)) {
                    Log.i("filePath____________", filePath);
                    getPic(filePath);
                }
            } else {
                cameraFailedCallBack();
            }
            DisPhotoActivity.this.finish();
        } else {
            // An unknown request code is handled like a cancelled capture.
            cameraFailedCallBack();
            DisPhotoActivity.this.finish();
        }
    }

    /**
     * Sends {"url": ""} to the waiting Weex callback, the reply used for every cancelled or
     * refused path.
     */
    private void cameraFailedCallBack() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("url", "");
        WXBridgeManager.getInstance().callbackJavascript(mInstanceId, mCallbackId, map, false);
    }

    /**
     * Each path helper creates its folder on demand. This one ends with a slash, so a file name
     * can be appended directly.
     */
    public static String getCameraPath() {
        String cameraPath = getImageRootPath() + "/camera/";
        File file = new File(cameraPath);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return cameraPath;
    }

    public static String getImageRootPath() {
        String path = getAppRootPath() + "/image";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getAppRootPath() {
        String root;
        // Uses the shared external storage root when it is mounted, and otherwise the app's cache
        // directory, which needs applicationContext to be set.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStorageDirectory() + "/uhouzz_descovery";
        } else {
            root = applicationContext.getCacheDir() + "/uhouzz_descovery";
        }
        File file = new File(root);
        if (!file.exists()) {
            file.mkdirs();
        }
        // An empty ".nomedia" file keeps the media scanner from indexing pictures in this folder.
        // If creating it fails, the error is ignored and the root is still returned.
        File mediaFile = new File(root + "/.nomedia");
        if (!mediaFile.exists()) {
            try {
                mediaFile.createNewFile();
            } catch (IOException e) {

            }
        }
        return root;
    }


}
