/*
 * Updates state on a captured UploadFileItem. Variant 0 ignores its argument and writes the upload
 * state's initialValue back into its observable state. Every other variant casts the argument to
 * Float and stores it in the item's progress state.
 */
package com.transsion.tecnospot.model;

import androidx.compose.runtime.l2_2;

public final class UploadProgressUpdater implements xq.k {

    public final int data1;

    @Override
    public final Object invoke(Object p1) {

        Object value;
        UpdatableState progressState;

        switch (this.data1) {
            case 0:
                // reset the upload state to its initial value
                progressState = this.data2.uploadState;
                value = progressState.initialValue;
                ((l2_2) progressState.observableState).setValue(value);
                return jq.v_2.a;
            case 1:
                // A non-Float argument fails here with ClassCastException, while null is stored as
                // is.
                Float f = (Float)p1;
                ((l2_2) this.data2.progress).setValue(f);
                return jq.v_2.a;
            default:
                Float f2 = (Float)p1;
                ((l2_2) this.data2.progress).setValue(f2);
                return jq.v_2.a;
        }
    }

    public final UploadFileItem data2;

    public UploadProgressUpdater(UploadFileItem item, int variant) {
        this.data1 = variant;
        this.data2 = item;
    }
}
