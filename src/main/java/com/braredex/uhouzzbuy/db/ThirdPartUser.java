package com.braredex.uhouzzbuy.db;

/**
 * A chat partner kept in the local cache (GreenDaoUtil): id, name, remark name and avatar, so that
 * chat lists can show people without asking the server again.
 */
public class ThirdPartUser {

    public String cust_id;
    public String username;
    /** The remark name the signed-in user gave this person, or null. */
    public String memoname;
    public String profile_img_url;
    /** 1 for a staff account, 0 otherwise. */
    public int uhouzz_identity_flag;
    /** "1" when this member is muted in a group. */
    public String is_shut_up;

    public ThirdPartUser(String cust_id, String username, String memoname, String profile_img_url, int uhouzz_identity_flag) {
        this.cust_id = cust_id;
        this.username = username;
        this.memoname = memoname;
        this.profile_img_url = profile_img_url;
        this.uhouzz_identity_flag = uhouzz_identity_flag;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The short form of a user that goes into a conversation's "users" attribute.
     */
    public static class ThirdPartUser1 {

        public String cust_id;
        public String username;
        public String profile_img_url;

        public ThirdPartUser1(String cust_id, String username, String profile_img_url) {
            this.cust_id = cust_id;
            this.username = username;
            this.profile_img_url = profile_img_url;
        }
    }
}
