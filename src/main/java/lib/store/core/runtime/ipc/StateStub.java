package lib.store.core.runtime.ipc;

import android.os.Binder;

import lib.store.core.runtime.StateListener;
import net.calnevio.store.runtime.bean2.RunTimeGameState;

/** The binder that CheckCoreService hands to those who bind it: the core check's state and its listeners. */
public abstract class StateStub extends Binder {

    /** The latest state, waiting for the first one. */
    public abstract RunTimeGameState getState();

    public abstract void registerListener(int mode, StateListener l);

    public abstract void unregisterListener(StateListener l);
}
