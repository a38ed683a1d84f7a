/*
 * Routes runnables by kind: kind 0 hands them to a thread pool, and kind 2 posts them to a handler
 * on the main looper. The lazily built shared instance uses kind 0, so getInstance callers such as
 * TokenManager run their work on the cached pool of daemon PalmSDK-Worker threads.
 */
package app.palm.http;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.concurrent.LooperHandler;

/**
 * 任务执行器 - 按类型把任务交给线程池、主线程Handler或其他Executor
 * 
 * 单例使用缓存线程池复用线程。
 */
public final class TaskExecutor implements Executor {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile TaskExecutor instance;
    public final int kind;
    /**
     * An ExecutorService for kind 0 or a LooperHandler for kind 2; execute casts to that type, so
     * the two-argument constructor must pair them or execute throws ClassCastException.
     */
    public final Object target;

    public TaskExecutor(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor(0);
                }
            }
        }
        return instance;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                // A null runnable is dropped here instead of being passed to the pool.
                if (runnable != null) ((ExecutorService) this.target).execute(runnable);
                break;
            case 2:
                LooperHandler looperHandler = (LooperHandler) this.target;
                looperHandler.post(runnable);
                break;
            // Kinds 1 and 3, which the (target, kind) constructor alone makes, and nothing does,
            // stand in its merged rest (left out of the build).
        }
    }

    public TaskExecutor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                LooperHandler handler = new LooperHandler(Looper.getMainLooper());
                Looper.getMainLooper();
                this.target = handler;
                break;
            default:
                // Every kind but 2, including 0, gets a cached pool that reuses idle threads and
                // creates new ones on demand.
                this.target = Executors.newCachedThreadPool(new NamedThreadFactory(0));
                break;
        }
    }
}
