/*
 * Event class with no members, sent purely as a type signal.
 */
package com.braredex.uhouzzbuy.events;

public class RefreshVideoCommentNumEvent implements IEvent {

}
