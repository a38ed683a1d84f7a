package com.transsion.tecnospot.model.threadpool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.transsion.tecnospot.utils.DeferredHandler;

/**
 * Singleton holding one shared background HandlerThread, plus a DeferredHandler for posting work
 * back to the UI.
 */
public class TecnoSpotThreadPool {

    static final String TAG = "TecnoSpotThreadPool";

    /**
     * Worker thread which executes non-ui tasks.
     */
    static final HandlerThread sWorkerThread = new HandlerThread(
            "TecnoSpot-WorkerThread");
    static final Handler sWorker;

    static {
        // The thread must be started before getLooper, which returns null for an unstarted
        // HandlerThread and otherwise blocks until the looper exists.
        sWorkerThread.start();
        sWorker = new Handler(sWorkerThread.getLooper());
    }

    DeferredHandler mHandler;

    private TecnoSpotThreadPool() {
        mHandler = new DeferredHandler();
    }

    /**
     * Holder idiom: INSTANCE is created on the first init() call, and class loading guarantees
     * there is only one.
     */
    private static class ThreadPoolInstance {
        private static final TecnoSpotThreadPool INSTANCE = new TecnoSpotThreadPool();
    }

    public static TecnoSpotThreadPool init() {
        return ThreadPoolInstance.INSTANCE;
    }

    /**
     * Run the runnable on main UI thread
     *
     * @param runnable
     */
    public void runOnMainThread(Runnable runnable) {
        // Posts through mHandler only when the caller is the worker thread; any other caller runs
        // the runnable inline on its own thread.
        if (sWorkerThread.getThreadId() == Process.myTid()) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Run the runnable on main UI thread even if current working thread == main thread
     *
     * @param runnable
     */
    public void forceRunOnMainThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Run the runnable on async worker thread
     *
     * @param runnable
     */
    public static void runOnWorkerThread(Runnable runnable) {
        // Runs inline when already on the worker, so the runnable goes ahead of anything still
        // queued there.
        if (sWorkerThread.getThreadId() == Process.myTid()) {
            runnable.run();
        } else {
            // If we are not on the worker thread, then post to the worker handler
            sWorker.post(runnable);
        }
    }

    /**
     * Removes the runnable from the message queue.
     *
     * @param runnable The runnable to remove from the message handling queue
     */
    public static void removeRunnable(Runnable runnable) {
        // Null is ignored. Only callbacks queued on the worker handler are removed, not those
        // posted through mHandler.
        if (runnable != null) {
            sWorker.removeCallbacks(runnable);
        }
    }

    /**
     * Returns worker threads looper
     */
    public static Looper getWorkerLooper() {
        return sWorkerThread.getLooper();
    }
}
