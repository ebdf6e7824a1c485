/*
 * Shows a hint line in a conversation, choosing its text from the bound AVIMHintMessage. The
 * constructor inflates the hint layout through CommonViewHolder and looks up the text view.
 * bindData picks one of three cases from the attribute map: a recall notice (type "3"), a
 * group-creation notice naming who invited whom (type "6"), or, for other hints, a tappable
 * support warning shown only when the message text contains one of two marker substrings.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avoscloud.leanchatlib.message.AVIMHintMessage;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;
import com.braredex.uhouzzbuy.model.bean.GroupHintBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatItemHintHolder extends CommonViewHolder {
    TextView text;
    protected AVIMHintMessage message;
    /**
     * Chooses the recall wording: the formatted text with the sender's name when true, the fixed
     * recall_text1 string otherwise.
     */
    private boolean isLeft;
    /**
     * Passed to onlineSupportURL when the support warning is tapped.
     */
    private Activity activity;
    public ChatItemHintHolder(Context context, ViewGroup root, boolean isLeft, Activity activity) {
        super(context, root, R.layout.chat_item_hint_layout);
        this.isLeft = isLeft;
        this.activity = activity;
        initView();
    }

    void initView() {
        text = (TextView) itemView.findViewById(com.taobao.weex.R.id.text);
    }

    @Override
    public void bindData(Object o) {
        if (o instanceof AVIMHintMessage) {
            message = (AVIMHintMessage) o;
            // Visibility and the click listener are reset on every bind because only some branches
            // hide the item or attach a listener, so a reused holder would otherwise keep its
            // earlier state.
            itemView.setVisibility(View.VISIBLE);
            text.setOnClickListener(null);
            Map attrs = message.getAttrs();
            // A recall notice needs both the "type" and "recalledMessage" keys, with type "3";
            // type is compared through toString, so a non-string value still matches.
            if (null != attrs && attrs.containsKey("type") && attrs.containsKey("recalledMessage") && ObjectUtils.equals(attrs.get("type").toString(),"3")){
                text.setVisibility(View.VISIBLE);
                if (isLeft){
                    text.setText(String.format(itemView.getContext().getString(R.string.recall_text), ThirdPartUserUtils.getInstance().getUserName(message)));
                }else {
                    text.setText(itemView.getContext().getString(R.string.recall_text1));
                }
            }else if (null != attrs && attrs.containsKey("type") && attrs.containsKey("createdGroupMessage") && ObjectUtils.equals(attrs.get("type").toString(),"6")){
                List<String> createdmessage = (List<String>) attrs.get("createdGroupMessage");
                String you_invite_str = "";
                StringBuffer invite_str = new StringBuffer();
                LogUtils.v(createdmessage.toString());
                // The string list is turned into JSON text through its toString and parsed as
                // GroupHintBean objects; entry 0 is the inviter and the rest are the invitees.
                Type listType = new TypeToken<List<GroupHintBean>>(){}.getType();
                List<GroupHintBean> list = new Gson().fromJson(createdmessage.toString(),listType);
                if (null != list && list.size() > 0){
                    // When the inviter is the current client, a "you invite" phrase is used;
                    // otherwise the inviter's username is followed by the invite phrase.
                    if (list.get(0).getCust_id().equals(ChatConstants.clientId)){
                        you_invite_str = itemView.getContext().getString(R.string.you_invite_str) +" ";
                    }else {
                        you_invite_str = list.get(0).getUsername()+ " " +itemView.getContext().getString(R.string.invite_str) + " ";
                    }
                    // Usernames from index 1 on are joined with commas and the trailing comma is
                    // dropped. For example, self, B and C give the you-invite text, then "B,C",
                    // then a space and the join text.
                    for (int i=1;i<list.size();i++){
                        if (null != list && null != list.get(i)){
                            invite_str.append(list.get(i).getUsername()+",");
                        }
                    }
                    if (invite_str.length() > 0){
                        invite_str.deleteCharAt(invite_str.length()-1);
                    }
                }
                // A null or empty parsed list leaves both parts empty, so only a space comes
                // before the join text.
                String hint_str = you_invite_str+invite_str.toString() + " ";
                text.setVisibility(View.VISIBLE);
                text.setText(hint_str + itemView.getContext().getString(R.string.join_grop_str));
            } else {
                try {
                    String intent_str = message.getText();
                    // Only hints whose text contains either marker show the HTML warning, and
                    // tapping it opens online support with an empty parameter map.
                    if (intent_str.contains("咨询小居") || intent_str.contains("Uhouzz>>")){
                        text.setVisibility(View.VISIBLE);
                        text.setText(Html.fromHtml(getContext().getString(R.string.findroommate_conversation_warning_str)));
                        text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HashMap<String, String> cmap = new HashMap<>(10);
                                ZZApplication.getInstance().onlineSupportURL(cmap, activity);
                            }
                        });
                    }else {
                        text.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // A null message text throws on contains and ends up here, which hides the
                    // whole item instead of just the text.
                    e.printStackTrace();
                    itemView.setVisibility(View.GONE);
                }

            }
        }
    }
}
