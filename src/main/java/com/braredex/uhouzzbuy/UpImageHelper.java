/*
 * Gallery or camera answers become local file paths: file: addresses are used where they are, and
 * other content is copied, or a returned Bitmap saved as JPEG, into the cache's "images" folder.
 * Upload is a chain in which each Volley callback, success or error, starts the next index, so a
 * batch has one request in flight at a time. Keys in mImageMap come from the map's size at each
 * success, so failures leave no gaps and keys need not match positions in imagePaths.
 * startImagePick sets pickLimit, which the later gallery answer reads.
 */
package com.braredex.uhouzzbuy;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.events.SelectImageSuccessEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The image-upload work that UpImageBaseActivity and UpImageBaseFragment share: it opens the
 * gallery or the camera, copies what comes back into files (imagePaths) and posts a
 * SelectImageSuccessEvent, then uploads the pictures one by one and keeps, by upload order from
 * 0, each address in mImageMap and its size ("width,height") in mImageSizeMap; when all are done
 * the host's upImageSuccess() runs.
 */
class UpImageHelper {
    /** Request codes of the gallery and the camera. */
    static final int REQUEST_PICK = 0x7101, REQUEST_CAMERA = 0x7102;
    /** At most this many pictures at once. */
    static final int MAX_IMAGES = 9;
    /** The longest side of an uploaded picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    /** The API that stores a picture and answers its address in data.url. */
    static final String UPLOAD_URL = "https://api.housing.example/v6.5/index.php/wechatapp/Manage/uploadImage";

    /** What the helper needs from its activity or fragment. */
    interface Host {
        Activity getHostActivity();

        void startForResult(Intent intent, int requestCode);

        void showDialog();

        void cancelDialog();

        void upImageSuccess();
    }

    final Map<Integer, String> mImageMap = new HashMap<>();
    final Map<Integer, String> mImageSizeMap = new HashMap<>();
    final List<String> imagePaths = new ArrayList<>();
    private final Host host;
    /** How many pictures the open gallery request may bring back. */
    private int pickLimit = MAX_IMAGES;

    UpImageHelper(Host host) {
        this.host = host;
    }

    /** Opens the gallery to pick up to MAX_IMAGES - alreadyChosen pictures. */
    void startImagePick(int alreadyChosen) {
        // For example, alreadyChosen 7 gives max 2 and allows several picks, while 9 or more opens
        // nothing.
        int max = MAX_IMAGES - alreadyChosen;
        if (max <= 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Asks for multiple selection only when more than one slot is left; the gallery may still
        // return more, and the loop below trims them to pickLimit.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        // Kept in a field because the chosen items arrive later, in onActivityResult.
        pickLimit = max;
        host.startForResult(Intent.createChooser(intent, null), REQUEST_PICK);
    }


    /** Opens the camera for one picture. */
    void startTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to take the picture, no request starts and the user gets no message.
        if (intent.resolveActivity(host.getHostActivity().getPackageManager()) != null) {
            host.startForResult(intent, REQUEST_CAMERA);
        }
    }

    /** Handles the gallery's or camera's answer; false when the request was not one of ours. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false lets the host pass the result to its other handlers.
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAMERA) {
            return false;
        }
        // A cancelled or empty answer counts as handled but changes nothing, so imagePaths keeps
        // the previous selection.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return true;
        }
        List<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_PICK) {
            List<Uri> uris = new ArrayList<>();
            // A multiple selection comes back as ClipData, and a single one only through getData.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // i counts addresses, not successful copies: with pickLimit 2 and five addresses, only
            // the first two are tried, and if one fails just one path is kept.
            for (int i = 0; i < uris.size() && i < pickLimit; i++) {
                String path = copyToFile(uris.get(i));
                if (path != null) {
                    paths.add(path);
                }
            }
        } else {
            Bundle extras = data.getExtras();
            // Without an output address, the camera returns a small Bitmap under "data".
            Object photo = extras == null ? null : extras.get("data");
            if (photo instanceof Bitmap) {
                String path = saveBitmap((Bitmap) photo);
                if (path != null) {
                    paths.add(path);
                }
            } else if (data.getData() != null) {
                String path = copyToFile(data.getData());
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        // When nothing could be read, the earlier selection and its upload results stay as they
        // were.
        if (paths.isEmpty()) {
            return true;
        }
        // The new batch replaces the old one before the event is posted, so subscribers read the
        // new list.
        imagePaths.clear();
        imagePaths.addAll(paths);
        EventBus.getDefault().post(new SelectImageSuccessEvent());
        // Uploads from its own copy, so later changes to imagePaths don't affect the running
        // chain.
        upload(new ArrayList<>(paths));
        return true;
    }

    private File newImageFile() {
        File dir = new File(host.getHostActivity().getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The milliseconds plus a random 0–9999 keep names apart when several copies are made in
        // the same millisecond.
        return new File(dir, "img_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + ".jpg");
    }

    private String copyToFile(Uri uri) {
        // Used where it is, without a copy, so the original file must still exist when the upload
        // reads it.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        File file = newImageFile();
        try (InputStream in = host.getHostActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, and then the picture is skipped.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private String saveBitmap(Bitmap bitmap) {
        File file = newImageFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // Saved at quality 90 and compressed again at 85 for the upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Uploads the pictures one after another, then tells the host. */
    private void upload(final List<String> paths) {
        // Cleared so keys restart at 0 for each batch.
        mImageMap.clear();
        mImageSizeMap.clear();
        host.showDialog();
        uploadNext(paths, 0);
    }

    private void uploadNext(final List<String> paths, final int index) {
        // Reached after the last callback, or straight away when no picture decodes. With fewer
        // addresses than paths the user sees a toast, but upImageSuccess still runs with whatever
        // succeeded, possibly nothing.
        if (index >= paths.size()) {
            host.cancelDialog();
            if (mImageMap.size() < paths.size()) {
                ToastUtils.showShort(R.string.image_upload_failed);
            }
            host.upImageSuccess();
            return;
        }
        final Bitmap bitmap = decodeScaled(paths.get(index));
        // An unreadable picture is skipped at once, by a direct recursive call.
        if (bitmap == null) {
            uploadNext(paths, index + 1);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
        // The size recorded is that of the scaled bitmap that is sent, not the original's.
        final String size = bitmap.getWidth() + "," + bitmap.getHeight();
        Map<String, String> params = new HashMap<>(4);
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the data URI.
        params.put("image", "data:image/jpeg;base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest(UPLOAD_URL, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONObject data = response.optJSONObject("data");
                        String url = data == null ? "" : data.optString("url");
                        // Success needs code 0 and a non-empty url; a missing code reads as -1.
                        if (response.optInt("code", -1) == 0 && url.length() > 0) {
                            // For example, if pictures 0 and 2 succeed and 1 fails, they are
                            // stored under keys 0 and 1.
                            int key = mImageMap.size();
                            mImageMap.put(key, url);
                            mImageSizeMap.put(key, size);
                        }
                        // The next upload starts only from this callback, which keeps the batch
                        // sequential.
                        uploadNext(paths, index + 1);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        uploadNext(paths, index + 1);
                    }
                }));
    }

    /** The picture at path with its longest side at most MAX_SIDE, or null when it can't be read. */
    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the power-of-two sample while the halved longest side is still at least
        // MAX_SIDE. For a 5000 px side, 5000/2 = 2500 ≥ 1280 gives 2, then 5000/4 = 1250 stops it,
        // so the decode is about 2500 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scaling after the coarse sampling: 2500×1875 gives a scale of 0.512, which makes
        // 1280×960.
        if (longest > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }
}
