/*
 * Members an optimiser merged into TaskExecutor from unrelated classes: the measurement SDK's
 * worker executor (kind 1, Play services measurement internals, which the served Firebase
 * Analytics holds) and an executor that wraps each task (kind 3). Nothing constructs a
 * TaskExecutor with those kinds; moved out so the account SDK's executor compiles. They stand on
 * names written nowhere and stay on the staging list.
 */
package app.palm.http;

import java.util.concurrent.Executor;

import app.dispatch2.ConsentHandler;
import app.task.RunnableWrapper;

final class MergedIntoTaskExecutor {
    public final int kind;
    public final Object target;

    MergedIntoTaskExecutor(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final void execute(Runnable runnable) {
        switch (kind) {
            case 1:
                ((ConsentHandler) this.target).getDispatcher().dispatch(runnable);
                break;
            default:
                Executor executor = (Executor) this.target;
                executor.execute(new RunnableWrapper(runnable, 3));
                break;
        }
    }
}
