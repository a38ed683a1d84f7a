/*
 * Turns an asynchronous service binding into a one-shot blocking handoff. The system delivers the
 * binder to onServiceConnected, which stores it in binderQueue, and a waiting thread later removes
 * it through one of the getters. The mode value picks how delivery, disconnection and waiting
 * behave. Every getter sets the shared consumed flag, so each instance yields at most one
 * retrieval. A waiting getter must not run on the thread that delivers onServiceConnected, or the
 * binder cannot arrive while that thread blocks.
 */
package ads.identity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.logging.AuthLogger;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BlockingServiceConnection implements ServiceConnection {
    /**
     * Set by whichever getter runs first. Once it is true, every getter throws
     * IllegalStateException, including after an earlier call that timed out with nothing.
     */
    public boolean consumed;
    /**
     * Carries the binder from the callback thread to the waiting getter. It is unbounded in mode 1
     * and has one slot in every other mode.
     */
    public final LinkedBlockingQueue binderQueue;
    public final int mode;

    public BlockingServiceConnection(int mode) {
        this.mode = mode;
        // Mode 0 and any value above 5 fall to the default branch, so they also get a one-slot
        // queue.
        switch (mode) {
            case 1:
                this.consumed = false;
                this.binderQueue = new LinkedBlockingQueue();
                break;
            case 2:
                this.consumed = false;
                this.binderQueue = new LinkedBlockingQueue(1);
                break;
            case 3:
                this.consumed = false;
                this.binderQueue = new LinkedBlockingQueue(1);
                break;
            case 4:
                this.consumed = false;
                this.binderQueue = new LinkedBlockingQueue(1);
                break;
            case 5:
                this.consumed = false;
                this.binderQueue = new LinkedBlockingQueue(1);
                break;
            default:
                this.consumed = false;
                this.binderQueue = new LinkedBlockingQueue(1);
                break;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        LinkedBlockingQueue queue;
        // With a one-slot queue, put blocks the callback thread while an earlier binder is still
        // queued and not yet taken.
        switch (this.mode) {
            case 0:
                try {
                    queue = this.binderQueue;
                    // On interrupt the binder is dropped without a trace, so a waiting getter
                    // receives nothing from this delivery.
                    queue.put(service);
                    break;
                } catch (InterruptedException unused) {
                    return;
                }
            case 1:
                queue = this.binderQueue;
                // add on the unbounded mode-1 queue never fails for lack of room. Repeated
                // connections pile up, but the consumed flag lets only the first be taken.
                queue.add(service);
                break;
            case 2:
                try {
                    queue = this.binderQueue;
                    queue.put(service);
                    break;
                } catch (InterruptedException unused) {
                    return;
                }
            case 3:
                try {
                    queue = this.binderQueue;
                    queue.put(service);
                    return;
                } catch (InterruptedException e) {
                    // Mode 3 logs the interrupt under the "Core" tag and returns without storing
                    // the binder.
                    AuthLogger.logError(e, "Core", "绑定GAID服务被中断");
                    return;
                }
            case 4:
                try {
                    queue = this.binderQueue;
                    queue.put(service);
                    break;
                } catch (InterruptedException unused) {
                    return;
                }
            case 5:
                try {
                    queue = this.binderQueue;
                    queue.put(service);
                    break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt status that catching InterruptedException cleared, so
                    // code further up the stack can still see it.
                    Thread.currentThread().interrupt();
                    return;
                }
            default:
                queue = this.binderQueue;
                try {
                    // Keeps only the first binder: deliveries are ignored while one is queued, and
                    // any exception from put is swallowed.
                    if (queue.size() == 0) {
                        queue.put(service);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        // Only the default mode reacts to disconnection. It discards a binder not yet taken, which
        // frees the single slot for a reconnect.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return;
            default:
                try {
                    this.binderQueue.clear();
                } catch (Exception unused) {
                }
        }
    }

    public final IBinder takeBinder() throws InterruptedException {
        switch (this.mode) {
            // Mode 0 waits at most 10 seconds and returns null on timeout. Every other mode uses
            // take, which blocks until a binder arrives or the thread is interrupted.
            case 0:
                if (this.consumed) {
                    throw new IllegalStateException();
                }
                // The flag is set before waiting, so a call that times out still uses up the
                // connection.
                this.consumed = true;
                return (IBinder) this.binderQueue.poll(10L, TimeUnit.SECONDS);
            default:
                if (this.consumed) {
                    throw new IllegalStateException();
                }
                this.consumed = true;
                return (IBinder) this.binderQueue.take();
        }
    }

    private final void onComponentEventE(ComponentName componentName) {
    }

    private final void onComponentEventF(ComponentName componentName) {
    }

    private final void onComponentEventG(ComponentName componentName) {
    }

    private final void onComponentEventH(ComponentName componentName) {
    }

    private final void onComponentEventI(ComponentName componentName) {
    }

    private final void onComponentEventJ(ComponentName componentName) {
    }

    public final IBinder getBinderWithTimeout() throws InterruptedException {
        // Both branches behave the same way: they wait at most 10 seconds and return null if
        // nothing arrived.
        switch (this.mode) {
            case 2:
                if (this.consumed) {
                    throw new IllegalStateException();
                }
                this.consumed = true;
                return (IBinder) this.binderQueue.poll(10L, TimeUnit.SECONDS);
            default:
                if (this.consumed) {
                    throw new IllegalStateException();
                }
                this.consumed = true;
                return (IBinder) this.binderQueue.poll(10L, TimeUnit.SECONDS);
        }
    }

    public final IBinder getServiceWithTimeout() throws InterruptedException, TimeoutException {
        // Fails fast on the main thread, where blocking would keep onServiceConnected from ever
        // running.
        Preconditions.checkNotMainThread("BlockingServiceConnection.getServiceWithTimeout() called on main thread");
        if (this.consumed) {
            throw new IllegalStateException("Cannot call get on this connection more than once");
        }
        this.consumed = true;
        // 10000 ms is the same 10-second limit the other getters use. Here, however, a timeout
        // becomes a TimeoutException rather than a null result.
        IBinder iBinder = (IBinder) this.binderQueue.poll(10000L, TimeUnit.MILLISECONDS);
        if (iBinder == null) {
            throw new TimeoutException("Timed out waiting for the service connection");
        }
        return iBinder;
    }

    /**
     * Ignores mode: it waits up to 10 seconds and returns null on timeout.
     */
    public final IBinder getBinder() throws InterruptedException {
        if (this.consumed) {
            throw new IllegalStateException();
        }
        this.consumed = true;
        return (IBinder) this.binderQueue.poll(10L, TimeUnit.SECONDS);
    }
}
