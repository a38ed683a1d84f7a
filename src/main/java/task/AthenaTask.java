/*
 * Base for named background tasks: subclasses supply execute and getTaskName, and run wraps
 * execute so the running thread is named Task-Athena- plus the task name only while it runs. After
 * execute, whether it returns or throws, run removes the task from ChoreographerHolder's shared
 * task queue under that holder's lock and restores the thread's previous name.
 */
package task;

import android.os.Handler;

import java.util.ArrayDeque;

import logging.Logger2;

public abstract class AthenaTask implements Runnable {
    public Handler handler;
    public Thread thread;

    public AthenaTask(Handler handler) {
        this.handler = handler;
    }

    public AthenaTask() {
    }

    public abstract void execute();

    public abstract String getTaskName();

    @Override
    public final void run() {
        String name = Thread.currentThread().getName();
        Thread currentThread = Thread.currentThread();
        // Kept in a field so the finally block renames this same thread.
        this.thread = currentThread;
        currentThread.setName(getThreadName());
        try {
            execute();
        } catch (Exception e) {
            // Only Exception is caught and logged; an Error still propagates, but the finally
            // block runs either way.
            Logger2.error("execute task exception : %s", e.getMessage());
        } finally {
            // The queue is shared, so removal holds the holder's monitor.
            ChoreographerHolder instance = ChoreographerHolder.getInstance();
            synchronized (instance) {
                ((ArrayDeque) instance.tasks).remove(this);
            }
            this.thread.setName(name);
        }
    }

    public final String getThreadName() {
        return "Task-Athena-" + getTaskName();
    }
}
