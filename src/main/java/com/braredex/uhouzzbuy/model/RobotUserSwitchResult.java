package com.braredex.uhouzzbuy.model;

/**
 * Whether the chat goes to the robot.
 */
public class RobotUserSwitchResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String switchType;
    }
}
