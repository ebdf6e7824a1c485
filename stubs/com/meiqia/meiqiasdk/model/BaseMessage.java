/*
 * Stand-in for Meiqia's chat message model (the Meiqia SDK is not served by a registry): only
 * passed to MessageReceiver here.
 */
package com.meiqia.meiqiasdk.model;

public class BaseMessage {
}
