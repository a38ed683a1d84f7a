/*
 * Static helpers that send GET requests through the network.HttpClient builder with 10-second read
 * and connect timeouts. One fetches the welcome URL from BrandConstants into a string callback,
 * and the other fetches any image URL into a bitmap callback.
 */
package com.transsion.tecnospot.client.httprequest;

import network.HttpClient;
import com.transsion.http.impl.BitmapCallback;
import com.transsion.http.impl.StringCallback;
import com.transsion.tecnospot.BrandConstants;

public class HttpClientUtils {

    /**
     * 10 * 1000 = 10000 milliseconds, used for both the read and connect limits.
     */
    private static final int TIMEOUT = 10 * 1000;

    public static void httpGetWelcomeBean(StringCallback callback) {
        HttpClient.get()
                .readTimeout(TIMEOUT)
                .connectTimeout(TIMEOUT)
                .url(BrandConstants.WELCOME_URL)
                .build()
                .execute(callback);
    }

    public static void httpGetImage(String url, BitmapCallback callback) {
        HttpClient.get()
                .readTimeout(TIMEOUT)
                .connectTimeout(TIMEOUT)
                .url(url)
                .build()
                .execute(callback);
    }

}
