/*
 * Stand-in for Meiqia's MessageReceiver (the Meiqia SDK is not served by a registry): the
 * broadcast receiver that the chat screens subclass to hear the chat's events.
 */
package com.meiqia.meiqiasdk.controller;

import android.content.BroadcastReceiver;

import com.meiqia.meiqiasdk.model.Agent;
import com.meiqia.meiqiasdk.model.BaseMessage;

public abstract class MessageReceiver extends BroadcastReceiver {
    public abstract void receiveNewMsg(BaseMessage message);

    public abstract void addDirectAgentMessageTip(String agentNickname);

    public abstract void socketOpen();

    public abstract void removeQueue();

    public abstract void setCurrentAgent(Agent agent);

    public abstract void blackAdd();

    public abstract void blackDel();

    public abstract void changeTitleToInputting();

    public abstract void setNewConversationId(String conversationId);

    public abstract void queueingInitConv();

    public abstract void inviteEvaluation();

    public abstract void updateAgentOnlineOfflineStatus();
}
