/*
 * Feeds a chat message list to a RecyclerView and picks one of several holder layouts for each
 * message from its type and from whether its sender matches ChatConstants.clientId. Incoming
 * batches pass through addAllMessage. It first records recalled message ids from hint messages,
 * then drops recalled messages and text messages flagged needUpdate, and then appends or prepends
 * what remains. Binding hands each message to its holder and, for chat item holders, decides
 * whether a timestamp shows by comparing it with the previous message. Only remove notifies the
 * RecyclerView, so callers must notify after every other list-changing method.
 */
package com.avoscloud.leanchatlib.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.message.AVIMHintMessage;
import com.avoscloud.leanchatlib.message.AVIMHouseMessage;
import com.avoscloud.leanchatlib.message.AVIMUserCardMessage;
import com.avoscloud.leanchatlib.message.AVIMFindRoommateHouseMessage;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.avoscloud.leanchatlib.viewholder.ChatItemAudioHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemFindRoommateHouseHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemHintHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemHouseHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemImageHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemLocationHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemTextHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemUserCardHolder;
import com.avoscloud.leanchatlib.viewholder.ChatSpaceHolder;
import com.avoscloud.leanchatlib.viewholder.CommonViewHolder;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultipleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Gap in milliseconds: 3 * 60 * 1000 = 180000, i.e. three minutes, which shouldShowTime must
     * exceed before it shows a time header.
     */
    private static final long TIME_INTERVAL = 3 * 60 * 1000;
    /**
     * View type ids: 1xx are left-side messages from others, 2xx are right-side messages sent by
     * this client, and 3xx are special layouts. getItemViewType returns them and
     * onCreateViewHolder switches on them, so each value must stay unique.
     */
    private final int ITEM_LEFT = 100;//其他消息
    private final int ITEM_LEFT_TEXT = 101;//文本消息
    private final int ITEM_LEFT_IMAGE = 102;//图片消息
    private final int ITEM_LEFT_AUDIO = 103;//语音消息
    private final int ITEM_LEFT_LOCATION = 104;//地址消息
    private final int ITEM_LEFT_HINT = 105;//消息提醒

    private final int ITEM_RIGHT = 200;//其他消息
    private final int ITEM_RIGHT_TEXT = 201;//文本消息
    private final int ITEM_RIGHT_IMAGE = 202;//图片消息
    private final int ITEM_RIGHT_AUDIO = 203;//语音消息
    private final int ITEM_RIGHT_LOCATION = 204;//地址消息
    private final int ITEM_RIGHT_HINT = 205;//消息提醒

    private final int ITEM_SPACE = 300;//时间间隔
    private final int ITEM_HOUSE_LEFT = 301;//房源
    private final int ITEM_HOUSE_RIGHT = 304;//房源
    private final int ITEM_LEFT_CARD_VIEW = 302;//名片
    private final int ITEM_RIGHT_CARD_VIEW = 303;//名片
    private final int ITEM_FINDROOMMATE_HOUSE = 305;//找室友房源
    /**
     * The constructor's context cast to Activity; it is passed only to hint holders.
     */
    private Activity activity;
    private boolean isShowUserName = true;
    private Context context;
    /**
     * Backing list in display order; index 0 is the top, where addMessageList inserts and
     * getFirstMessage reads.
     */
    private List<AVIMMessage> messageList = new ArrayList<AVIMMessage>();
    /**
     * Ids gathered by reCallMsgList. This list only grows and setMessageList does not clear it, so
     * an id seen once keeps filtering every later batch.
     */
    private List<String> recallmsgId = new ArrayList<>();

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public MultipleItemAdapter(Context context) {
        this.context = context;
        activity = (Activity) context;
    }

    /**
     * True only when the sender id is non-null and equals ChatConstants.clientId. A message with
     * no sender counts as from someone else and is shown on the left.
     */
    public static boolean fromMe(AVIMTypedMessage message) {
        return null != message.getFrom() && message.getFrom().equals(ChatConstants.clientId);
    }

    /**
     * Replaces the contents; a null list leaves the adapter empty. The given list is filtered in
     * place by addAllMessage.
     */
    public void setMessageList(List<AVIMMessage> messages) {
        messageList.clear();
        if (null != messages) {
            addAllMessage(messages);
        }
    }

    /**
     * Removes every entry whose id matches the given message's id, then refreshes the whole list.
     * TextUtils.equals also treats two null ids as equal.
     */
    public void remove(AVIMMessage message) {
        Iterator iterator = messageList.iterator();
        while (iterator.hasNext()) {
            AVIMMessage msg = (AVIMMessage) iterator.next();
            if (TextUtils.equals(msg.getMessageId(), message.getMessageId())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Prepends a batch, such as older history, and keeps its order. The batch is filtered in
     * place, so recalled and needUpdate items disappear from the caller's list too.
     */
    public void addMessageList(List<AVIMMessage> messages) {
        addAllMessage(0, messages);
    }

    public void addMessage(AVIMMessage message) {
        // mutable copy, the filtering below removes items
        addAllMessage(new ArrayList<AVIMMessage>(Collections.singletonList(message)));
    }

    /**
     * Appends after filtering. reCallMsgList runs over the whole batch first, so a recall hint and
     * the message it recalls can arrive in one batch and that message is still removed. The hint
     * itself stays unless its own id was recalled.
     */
    private void addAllMessage(List<AVIMMessage> msgs) {
        if (null != msgs) {
            reCallMsgList(msgs);
            Iterator iterator = msgs.iterator();
            while (iterator.hasNext()) {
                AVIMMessage msg = (AVIMMessage) iterator.next();
                // Iterator.remove is needed because removing during a for-each would throw
                // ConcurrentModificationException; this requires msgs to be a mutable list.
                if (recallmsgId.contains(msg.getMessageId())) {
                    iterator.remove();
                    continue;
                }
                if (msg instanceof AVIMTextMessage) {
                    AVIMTextMessage textMessage = (AVIMTextMessage) msg;
                    Map<String, Object> attr = textMessage.getAttrs();
                    // Text messages whose attrs hold needUpdate equal to the string "1" are
                    // dropped; a missing key yields null, which does not match.
                    if (null != attr && ObjectUtils.equals(attr.get("needUpdate"), "1")) {
                        iterator.remove();
                    }
                }
            }
        }
        messageList.addAll(msgs);
    }

    /**
     * Same filtering as addAllMessage(List), but inserts the surviving messages at index and keeps
     * their order.
     */
    private void addAllMessage(int index, List<AVIMMessage> msg) {
        if (null != msg) {
            reCallMsgList(msg);
            Iterator iterator = msg.iterator();
            while (iterator.hasNext()) {
                AVIMMessage msgs = (AVIMMessage) iterator.next();
                if (recallmsgId.contains(msgs.getMessageId())) {
                    iterator.remove();
                    continue;
                }
                if (msgs instanceof AVIMTextMessage) {
                    AVIMTextMessage textMessage = (AVIMTextMessage) msgs;
                    Map<String, Object> attr = textMessage.getAttrs();
                    if (null != attr && ObjectUtils.equals(attr.get("needUpdate"), "1")) {
                        iterator.remove();
                    }
                }
            }
        }
        messageList.addAll(index, msg);
    }

    /**
     * Returns the top entry, or null when the list is empty.
     */
    public AVIMMessage getFirstMessage() {
        if (null != messageList && messageList.size() > 0) {
            return messageList.get(0);
        }
        return null;
    }

    /**
     * Builds the holder for a type returned by getItemViewType; the boolean selects the left
     * (true) or right (false) layout. ITEM_FINDROOMMATE_HOUSE always uses the left layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_LEFT_IMAGE:
                viewHolder = new ChatItemImageHolder(parent.getContext(), parent, true);
                break;
            case ITEM_LEFT_AUDIO:
                viewHolder = new ChatItemAudioHolder(parent.getContext(), parent, true);
                break;
            case ITEM_LEFT_LOCATION:
                viewHolder = new ChatItemLocationHolder(parent.getContext(), parent, true);
                break;
            case ITEM_LEFT_HINT:
                viewHolder = new ChatItemHintHolder(parent.getContext(), parent, true, activity);
                break;
            case ITEM_RIGHT_TEXT:
                viewHolder = new ChatItemTextHolder(parent.getContext(), parent, false);
                break;
            case ITEM_RIGHT_IMAGE:
                viewHolder = new ChatItemImageHolder(parent.getContext(), parent, false);
                break;
            case ITEM_RIGHT_AUDIO:
                viewHolder = new ChatItemAudioHolder(parent.getContext(), parent, false);
                break;
            case ITEM_RIGHT_LOCATION:
                viewHolder = new ChatItemLocationHolder(parent.getContext(), parent, false);
                break;
            case ITEM_RIGHT_HINT:
                viewHolder = new ChatItemHintHolder(parent.getContext(), parent, false, activity);
                break;
            case ITEM_SPACE:
                viewHolder = new ChatSpaceHolder(parent.getContext());
                break;
            case ITEM_HOUSE_LEFT:
                viewHolder = new ChatItemHouseHolder(parent.getContext(), parent, true);
                break;
            case ITEM_LEFT_CARD_VIEW:
                viewHolder = new ChatItemUserCardHolder(parent.getContext(), parent, true);
                break;
            case ITEM_RIGHT_CARD_VIEW:
                viewHolder = new ChatItemUserCardHolder(parent.getContext(), parent, false);
                break;
            case ITEM_HOUSE_RIGHT:
                viewHolder = new ChatItemHouseHolder(parent.getContext(), parent, false);
                break;
            case ITEM_FINDROOMMATE_HOUSE:
                viewHolder = new ChatItemFindRoommateHouseHolder(parent.getContext(), parent, true);
                break;
            // ITEM_LEFT, ITEM_RIGHT and the fallback 8888 have no case of their own, so all of
            // them get a left text holder.
            case ITEM_LEFT_TEXT:
            default:
                viewHolder = new ChatItemTextHolder(parent.getContext(), parent, true);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built above must be a CommonViewHolder for this cast to succeed. Only
        // ChatItemHolder instances also get time and user-name visibility.
        CommonViewHolder dataHolder = (CommonViewHolder) holder;
        dataHolder.bindData(messageList.get(position));
        if (holder instanceof ChatItemHolder) {
            ChatItemHolder itemHolder = (ChatItemHolder) holder;
            itemHolder.showTimeView(shouldShowTime(position));
            itemHolder.showUserName(isShowUserName);
        }
    }

    /**
     * The checks run in order and the first matching message type wins, with direction taken from
     * fromMe. Type 1 yields ITEM_SPACE whatever the sender, and find-roommate messages likewise
     * ignore direction.
     */
    @Override
    public int getItemViewType(int position) {
        AVIMMessage message = messageList.get(position);
        if (null != message && message instanceof AVIMTypedMessage) {
            AVIMTypedMessage typedMessage = (AVIMTypedMessage) message;
            boolean isSendFromMe = fromMe(typedMessage);
            if (typedMessage.getMessageType() == AVIMReservedMessageType.TextMessageType.getType()) {
                return isSendFromMe ? ITEM_RIGHT_TEXT : ITEM_LEFT_TEXT;
            } else if (typedMessage.getMessageType() == AVIMReservedMessageType.AudioMessageType.getType()) {
                return isSendFromMe ? ITEM_RIGHT_AUDIO : ITEM_LEFT_AUDIO;
            } else if (typedMessage.getMessageType() == AVIMReservedMessageType.ImageMessageType.getType()) {
                return isSendFromMe ? ITEM_RIGHT_IMAGE : ITEM_LEFT_IMAGE;
            } else if (typedMessage.getMessageType() == AVIMReservedMessageType.LocationMessageType.getType()) {
                return isSendFromMe ? ITEM_RIGHT_LOCATION : ITEM_LEFT_LOCATION;
            } else if (typedMessage.getMessageType() == 1) {//时间间隔
                return ITEM_SPACE;
            } else if (typedMessage.getMessageType() == AVIMHouseMessage.TYPE) {
                return isSendFromMe ? ITEM_HOUSE_RIGHT : ITEM_HOUSE_LEFT;
            } else if (typedMessage.getMessageType() == AVIMHintMessage.TYPE) {
                return isSendFromMe ? ITEM_RIGHT_HINT : ITEM_LEFT_HINT;
            } else if (typedMessage.getMessageType() == AVIMUserCardMessage.TYPE) {
                return isSendFromMe ? ITEM_RIGHT_CARD_VIEW : ITEM_LEFT_CARD_VIEW;
            } else if (typedMessage.getMessageType() == AVIMFindRoommateHouseMessage.TYPE) {
                return ITEM_FINDROOMMATE_HOUSE;
            } else {
                // Any other typed message gets the generic left or right id, which
                // onCreateViewHolder renders as a left text holder.
                return isSendFromMe ? ITEM_RIGHT : ITEM_LEFT;
            }
        }
        // Null or untyped messages get 8888, which falls through to the default case.
        return 8888;
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * The first item always shows its time. Example in ms: a previous timestamp of 1000000 and a
     * current one of 1180000 differ by 180000, which is not above TIME_INTERVAL, so no time shows;
     * a current timestamp of 1180001 shows it.
     */
    private boolean shouldShowTime(int position) {
        if (position == 0) {
            return true;
        }
        long lastTime = messageList.get(position - 1).getTimestamp();
        long curTime = messageList.get(position).getTimestamp();
        return curTime - lastTime > TIME_INTERVAL;
    }

    /**
     * Takes effect only on the next bind; the adapter does not refresh itself.
     */
    public void showUserName(boolean show) {
        isShowUserName = show;
    }

    /**
     * Caps how many detached holders of each type the pool keeps. Types not listed here, such as
     * hint, card and space, keep the pool's default limit.
     */
    public void resetRecycledViewPoolSize(RecyclerView recyclerView) {
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_TEXT, 25);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_IMAGE, 10);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_AUDIO, 15);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_LOCATION, 10);

        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_RIGHT_TEXT, 25);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_RIGHT_IMAGE, 10);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_RIGHT_AUDIO, 15);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_RIGHT_LOCATION, 10);

        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_HOUSE_LEFT, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_HOUSE_RIGHT, 5);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_FINDROOMMATE_HOUSE, 5);
    }

    // collects ids of messages recalled by the other side
    private void reCallMsgList(List<AVIMMessage> msgs) {
        // A recall is recognised as a hint message from someone else whose attrs have a type whose
        // string form equals "3". Its recalledMessage attribute is the id that gets recorded.
        if (msgs != null) {
            for (AVIMMessage msg : msgs) {
                if (msg instanceof AVIMHintMessage) {
                    AVIMHintMessage textMessage = (AVIMHintMessage) msg;
                    Map attr = textMessage.getAttrs();
                    if (!fromMe(textMessage) && attr.containsKey("type") && ObjectUtils.equals(attr.get("type").toString(), "3")) {
                        // Only incoming batches are filtered against this id; a message already in
                        // messageList stays there until remove is called.
                        recallmsgId.add((String) attr.get("recalledMessage"));
                    }
                }

            }
        }

    }
}
