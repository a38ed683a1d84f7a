/*
 * Keeps at most ten HttpThread objects, keyed by request, and starts each new one as its own
 * thread. A request whose key is already held does not start a second thread; the thread already
 * held takes over the newcomer's callback instead. Entries leave only through removeThread, so a
 * key stays taken and counts toward the limit until its owner removes it.
 */
package com.velsatec.misdk.http;

import com.velsatec.misdk.utils.L;

import java.util.HashMap;
import java.util.Map;

public class HttpThreadPool {

    private static final String TAG = "HttpThreadPool";

    private static final int MAX_THREAD_NUM = 10;

    private static HttpThreadPool mPool;

    /**
     * Result codes of addThread: zero means the thread was stored and started, and the negative
     * values give the reason it was not.
     */
    public static final int EN_OK = 0;
    public static final int EN_UNKNOWN = -1;
    public static final int EN_NO_KEY = -2;
    public static final int EN_POOL_FULL = -3;
    public static final int EN_EXIST = -4;

    private Map<String, HttpThread> mThreads = new HashMap<>();

    private HttpThreadPool() {}

    public static HttpThreadPool getHttpThreadPool() {
        if (mPool == null) {
            mPool = new HttpThreadPool();
        }
        return mPool;
    }

    public synchronized int addThread(HttpThread t) {
        String key = null;
        HttpThread target;

        key = t.getKey();
        if (key == null) {
            L.e("key not exist");
            return EN_NO_KEY;
        }
        target = mThreads.get(key);
        if (target == null) {
            // The count includes threads that have finished but were not removed, so ten held keys
            // make an eleventh distinct key fail with EN_POOL_FULL.
            if (mThreads.size() < MAX_THREAD_NUM) {
                mThreads.put(key, t);
                t.start();
            } else {
                L.e("thread pool full");
                return EN_POOL_FULL;
            }

        } else {
            // Same request already running: hand it the new callback instead
            HttpCallback httpCallback = t.getHttpParam().getHttpCallback();
            // The held thread keeps running with the new callback, while t is neither started nor
            // stored.
            mThreads.get(key).getHttpParam().setCallback(httpCallback);
            L.e("request already exist");
            return EN_EXIST;
        }

        return EN_OK;
    }

    public synchronized void removeThread(String key) {
        if (mThreads.get(key) != null) {
            mThreads.remove(key);
        }
    }
}
