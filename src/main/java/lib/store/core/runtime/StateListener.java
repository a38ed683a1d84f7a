package lib.store.core.runtime;

import android.os.RemoteException;

import net.calnevio.store.runtime.bean2.RunTimeGameState;

/** Told each new state of the game runtime's core check (CheckCoreService). */
public interface StateListener {
    void onStateChanged(RunTimeGameState state) throws RemoteException;
}
