package net.calnevio.store.runtime.process;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import lib.store.core.runtime.SingletonHolder;

/**
 * ProcessManagerService's binder: hands out the game processes' slots (GameActivity1-6, each in a
 * process of its own), one a game, the same slot again to a game that holds one; -1 when all are
 * taken. A slot is freed when its game ends.
 */
public class AppContext extends Binder {
    public static final int TRANSACTION_ACQUIRE = FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_RELEASE = FIRST_CALL_TRANSACTION + 1;

    static final SingletonHolder<AppContext> instance = new SingletonHolder<AppContext>() {
        @Override
        protected AppContext create() {
            return new AppContext();
        }
    };

    private final String[] games = new String[6];

    /** The slot (1-6) that the game runs in, or -1 when none is free. */
    public synchronized int acquire(String game) {
        int free = -1;
        for (int i = games.length - 1; i >= 0; i--) {
            if (game.equals(games[i])) {
                return i + 1;
            }
            if (games[i] == null) {
                free = i;
            }
        }
        if (free >= 0) {
            games[free] = game;
        }
        return free < 0 ? -1 : free + 1;
    }

    public synchronized void release(int slot) {
        if (slot >= 1 && slot <= games.length) {
            games[slot - 1] = null;
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == TRANSACTION_ACQUIRE) {
            reply.writeInt(acquire(data.readString()));
            return true;
        }
        if (code == TRANSACTION_RELEASE) {
            release(data.readInt());
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
