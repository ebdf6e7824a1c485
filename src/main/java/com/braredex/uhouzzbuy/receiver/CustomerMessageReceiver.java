/*
 * Reacts to the Meiqia customer-service SDK's new-message broadcast by counting unread messages
 * and spreading that count through the app. onReceive handles only "new_msg_received_action" and
 * asks MQManager for the unread list. Its success callback posts the list size on EventBus, saves
 * it under "MQUnreadMessages" and fires the "recieveUnreadMessage" global event with a
 * messageCount entry on the application's wxsdkInstance. The base receiver's chat callbacks are
 * overridden with empty bodies.
 */
package com.braredex.uhouzzbuy.receiver;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.meiqia.core.MQManager;
import com.meiqia.core.MQMessageManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.controller.MessageReceiver;
import com.meiqia.meiqiasdk.model.Agent;
import com.meiqia.meiqiasdk.model.BaseMessage;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.NewMQMessageEvent;
import com.braredex.uhouzzbuy.utils.ListUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerMessageReceiver extends MessageReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        LogUtils.v("====&CustomerMessageReceiver=" + action);
        // super.onReceive is never called, so this method replaces the base handling for all
        // actions. Actions other than this one are ignored.
        if ("new_msg_received_action".equals(action)) {
            String msgId = intent.getStringExtra("msgId");
            MQMessageManager.getInstance(context).getMQMessage(msgId);
            try {
                MQManager.getInstance(context).getUnreadMessages(new OnGetMessageListCallback() {
                    @Override
                    public void onSuccess(List<MQMessage> mqMessages) {
                        LogUtils.v("====&getUnreadMessages=" + ListUtils.getSize(mqMessages));
                        EventBus.getDefault().post(new NewMQMessageEvent(ListUtils.getSize(mqMessages)));
                        SPUtils.getInstance().put("MQUnreadMessages", ListUtils.getSize(mqMessages));
                        Map<String, Object> numCount = new HashMap();
                        numCount.put("messageCount", ListUtils.getSize(mqMessages));
                        ZZApplication.getInstance().wxsdkInstance.fireGlobalEventCallback("recieveUnreadMessage", numCount);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        LogUtils.v("====&getUnreadMessages=" + s);
                    }
                });


            } catch (Exception e) {
                LogUtils.e("====&e=" + e);
            }
        }
    }


    /**
     * Left empty, like every callback below, so all the work of this receiver happens in
     * onReceive.
     */
    @Override
    public void receiveNewMsg(BaseMessage message) {
    }

    @Override
    public void addDirectAgentMessageTip(String s) {

    }

    @Override
    public void socketOpen() {

    }

    @Override
    public void removeQueue() {

    }

    @Override
    public void setCurrentAgent(Agent agent) {

    }

    @Override
    public void blackAdd() {

    }

    @Override
    public void blackDel() {

    }

    @Override
    public void changeTitleToInputting() {

    }

    @Override
    public void setNewConversationId(String s) {

    }

    @Override
    public void queueingInitConv() {

    }

    @Override
    public void inviteEvaluation() {

    }

    @Override
    public void updateAgentOnlineOfflineStatus() {

    }
}
