/*
 * Holds one PushLogger tagged "TPush" that the push code logs through.
 */
package com.transsion.push.utils;

import logging.PushLogger;

/** The push SDK's log. */
public final class PushLogUtils {
    public static final PushLogger LOG = new PushLogger("TPush");

    private PushLogUtils() {
    }
}
