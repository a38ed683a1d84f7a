package com.transsion.tecnospot.model;

import androidx.compose.runtime.l2_2;
import androidx.compose.runtime.z0_2;

/**
 * Pairs a loading state, which starts as Initial, with a holder of the last value. setLoading and
 * setError leave the held value untouched.
 */
public final class CachedLoadableValue<T> {
    public final z0_2 state = androidx.compose.runtime.p_2.z(LoadingState.Initial.instance);
    public final UpdatableState updatable;

    public CachedLoadableValue(T initial) {
        updatable = new UpdatableState(initial);
    }

    public final LoadingState getLoadingState() {
        return (LoadingState) ((l2_2) state).getValue();
    }

    /**
     * Returns null unless the state is Ok, even though the holder still keeps its last value after
     * setLoading or setError.
     */
    public final Object getOkValue() {
        if (getLoadingState() instanceof LoadingState.Ok) {
            return ((l2_2) updatable.observableState).getValue();
        }
        return null;
    }

    // The block mutates the cached value in place; the observable state is then refreshed with it
    public final void update(xq.k block) {
        UpdatableState updatable = this.updatable;
        block.invoke(updatable.value);
        ((l2_2) updatable.observableState).setValue(updatable.value);
        ((l2_2) state).setValue(new LoadingState.Ok(updatable));
    }

    public final void setLoading() {
        ((l2_2) state).setValue(LoadingState.Loading.instance);
    }

    public final void setError(Throwable err) {
        ((l2_2) state).setValue(new LoadingState.Err(err));
    }

    /**
     * Stores the value before switching to Ok, so a reader reacting to Ok already sees the new
     * data.
     */
    public final void setValue(T newData) {
        UpdatableState updatable = this.updatable;
        updatable.value = newData;
        ((l2_2) updatable.observableState).setValue(newData);
        ((l2_2) state).setValue(new LoadingState.Ok(updatable));
    }
}
