/*
 * Payload-free event class; a fresh instance carries no data at all.
 */
package com.braredex.uhouzzbuy.events;

public class ResendVerificationCodeEvent implements IEvent{
}
