package com.avoscloud.leanchatlib.event;

import com.braredex.uhouzzbuy.model.MyFansResult;

/**
 * A followed user picked to be sent as a user card in the open chat.
 */
public class SendUserCardEvent {
    private MyFansResult.DataEntity entity;

    public SendUserCardEvent(MyFansResult.DataEntity entity) {
        this.entity = entity;
    }

    public MyFansResult.DataEntity getEntity() {
        return entity;
    }
}
