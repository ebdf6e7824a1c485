/*
 * Declares a public class with no fields or methods.
 */
package com.braredex.uhouzzbuy.utils;

public class UserInforUtils {
}
