package com.braredex.uhouzzbuy.model;

/**
 * What to share for an item: texts and counters.
 */
public class ShareItemResult extends BaseData {

    public MessageInfo message_info;

    public static class MessageInfo {

        public ShareStatistics share_statistics;

        public static class ShareStatistics {

            public String share_wechat;
            public String share_moments;
        }
    }
}
