/*
 * Field-less IEvent; posting it is the whole signal, with no payload.
 */
package com.braredex.uhouzzbuy.events;

public class CloseWithdrawPageEvent implements IEvent{
}
