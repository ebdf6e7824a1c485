/*
 * Plays a short tick sequence over five items before the submit button can be used. initView
 * starts a background thread that posts messages 1 to 5, about 200 ms apart, to a Handler created
 * with the activity. Each message marks the next icon selected, and only the fifth makes the
 * button clickable. The button opens ZhiMaAuthActivity, and the page closes when a ZhimaAuthEvent
 * arrives.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.ZhimaAuthEvent;

import java.lang.ref.WeakReference;

public class AuthorizationExplainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.iv_select3)
    ImageView ivSelect3;
    @BindView(R.id.iv_select4)
    ImageView ivSelect4;
    @BindView(R.id.iv_select5)
    ImageView ivSelect5;
    @BindView(R.id.iv_select6)
    ImageView ivSelect6;
    @BindView(R.id.tijiao)
    Button    tijiao;

    /**
     * Holds the activity weakly so queued messages do not keep a closed page alive, and a message
     * is dropped if the activity is gone. Messages 1 to 4 keep the button unclickable; message 5
     * enables it.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<AuthorizationExplainActivity> mActivity;

        public MyHandler(AuthorizationExplainActivity activity) {
            mActivity = new WeakReference<AuthorizationExplainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AuthorizationExplainActivity activity = mActivity.get();
            if (activity != null) {
                if (msg.what == 1) {
                    activity.ivSelect2.setSelected(true);
                    activity.tijiao.setClickable(false);
                } else if (msg.what == 2) {
                    activity.ivSelect3.setSelected(true);
                    activity.tijiao.setClickable(false);
                } else if (msg.what == 3) {
                    activity.ivSelect4.setSelected(true);
                    activity.tijiao.setClickable(false);
                } else if (msg.what == 4) {
                    activity.ivSelect5.setSelected(true);
                    activity.tijiao.setClickable(false);
                } else if (msg.what == 5) {
                    activity.ivSelect6.setSelected(true);
                    activity.tijiao.setClickable(true);
                }
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views.
     */
    private final MyHandler handler = new MyHandler(this);

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tijiao.setOnClickListener(this);
        // This must follow setOnClickListener, which itself makes the view clickable again.
        tijiao.setClickable(false);
        Thread t = new Thread(new Selected());
        t.start();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.auth_explain_str);
    }

    @Override
    public void firstRequest(int tag) {

    }

    class Selected implements Runnable {
        @Override
        public void run() {
            // Sleeps before each send, so icon N is ticked about N × 200 ms after start and the
            // last one after about 1000 ms. An interrupted sleep is printed and the loop goes on.
            for (int i = 1; i < 6; i++) {
                try {
                    Thread.sleep(200);
                    Message message = new Message();
                    message.what = i;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_auth_explain;
    }

    @Override
    public void onClick(View v) {
        if (v == tijiao) {
            startActivity(new Intent(this, ZhiMaAuthActivity.class));
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Base event handling runs first, then the page closes on the auth event.
        super.onEventMainThread(event);
        if (event instanceof ZhimaAuthEvent) {
            finish();
        }
    }


}
