/*
 * Static switches for the server host, scheme and port. setDebug chooses between the debug and
 * release hosts, and setHttps switches the scheme and the port together, between http on 80 and
 * https on 443.
 */
package com.velsatec.misdk.utils;

public class Configuration {

    /**
     * 服务器地址
     */
    private static final String SERVER_ADDRESS = "api.server.example";

    private static final String SERVER_ADDRESS_DEBUG = "debug.server.example";

    /* 是否测试框架 */
    private static boolean DEBUG = false;

    /* 服务器端口 */
    private static final int HTTP_PORT = 80;
    private static final int HTTPS_PORT = 443;

    /* 默认使用HTTP数据传送 */
    private static boolean USE_HTTPS = false;

    /**
     * 24*3600*1000 = 86,400,000 milliseconds, which is one day and fits in an int.
     */
    public static final int INTERVALTIME = 24*3600*1000;

    public static void setDebug(boolean isDebug) {
        DEBUG = isDebug;
    }

    public static void setHttps(boolean isHttps) {
        USE_HTTPS = isHttps;
    }

    public static String getServerAddress() {
        if (DEBUG) {
            return SERVER_ADDRESS_DEBUG;
        } else {
            return SERVER_ADDRESS;
        }
    }

    public static int getServerPort(){
        if (USE_HTTPS) {
            return HTTPS_PORT;
        } else {
            return HTTP_PORT;
        }
    }

    public static String getServerScheme() {
        return USE_HTTPS ? "https" : "http";
    }
}
