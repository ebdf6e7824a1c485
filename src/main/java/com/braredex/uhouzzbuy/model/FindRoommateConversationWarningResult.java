package com.braredex.uhouzzbuy.model;

/**
 * Whether a roommate chat should warn of risk.
 */
public class FindRoommateConversationWarningResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public int risk_warning_flag;
    }
}
