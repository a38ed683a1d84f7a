/*
 * Declares app-level navigation and request operations offered as a router service provider:
 * opening post details, web pages or a user center, and sending a request answered through a
 * RequestCallback.
 */
package net.quamebex.base.myinterface;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import shared.base.app.network.RequestCallback;

public interface AppService extends IProvider {
    void jumpToPostDetail(Context context, String title, String attachment);
    void jumpToWebView(Context context, String url);
    void jumpUserCenter(Context context, String userID);

    void requestThread(String method, String content, RequestCallback f);
}
