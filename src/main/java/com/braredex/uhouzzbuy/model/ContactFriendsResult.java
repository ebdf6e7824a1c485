/*
 * Holds the user's contacts split into two lists. Contacts with an account carry follow states and
 * pictures; contacts without one carry only a name and a phone number. registerNum is a count sent
 * by the server alongside the lists.
 */
package com.braredex.uhouzzbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's phone contacts, split into those who use the app and those who do not.
 */
public class ContactFriendsResult extends BaseData {

    public DataEntity data;

    public static class DataEntity {

        public int registerNum;
        public List<RegisterListEntity> registerList;
        public List<UnRegisterListEntity> unRegisterList;

        public static class RegisterListEntity {

            public String cust_id;
            public String username;
            public String profileimgurl;
            public String contact_name;
            public List<String> img_url_list;
            public int focus_status;
            public int user_focus_status;
        }

        public static class UnRegisterListEntity {

            public String contact_name;
            public String contact_mobile;
        }
    }
}
