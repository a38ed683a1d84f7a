/*
 * Exposes the current game runtime state to bound clients and pushes state changes to registered
 * remote listeners. The first getState call starts observing the database LiveData. Each change is
 * stored in latestState, which wakes callers blocked waiting for the first value, and is queued
 * for a single background drain loop that hands it to dispatchState. dispatchState,
 * registerListener and unregisterListener all lock the binder itself, so the listener list is
 * never changed while it is being walked.
 */
package net.calnevio.store.runtime.task;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import lib.store.core.runtime.AppDatabaseHelper;
import lib.store.core.runtime.SingletonHolder;
import lib.store.core.runtime.StateListener;
import lib.store.core.runtime.ipc.StateStub;
import common.app.core.executor.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import net.calnevio.store.runtime.bean2.RunTimeGameState;

public class CheckCoreService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Every binding client gets the one binder from the holder, so all of them share the same
        // listener list and cached state.
        return CoreBinder.instance.get();
    }

    private static class CoreBinder extends StateStub {

        /**
         * Lazily creates the single CoreBinder the service hands out.
         */
        private static final SingletonHolder<CoreBinder> instance = new SingletonHolder<CoreBinder>() {
            @Override
            protected CoreBinder create() {
                return new CoreBinder();
            }
        };

        /**
         * Guarded by the CoreBinder monitor; dispatchState is synchronized and the register and
         * unregister methods lock this object.
         */
        private final ArrayList<ListenerEntry> listeners = new ArrayList<>();

        /**
         * Monitor used only to wake awaitState waiters when the first non-null state arrives.
         */
        private final Object lock = new Object();

        /**
         * Newest value seen from the LiveData, possibly null; volatile so getState can read it
         * without locking.
         */
        private volatile RunTimeGameState latestState;

        /**
         * Ensures observeState runs once, no matter how many clients call getState concurrently.
         */
        private final AtomicBoolean started = new AtomicBoolean();


        private void observeState() {
            // The LiveData is fetched on the calling thread, but observer registration happens in
            // the task posted to BackgroundExecutor.
            final LiveData<RunTimeGameState> liveData = AppDatabaseHelper.getInstance().getGameState();
            BackgroundExecutor.post(new Runnable() {
                @Override
                public void run() {
                    observeLiveData(liveData);
                }
            });
        }


        /**
         * Delivers one state to every listener in registration order and prunes entries as it
         * goes; returns at once when nobody is registered.
         */
        private synchronized void dispatchState(RunTimeGameState state) {
            if (listeners.size() <= 0) {
                return;
            }

            // An explicit iterator is used so entries can be removed safely during the loop.
            Iterator<ListenerEntry> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ListenerEntry next = iterator.next();
                try {
                    next.listener.onStateChanged(state);

                    // A listener registered with mode 1 gets states only until one with mode 25 or
                    // higher has been delivered; that entry is then dropped. For example, states
                    // with modes 10, 20 and 25 reach it, but none after that.
                    if (state.mode >= 25) {
                        if (next.mode == 1) {
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                    // A RemoteException drops the listener; any other exception leaves it
                    // registered for the next state.
                    if (e instanceof RemoteException) {
                        iterator.remove();
                    }
                }
            }
        }

        private void observeLiveData(LiveData<RunTimeGameState> liveData) {
            // The observer is never removed, so it keeps feeding states for the life of the
            // binder.
            liveData.observeForever(new Observer<RunTimeGameState>() {

                // Holds only the newest undelivered state; a newer one overwrites an older one not
                // yet taken.
                private AtomicReference<RunTimeGameState> pending = new AtomicReference<>();
                // True while a drain task is running; read and changed only under the pending
                // monitor, which keeps at most one drain task alive.
                private volatile boolean dispatching;

                @Override
                public void onChanged(RunTimeGameState runTimeGameState) {
                    RunTimeGameState latest = latestState;
                    latestState = runTimeGameState;

                    // Wakes awaitState callers only on the change from no state to a first state;
                    // later changes need no wake-up.
                    if (latest == null && runTimeGameState != null) {
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }

                    // A null update still overwrites latestState above, but it is never queued for
                    // listeners, so later getState callers wait for the next non-null value.
                    if (runTimeGameState != null) {
                        pending.set(runTimeGameState);
                    }

                    // Starting the drain and the drain's final emptiness check share this lock, so
                    // an update arriving as the loop ends either is seen by the loop or starts a
                    // new task.
                    synchronized (pending) {
                        if (!dispatching && runTimeGameState != null) {
                            dispatching = true;

                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    RunTimeGameState state;
                                    boolean more;
                                    do {
                                        // Coalescing: if A is being dispatched while B then C
                                        // arrive, pending ends up holding C, so the loop delivers
                                        // C next and B is never sent.
                                        while ((state = pending.getAndSet(null)) != null) {
                                            dispatchState(state);
                                        }

                                        // Re-checks under the lock before clearing the flag;
                                        // without this, a value set just after getAndSet returned
                                        // null could sit undelivered until the next change.
                                        synchronized (pending) {
                                            more = pending.get() != null;
                                            dispatching = more;
                                        }
                                    } while (more);
                                }
                            });
                        }
                    }
                }
            });
        }

        /**
         * Blocks until latestState is non-null, re-checking after every wake-up because notifyAll
         * may come before the value is visible or again be null.
         */
        private RunTimeGameState awaitState() {
            synchronized (lock) {
                RunTimeGameState state = latestState;
                while (state == null) {
                    try {
                        lock.wait();
                        state = latestState;
                    } catch (InterruptedException e) {
                        // An interrupt does not end the wait; the method calls itself and keeps
                        // waiting.
                        state = awaitState();
                    }
                }
                return state;
            }
        }

        @Override
        public RunTimeGameState getState() {
            // The plain get skips the compare-and-set once observing has begun; compareAndSet
            // picks exactly one caller to start it.
            if (!started.get()) {
                if (started.compareAndSet(false, true)) {
                    observeState();
                }
            }

            // Returns the cached state without locking when one exists; otherwise the calling
            // thread blocks in awaitState, possibly indefinitely if no state is ever produced.
            RunTimeGameState state = latestState;
            if (state == null) {
                state = awaitState();
            }

            return state;
        }

        @Override
        public void registerListener(int mode, StateListener l) {
            // Holding the binder monitor means a dispatch in progress cannot see the list
            // mid-change, and the add and first delivery happen as one step.
            synchronized (this) {
                listeners.add(new ListenerEntry(l, mode));
                // dispatchState sends to every registered listener, so existing listeners also get
                // the current state again.
                RunTimeGameState state = latestState;
                if (state != null) {
                    dispatchState(state);
                }
            }
        }

        @Override
        public void unregisterListener(StateListener l) {
            synchronized (this) {
                // A probe entry with mode 0 works because ListenerEntry equality ignores mode;
                // ArrayList.remove drops only the first matching entry if the same listener was
                // added twice.
                listeners.remove(new ListenerEntry(l, 0));
            }
        }
    }

    /**
     * Pairs a remote listener with its receive mode; equality and hashing use only the listener.
     */
    private static class ListenerEntry {

        private final StateListener listener;

        /**
         * 状态接收模式
         */
        private final int mode;

        /**
         * The listener may be null; equals and hashCode handle that case.
         */
        private ListenerEntry(StateListener listener, int mode) {
            this.listener = listener;
            this.mode = mode;
        }

        /**
         * 仅以listener判断相等，忽略mode
         *
         * @param o obj
         * @return true相等
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            // Exact class comparison, so a subclass instance never equals a ListenerEntry.
            if (o == null || o.getClass() != ListenerEntry.class) {
                return false;
            }

            ListenerEntry entry = (ListenerEntry) o;
            return Objects.equals(listener, entry.listener);
        }

        @Override
        public int hashCode() {
            // Uses only the listener, keeping hashCode consistent with equals, which ignores mode.
            return listener == null ? 0 : listener.hashCode();
        }
    }
}
