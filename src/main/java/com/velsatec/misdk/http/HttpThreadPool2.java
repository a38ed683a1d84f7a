/*
 * Tracks HttpThread requests by key, up to fifty at a time, and runs each new one's run method on
 * a shared executor instead of starting it as its own thread. The executor starts as a fixed pool
 * of ten threads with a queue of forty, and modifyThreadPool swaps in a pool of another size. A
 * duplicate key passes its callback to the request already held. cancelTask flags a held request's
 * response handler, and removeThread frees its key for reuse.
 */
package com.velsatec.misdk.http;

import com.velsatec.misdk.utils.L;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpThreadPool2 {

    private static final String TAG = "HttpThreadPool2";

    private static final int MAX_THREAD_NUM = 50;

    private static HttpThreadPool2 mPool;

    public static final int EN_OK = 0;
    public static final int EN_UNKNOWN = -1;
    public static final int EN_NO_KEY = -2;
    public static final int EN_POOL_FULL = -3;
    public static final int EN_EXIST = -4;

    private Map<String, HttpThread> mThreads = new HashMap<>();
    public static final Executor THREAD_POOL_EXECUTOR;
    private static volatile Executor sExecutor;

    static {
        // Ten core and ten maximum threads, so all ten stay alive. Once forty tasks are waiting,
        // DiscardOldestPolicy drops the oldest queued task to make room for the new one.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(10, 10, 20, TimeUnit.SECONDS,
                new ArrayBlockingQueue(40), new ThreadPoolExecutor.DiscardOldestPolicy());
        sExecutor = THREAD_POOL_EXECUTOR;
    }

    /**
     * Example: corePoolNum 8 gives 8 core and 9 maximum threads and a queue of 42. A corePoolNum
     * of 50 or more makes the queue capacity zero or less, and ArrayBlockingQueue then throws
     * IllegalArgumentException.
     */
    public synchronized void modifyThreadPool(int corePoolNum) {
        Executor old = sExecutor;
        sExecutor = new ThreadPoolExecutor(corePoolNum, corePoolNum + 1, 10, TimeUnit.SECONDS,
                new ArrayBlockingQueue(MAX_THREAD_NUM - corePoolNum), new ThreadPoolExecutor.DiscardOldestPolicy());
        // The replaced pool is shut down, which lets its queued tasks finish, unless it is the
        // static default, which stays usable.
        if (old != THREAD_POOL_EXECUTOR && old instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) old).shutdown();
        }
    }

    private HttpThreadPool2() {
    }

    public static HttpThreadPool2 getHttpThreadPool() {
        if (mPool == null) {
            mPool = new HttpThreadPool2();
        }
        return mPool;
    }

    /**
     * Looks up the key that addThread stored, so the argument must equal t.getKey(). It only marks
     * the handler cancelled and leaves the entry in place until removeThread.
     */
    public synchronized void cancelTask(String url) {
        HttpThread thread = mThreads.get(url);
        if (thread != null) {
            thread.getHttpParam().getResponseHandler().setCancel(true);
        }
    }

    public synchronized int addThread(final HttpThread t) {
        String key = null;
        HttpThread target;

        key = t.getKey();
        if (key == null) {
            L.e("key not exist");
            return EN_NO_KEY;
        }
        target = mThreads.get(key);
        if (target == null) {
            if (mThreads.size() < MAX_THREAD_NUM) {
                // The key is stored before the task runs, so a duplicate that arrives while the
                // task still waits in the queue is also treated as existing.
                mThreads.put(key, t);
                // Run the thread's work on the shared executor instead of starting it
                sExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        t.run();
                    }
                });
            } else {
                L.e("thread pool full");
                return EN_POOL_FULL;
            }

        } else {
            // Same request already running: hand it the new callback instead
            HttpCallback httpCallback = t.getHttpParam().getHttpCallback();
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
