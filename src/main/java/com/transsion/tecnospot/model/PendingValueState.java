package com.transsion.tecnospot.model;

import androidx.compose.runtime.l2_2;
import androidx.compose.runtime.z0_2;

/**
 * Starts in Loading even though a value is given at construction.
 */
@jq.d_2
public final class PendingValueState<T> {
    public final z0_2 state = androidx.compose.runtime.p_2.z(PendingValue.Loading.INSTANCE);
    public final z0_2 valueState;
    public Object value;

    public PendingValueState(Object newValue) {
        this.value = newValue;
        this.valueState = androidx.compose.runtime.p_2.y(newValue, androidx.compose.runtime.e_2.d);
    }

    public final PendingValue getState() {
        return (PendingValue) ((l2_2) this.state).getValue();
    }

    public final void setSuccess(Object newValue) {
        this.value = newValue;
        ((l2_2) this.valueState).setValue(newValue);
        ((l2_2) this.state).setValue(new PendingValue.Success(this.value));
    }

    /**
     * setLoading and setFailure change only the state. value keeps the last successful data.
     */
    public final void setLoading() {
        ((l2_2) this.state).setValue(PendingValue.Loading.INSTANCE);
    }

    public final void setFailure(Throwable err) {
        ((l2_2) this.state).setValue(new PendingValue.Failure(err));
    }

    /**
     * Publishes the current value again as a new Success, even if it has not changed.
     */
    public final void refresh() {
        setSuccess(this.value);
    }
}
