/*
 * Stand-in for Meiqia's agent model (the Meiqia SDK is not served by a registry): only passed to
 * MessageReceiver here.
 */
package com.meiqia.meiqiasdk.model;

public class Agent {
}
