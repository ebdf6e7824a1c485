/*
 * Shows a shareable card built from the SaveContentBean extra: title and text, the litpic image
 * cropped with rounded corners, the same image blurred as background, and a QR code. On the first
 * window focus it opens a bottom sheet. Its buttons render the container view to a JPEG under DCIM
 * and then either share it to WeChat or Moments through ShareManager or add it to the gallery;
 * cancel just closes. Screen sizing is adapted by AutoSize against a 667 dp height.
 */
package com.braredex.uhouzzbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.bean.SaveContentBean;
import com.braredex.uhouzzbuy.share.ShareItem;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.GlideRoundTransform;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

public class SaveContentActivity extends BaseActivity implements CustomAdapt {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.container)
    ConstraintLayout container;
    /**
     * Filled in initData from the "SaveContentBean" extra and read by initView.
     */
    private SaveContentBean saveContentBean;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_save_content;
    }

    /**
     * True from onCreate until the sheet is first shown; clearing it in showPop keeps the sheet
     * from reopening when focus returns after sharing or a dialog.
     */
    private Boolean firstIn = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstIn = true;
    }

    @Override
    public void initData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            saveContentBean = intent.getParcelableExtra("SaveContentBean");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, cancel included, uses a slide-to-bottom exit with no enter animation.
        overridePendingTransition(0, R.anim.activity_slide_exit_bottom);
    }

    @Override
    public void initView() {
        title.setText(saveContentBean.title);
        content.setText(saveContentBean.content);
        // CenterCrop runs before the rounding transform (radius argument 10), so the corners are
        // cut on the cropped bitmap.
        Glide.with(this).load(saveContentBean.litpic).asBitmap().
                transform(new CenterCrop(this),
                        new GlideRoundTransform(this, 10)).into(iv);
        // The background reuses litpic, blurred with BlurTransformation's radius and sampling
        // arguments 4 and 13.
        Glide.with(this).load(saveContentBean.litpic).asBitmap().
                transform(new BlurTransformation(this, 4, 13)).into(ivBg);
        Glide.with(this).load(saveContentBean.qrCode).asBitmap().into(ivQr);
    }




    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes fire repeatedly, so the flag limits the popup to the first one.
        if (firstIn) {
            showPop();
        }
    }

    private void showPop() {
        firstIn = false;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.share_bottom, null);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View parentView = inflater.inflate(R.layout.activity_save_content, null);
        popupWindow.showAtLocation(parentView,
                Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
        TextView wechat = view.findViewById(R.id.wechat);
        TextView wechatCircle = view.findViewById(R.id.wechat_circle);
        TextView saveIcon = view.findViewById(R.id.save_icon);
        TextView cancle = view.findViewById(R.id.cancle);
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed and the container's drawing cache becomes the saved
                // bitmap. Names have one-second resolution, so two saves in the same second share
                // a name and the later file replaces the earlier.
                popupWindow.dismiss();
                container.buildDrawingCache();
                long timeStamp = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String imgName = sdf.format(new Date(timeStamp));
                saveBitmap(container.getDrawingCache(), imgName + ".jpg", SaveContentActivity.this, SHARE_MEDIA.WEIXIN);
            }
        });
        wechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                container.buildDrawingCache();
                long timeStamp = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String imgName = sdf.format(new Date(timeStamp));
                saveBitmap(container.getDrawingCache(), imgName + ".jpg", SaveContentActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        saveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                container.buildDrawingCache();
                long timeStamp = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String imgName = sdf.format(new Date(timeStamp));
                // A null share target means save to the gallery only.
                saveBitmap(container.getDrawingCache(), imgName + ".jpg", SaveContentActivity.this, null);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });

    }

    public void saveBitmap(Bitmap bitmap, String name, Context mContext, SHARE_MEDIA share_media) {
        String finalName;
        // Brand "Xiaomi" writes into DCIM/Camera; other brands write into DCIM directly.
        if (Build.BRAND.equals("Xiaomi")) {
            // 小米手机
            finalName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
        } else {
            finalName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + name;
        }
        File file = new File(finalName);
        // An older file with the same name is removed before writing.
        if (file.exists())
            file.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 80. The stream is flushed only when compress reports success, and
            // always closed.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return;
            }
            out.flush();
            out.close();
            // Gallery saves also register the image in MediaStore with name as its title.
            if (share_media == null) {
                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file
                        .getAbsolutePath(), name, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            // Runs on every path, including the early return after a failed compress.
            CloseUtils.closeIO(out);
        }
        if (share_media == null) {
            // 最后通知图库更新
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse("file://" + finalName)));
            ToastUtils.showShort("保存成功");
        }
        if (share_media != null) {
            ShareItem shareItem = new ShareItem();
            // The shared image comes from the saved file and its thumbnail from the in-memory
            // bitmap.
            UMImage image = new UMImage(SaveContentActivity.this, file);
            UMImage thumb = new UMImage(mActivity, bitmap);
            image.setThumb(thumb);
            shareItem.isApplets = false;
            shareItem.umImage = image;
            shareItem.type = ShareManager.PICTURE;
            new ShareManager(this, shareItem, share_media);
        }

    }

    /**
     * AutoSize adapts on height rather than width, with getSizeInDp as the design height.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public String getTitleString() {
        return null;
    }
}
