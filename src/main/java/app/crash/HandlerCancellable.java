/*
 * Cancels a pending task by removing its runnable from the owner's handler queue when c() is
 * called.
 */
package app.crash;

import kotlinx.coroutines.o0_2;

public final class HandlerCancellable implements o0_2 {
    public final HandlerContext owner;
    public final Runnable task;

    public HandlerCancellable(HandlerContext owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void c() {
        owner.handler.removeCallbacks(task);
    }
}
