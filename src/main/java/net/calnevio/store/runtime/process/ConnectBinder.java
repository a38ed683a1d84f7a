package net.calnevio.store.runtime.process;

import android.os.Binder;

import lib.store.core.runtime.SingletonHolder;

/** ConnectService's binder: a game process's connection, alive while its process lives. */
class ConnectBinder extends Binder {
    static final SingletonHolder<ConnectBinder> instance = new SingletonHolder<ConnectBinder>() {
        @Override
        protected ConnectBinder create() {
            return new ConnectBinder();
        }
    };
}
