/*
 * Singleton entry point that queues requests onto one of three thread pools as HttpThread workers
 * and delivers their results back on a Looper thread. The constructor binds mHandler to the
 * calling thread's Looper, or to the main Looper when the caller has none, so each
 * HttpCallback.httpResult runs on that thread. Workers post a MSG_HTTP_RESULT message carrying the
 * HttpResult, and the handler invokes the callback stored in it.
 */
package com.velsatec.misdk.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velsatec.misdk.utils.L;
import com.velsatec.misdk.utils.Util;

public class HttpHelper {

    private static final String TAG = "HttpHelper";

    private static HttpHelper mHttpHelper = null;

    private HttpThreadPool mHttpThreadPool;
    private HttpThreadPool1 mHttpThreadPool1;
    private HttpThreadPool2 mHttpThreadPool2;

    private Handler mHandler;

    private HttpHelper() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        L.e(TAG,
                "gen looper, thread id = " + Thread.currentThread().getId());

        if (looper != null) {
            mHandler = new Handler(looper) {
                // Holds only the most recent message's result; a result with no callback is
                // dropped without notice.
                private HttpResult result;
                public void handleMessage(Message msg) {
                    L.e(TAG,
                            "thread id = " + Thread.currentThread().getId());
                    int what = msg.what;
                    if (what == HttpResult.MSG_HTTP_RESULT) {
                        result = (HttpResult) (msg.obj);
                        if (result != null && result.mHttpCallback != null) {
                            L.e("MSG_HTTP_RESULT--"+result.mErrorNo+"  mHttpCallback_before_time---"+ Util.getNowDate(System.currentTimeMillis()));
                            result.mHttpCallback.httpResult(result);
                            L.e("mHttpCallback_end_time---"+Util.getNowDate(System.currentTimeMillis()));
                        }

                    }
                }
            };
        } else {
            L.e(TAG, "init handler failed");
        }

        mHttpThreadPool = HttpThreadPool.getHttpThreadPool();
        mHttpThreadPool1 = HttpThreadPool1.getHttpThreadPool();
        mHttpThreadPool2 = HttpThreadPool2.getHttpThreadPool();


    }

    /**
     * Creates the instance lazily on first call, so the thread of that first call decides which
     * Looper every later callback runs on.
     */
    public static HttpHelper getHttpHelper() {
        if (mHttpHelper == null) {
            mHttpHelper = new HttpHelper();
        }
        return mHttpHelper;
    }

    /**
     * Returns true only when the pool's addThread returns 0; addRequest1 and addRequest2 do the
     * same for the other two pools.
     */
    public boolean addRequest(HttpParam param) {
        boolean ret = true;
        int err = mHttpThreadPool.addThread(new HttpThread(param, mHandler));
        ret = err == 0;
        return ret;
    }


    public boolean addRequest1(HttpParam param) {
        boolean ret = true;
        int err = mHttpThreadPool1.addThread(new HttpThread(param, mHandler));
        ret = err == 0;
        return ret;
    }


    public boolean addRequest2(HttpParam param) {
        boolean ret = true;
        int err = mHttpThreadPool2.addThread(new HttpThread(param, mHandler));
        ret = err == 0;
        return ret;
    }


}
