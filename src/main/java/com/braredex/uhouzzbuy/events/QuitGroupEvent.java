/*
 * Event wrapping the conv_id string that is passed to its constructor.
 */
package com.braredex.uhouzzbuy.events;

public class QuitGroupEvent {

    public QuitGroupEvent(String conv_id) {
        this.conv_id = conv_id;
    }

    public String conv_id;
}
