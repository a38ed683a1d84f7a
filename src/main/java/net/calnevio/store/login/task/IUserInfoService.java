/*
 * Serves one shared binder to bound clients so they can read the current login state and subscribe
 * to changes. The binder mirrors the user info and login status published by LoginStateProvider's
 * LiveData into volatile fields. When a ready status arrives, it wakes threads blocked in
 * getLoginState and, on a background executor, pushes a UserInfoAndStatus to every registered
 * listener. The listener list is guarded by the binder's own monitor, and the separate lock object
 * is used only for the wait and notify handshake.
 */
package net.calnevio.store.login.task;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Observer;

import net.calnevio.store.login.ILoginService;
import net.calnevio.store.login.LoginStatusListener;
import net.calnevio.store.login.state.LoginStateProvider;
import common.app.core.executor.BackgroundExecutor;
import lib.store.core.runtime.SingletonHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import net.calnevio.store.login.table.UserInfo;
import net.calnevio.store.login.table.UserInfoAndStatus;

public class IUserInfoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same instance, so all clients share one listener list and one cached
        // state.
        return LoginStateBinder.INSTANCE.get();
    }

    /**
     * Equality follows the wrapped listener, which lets removeListener remove a freshly built
     * holder. A listener added twice sits in the list twice, and one removal drops only the first
     * entry.
     */
    private static class ListenerHolder {
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ListenerHolder that = (ListenerHolder) o;
            return Objects.equals(listener, that.listener);
        }

        @Override
        public int hashCode() {
            return listener != null ? listener.hashCode() : 0;
        }

        private final LoginStatusListener listener;

        private ListenerHolder(LoginStatusListener listener) {
            this.listener = listener;
        }


    }

    private static class LoginStateBinder extends ILoginService.LoginServiceStub {

        private static final SingletonHolder<LoginStateBinder> INSTANCE =
                new SingletonHolder<LoginStateBinder>() {
                    @Override
                    protected LoginStateBinder create() {
                        return new LoginStateBinder();
                    }
                };

        private final Object lock = new Object();
        private volatile Integer loginStatus;
        private volatile UserInfo userInfo;
        private final ArrayList<ListenerHolder> listeners = new ArrayList<>();

        private LoginStateBinder() {
            // Only caches the latest user info; listeners are notified on status changes, not on
            // user info changes.
            LoginStateProvider.userInfoLiveData().observeForever(new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    LoginStateBinder.this.userInfo = userInfo;
                }
            });
            LoginStateProvider.loginStatusLiveData().observeForever(new Observer<Integer>() {
                @Override
                public void onChanged(final Integer status) {
                    // Stored before the ready check and notifyAll, so a woken waiter sees the
                    // ready value when its loop re-reads loginStatus.
                    loginStatus = status;
                    if (!isStatusReady(status)) {
                        return;
                    }
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                    // Listeners are called off the observer's thread, with user info read fresh
                    // from LoginStateProvider rather than from the cached field.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            notifyListeners(LoginStateProvider.currentUserInfo(), status);
                        }
                    });
                }
            });
        }

        // status 1 is treated as not yet settled
        private static boolean isStatusReady(Integer status) {
            return status != null && status.intValue() != 1;
        }

        /**
         * Takes the binder's monitor, the same one addListener and removeListener use, so they
         * cannot change the list mid-loop. A listener whose call throws is removed through the
         * iterator, so delivery to the rest continues.
         */
        private synchronized void notifyListeners(UserInfo userInfo, int status) {
            if (listeners.size() <= 0) {
                return;
            }
            UserInfoAndStatus userInfoAndStatus =
                    new UserInfoAndStatus(userInfo, status);
            for (Iterator<ListenerHolder> iterator = this.listeners.iterator();
                    iterator.hasNext(); ) {
                ListenerHolder listenerHolder = iterator.next();
                try {
                    listenerHolder.listener.onStatusChanged(userInfoAndStatus);
                } catch (Exception e) {
                    iterator.remove();
                }
            }
        }

        /**
         * Blocks until a ready status is cached and the status observer calls notifyAll. An
         * interrupt is swallowed, and the wait starts again.
         */
        private void awaitStatus() {
            synchronized (lock) {
                while (!isStatusReady(loginStatus)) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // keep waiting
                    }
                }
            }
        }

        @Override
        public void onStatusChanged(UserInfoAndStatus status) {

        }

        @Override
        public void addListener(LoginStatusListener listener) {
            // If a ready status is already cached, the new listener gets the current state at once
            // and is dropped again if that call throws; otherwise it waits for the next ready
            // status.
            synchronized (this) {
                ListenerHolder holder = new ListenerHolder(listener);
                listeners.add(holder);
                Integer status = loginStatus;
                if (!isStatusReady(status)) {
                    return;
                }
                try {
                    listener.onStatusChanged(new UserInfoAndStatus(userInfo, status));
                } catch (Exception e) {
                    listeners.remove(holder);
                }
            }

        }

        @Override
        public void removeListener(LoginStatusListener listener) {
            synchronized (this) {
                listeners.remove(new ListenerHolder(listener));
            }
        }

        @Override
        public UserInfoAndStatus getLoginState() {
            // Returns at once when a ready status is cached; otherwise it blocks, so it must not
            // be called on the thread that delivers LiveData updates, because that thread is the
            // one that would set the status.
            if (!isStatusReady(this.loginStatus)) {
                awaitStatus();
            }
            return new UserInfoAndStatus(userInfo, loginStatus);
        }
    }
}
