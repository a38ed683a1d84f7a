/*
 * Builds the single shared TudcLogger used by the request utilities, tagged "TUDC", with logging
 * and console output both enabled only when AppContext.isDebug() is true.
 */
package com.transsion.tudc.core.request.utils;

import lib.core.common.AppContext;
import lib.core.common.log.TudcLogger;

public class LogUtil {

    public static TudcLogger log;

    static {
        TudcLogger.Builder mBuilder = new TudcLogger.Builder();
        mBuilder.setLogEnabled(AppContext.isDebug());
        mBuilder.setShowThreadInfo(true);
        mBuilder.setTag("TUDC");
        mBuilder.setConsoleEnabled(AppContext.isDebug());
        log = mBuilder.build();
    }

}
