/*
 * Stand-in for Meiqia's message bean (the Meiqia customer-service SDK is not served by a
 * registry): the code only counts them.
 */
package com.meiqia.core.bean;

public class MQMessage {
}
