package com.braredex.uhouzzbuy.db;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;

/**
 * Looks up chat names and avatars in the local cache (GreenDaoUtil), and tells the signed-in
 * user's chat status.
 */
public class ThirdPartUserUtils {

    private static ThirdPartUserUtils instance;

    public static synchronized ThirdPartUserUtils getInstance() {
        if (instance == null) {
            instance = new ThirdPartUserUtils();
        }
        return instance;
    }

    /** The cached avatar of this user, or null. */
    public String getUserAvatar(String custId) {
        ThirdPartUser user = GreenDaoUtil.getCachedUser(custId);
        return user == null ? null : user.profile_img_url;
    }

    /** The remark name of this user, or null. */
    public String getUserMemoName(String custId) {
        ThirdPartUser user = GreenDaoUtil.getCachedUser(custId);
        return user == null ? null : user.memoname;
    }

    /** The name to show for the sender of a message: the remark name if set, else the user name. */
    public String getUserName(AVIMTypedMessage message) {
        if (message == null) {
            return null;
        }
        return getUserName(message.getFrom());
    }

    /** The name to show for this user: the remark name if set, else the user name; or null. */
    public String getUserName(String custId) {
        ThirdPartUser user = GreenDaoUtil.getCachedUser(custId);
        if (user == null) {
            return null;
        }
        return StringUtils.isKong(user.memoname) ? user.username : user.memoname;
    }

    /** The cached picture of the group held in this conversation, or null. */
    public String getGroupAvatar(AVIMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        ThirdPartGroup group = GreenDaoUtil.getCachedGroup(conversation.getConversationId());
        return group == null ? null : group.profileimgurl;
    }

    /**
     * The signed-in user's chat status: 0 when nobody is signed in, 2 when the account is muted
     * (is_shut_up "Y"), 1 otherwise.
     */
    public int userStatus() {
        ZZApplication app = ZZApplication.getInstance();
        UserInfo info = app.getUserInfo();
        if (!app.isLogin() || info == null) {
            return 0;
        }
        return StringUtils.isEquals(info.is_shut_up, "Y") ? 2 : 1;
    }
}
