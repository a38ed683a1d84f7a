/*
 * Makes named threads for executors, with name and daemon status chosen by kind; TaskExecutor's
 * shared pool builds it with kind 0.
 */
package app.palm.http;

import java.util.concurrent.ThreadFactory;

/**
 * 命名线程工厂 - 创建带名称的线程（kind为0时创建守护线程）
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Kind 0 makes daemon threads, so idle pool workers do not keep the JVM alive; any other
        // kind makes a non-daemon thread with the second fixed name.
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable, "PalmSDK-Worker");
                thread.setDaemon(true);
                return thread;
            default:
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}
