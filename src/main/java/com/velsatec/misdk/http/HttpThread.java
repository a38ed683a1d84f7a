/*
 * Worker that runs one HttpParam to completion. It dispatches on the method to HttpCommon, hands
 * the response to the param's HttpResponseHandler or to a plain one, closes the response, and
 * posts the HttpResult to the handler supplied by HttpHelper. A missing response, including one
 * from an unknown method code, sets EN_NULL_RESPONSE and is still passed to the handler with null
 * so the handler can report it.
 */
package com.velsatec.misdk.http;

import android.os.Handler;
import android.os.Message;

import com.velsatec.misdk.utils.L;

import java.io.IOException;

import org.apache.http.client.methods.CloseableHttpResponse;

public class HttpThread extends Thread {

    private HttpParam mHttpParam;

    private Handler mHandler;

    public HttpThread(HttpParam aHttpParam, Handler aHandler) {
        mHttpParam = aHttpParam;
        mHandler = aHandler;

    }

    @Override
    public void run() {
        HttpResult lHttpResult = new HttpResult();
        CloseableHttpResponse lRes = null;
        L.e("type--" + mHttpParam.getURL());
        switch (mHttpParam.getMethod()) {
            case HttpParam.M_HEAD:
                lRes = HttpCommon.doHead(mHttpParam);
                break;
            case HttpParam.M_GET:
                lRes = HttpCommon.doGet(mHttpParam);
                break;
            case HttpParam.M_POST:
                lRes = HttpCommon.doPost(mHttpParam);
                break;
            default:
                break;
        }
        HttpResponseHandler lResponseHandler = mHttpParam.getResponseHandler();
        if (lResponseHandler == null) {
            lResponseHandler = new HttpResponseHandler();
        }
        L.e("type--"+mHttpParam.getURL()+"   response--"+lRes);
        lResponseHandler.setCallback(mHttpParam.getHttpCallback());
        // The handler runs before close, because closing releases the connection and ends the body
        // stream.
        if (lRes != null) {
            lResponseHandler.handler(lHttpResult, lRes);
            try {
                lRes.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            lHttpResult.mErrorNo = HttpResult.EN_NULL_RESPONSE;
            lResponseHandler.handler(lHttpResult, null);
        }

        L.e("mHandler--"+mHandler+"    result--"+lHttpResult.mErrorNo+"   url--"+getKey());

        lHttpResult.mHttpCallback=mHttpParam.getHttpCallback();


        // Without a handler the result never reaches the callback.
        if (mHandler != null) {
            Message lMessage = mHandler.obtainMessage(
                    HttpResult.MSG_HTTP_RESULT, lHttpResult);
            mHandler.sendMessage(lMessage);
        }

        L.e("remove--"+getKey());

        // getKey rebuilds the URL from the param on each call, so requests with the same URL
        // produce the same key.
        HttpThreadPool.getHttpThreadPool().removeThread(getKey());
        HttpThreadPool2.getHttpThreadPool().removeThread(getKey());

    }

    public String getKey() {
        return mHttpParam.getURL();
    }

    public HttpParam getHttpParam() {
        return mHttpParam;
    }

}
