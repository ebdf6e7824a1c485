/*
 * Carries a list of GroupMemberBean, which stays null unless the poster assigns one.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.GroupMemberBean;

import java.util.List;

/**
 * Description :群成员
 */

public class GroupAtMemeberEvent implements IEvent {
  public   List<GroupMemberBean> groupMemberBeanList;
}
