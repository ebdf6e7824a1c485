/*
 * Extends BaseData with a list of message entries, each holding text, a timestamp string, user and
 * image addresses, and int fields for action, location, roommate type and read state.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class MomentsMessageResult extends BaseData {

    public List<DataEntity> data;

    public static class DataEntity {

        public String message;
        public String timestamp;
        public String avatorURL;
        public String userID;
        public int actionType;
        public String sourceID;
        public int locationType;
        public String userName;
        public String imageURL;
        public int roommate_type;
        public int is_read;
    }
}
