/*
 * Holds one shared static timestamp, lastClickTime, which is zero until assigned.
 */
package com.transsion.tecnospot.old_image_picker;

abstract class IsFastUtils {
    public static long lastClickTime;
}
