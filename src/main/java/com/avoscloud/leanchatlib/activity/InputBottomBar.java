package com.avoscloud.leanchatlib.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.avoscloud.leanchatlib.event.InputBottomBarEvent;
import com.avoscloud.leanchatlib.event.InputBottomBarLocationClickEvent;
import com.avoscloud.leanchatlib.event.InputBottomBarRecordEvent;
import com.avoscloud.leanchatlib.event.InputBottomBarTextEvent;
import com.avoscloud.leanchatlib.utils.SoftInputUtils;
import com.braredex.uhouzzbuy.R;

import java.io.File;

import de.greenrobot.event.EventBus;

/**
 * Input bar at the bottom of a chat: a text field with a send button, a voice button that swaps
 * the field for a hold-to-talk button (asking for the microphone first, request code 111), and a
 * "more" panel (pictures, camera, location, user card, house). What the user does is posted on
 * the event bus with the bar's tag, the conversation id, so that only its chat acts on it.
 */
public class InputBottomBar extends LinearLayout {
    /** The activity that shows the bar, for the keyboard. */
    public Activity mActivity;
    /** The content above the bar, whose visible frame tells the keyboard's height. */
    public View contentView;
    public EditText contentEditText;

    /** Microphone permission request; on a grant the chat activity taps the voice button again. */
    public static final int RECORD_PERMISSION_REQUEST = 111;

    private View moreLayout;
    private MediaRecorder recorder;
    private String recordPath;

    public InputBottomBar(Context context) {
        super(context);
        initView(context);
    }

    public InputBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.input_bottom_bar, this);
        contentEditText = (EditText) findViewById(R.id.input_bar_et_content);
        moreLayout = findViewById(R.id.input_bar_layout_more);
        Button sendButton = (Button) findViewById(R.id.input_bar_btn_send);
        Button moreButton = (Button) findViewById(R.id.input_bar_btn_more);
        final Button recordButton = (Button) findViewById(R.id.input_bar_btn_record);
        final Button voiceButton = (Button) findViewById(R.id.input_bar_btn_voice);

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEditText.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    contentEditText.setText("");
                    EventBus.getDefault().post(new InputBottomBarTextEvent(content, getTag()));
                }
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowMoreLayout()) {
                    hideMoreLayout();
                } else {
                    if (mActivity != null) {
                        SoftInputUtils.hideSoftInput(mActivity, contentEditText);
                    }
                    moreLayout.setVisibility(VISIBLE);
                }
            }
        });
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordButton.getVisibility() == VISIBLE) {
                    recordButton.setVisibility(GONE);
                    contentEditText.setVisibility(VISIBLE);
                    voiceButton.setText(R.string.chat_voice);
                    return;
                }
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (mActivity != null) {
                        ActivityCompat.requestPermissions(mActivity,
                                new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST);
                    }
                    return;
                }
                hideMoreLayout();
                if (mActivity != null) {
                    SoftInputUtils.hideSoftInput(mActivity, contentEditText);
                }
                contentEditText.setVisibility(GONE);
                recordButton.setVisibility(VISIBLE);
                voiceButton.setText(R.string.chat_keyboard);
            }
        });
        recordButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopRecord(true);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecord(false);
                }
                return true;
            }
        });
        setAction(R.id.input_bar_btn_image, InputBottomBarEvent.INPUTBOTTOMBAR_IMAGE_ACTION);
        setAction(R.id.input_bar_btn_camera, InputBottomBarEvent.INPUTBOTTOMBAR_CAMERA_ACTION);
        setAction(R.id.input_bar_btn_card, InputBottomBarEvent.INPUTBOTTOMBAR_USER_CARD_ACTION);
        setAction(R.id.input_bar_btn_house, InputBottomBarEvent.INPUTBOTTOMBAR_HOUSE_ACTION);
        findViewById(R.id.input_bar_btn_location).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new InputBottomBarLocationClickEvent());
            }
        });
    }

    private void setAction(int id, final int action) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new InputBottomBarEvent(action, getTag()));
            }
        });
    }

    private void startRecord() {
        recordPath = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    /** Ends the recording; when send, the file goes to the chat. */
    private void stopRecord(boolean send) {
        if (recorder == null) {
            return;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        if (send && ok) {
            EventBus.getDefault().post(new InputBottomBarRecordEvent(recordPath, getTag()));
        }
    }

    public boolean isShowMoreLayout() {
        return moreLayout.getVisibility() == VISIBLE;
    }

    public void hideMoreLayout() {
        moreLayout.setVisibility(GONE);
    }

    /** Height of the soft keyboard now on screen, 0 when it is closed. */
    public int getSupportSoftKeyboardHeight() {
        View view = contentView != null ? contentView : (mActivity != null ? mActivity.getWindow().getDecorView() : null);
        if (view == null) {
            return 0;
        }
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int height = view.getRootView().getHeight() - r.bottom;
        return Math.max(height, 0);
    }
}
