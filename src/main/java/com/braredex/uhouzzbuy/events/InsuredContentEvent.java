package com.braredex.uhouzzbuy.events;

/**
 * Description :投保须知
 */

public class InsuredContentEvent implements IEvent {
}
