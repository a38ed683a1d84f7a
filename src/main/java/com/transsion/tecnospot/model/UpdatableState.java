package com.transsion.tecnospot.model;

import androidx.compose.runtime.z0_2;

/**
 * value and observableState start from the same object. Writers must update both together.
 */
public final class UpdatableState<T> {
    public Object value;
    public final z0_2 observableState;

    public UpdatableState(Object initialValue) {
        this.value = initialValue;
        this.observableState = androidx.compose.runtime.p_2.y(initialValue, androidx.compose.runtime.e_2.d);
    }
}
