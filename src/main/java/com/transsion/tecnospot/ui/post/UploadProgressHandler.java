/*
 * Updates the compose state held by an UploadFileItem in response to upload callbacks. Kind 0
 * resets the item's upload state to its initial value. Kind 1 and any other kind write the
 * received Float into the item's progress state.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.UploadFileItem;

public final class UploadProgressHandler implements xq.k {
    public final int kind;
    public final UploadFileItem item;

    public UploadProgressHandler(UploadFileItem uploadFileItem, int kind) {
        this.kind = kind;
        this.item = uploadFileItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The reset happens whether the Throwable is null or not; obj must be null or a
                // Throwable, or the cast fails.
                Throwable th = (Throwable) obj;
                UpdatableState uploadState = this.item.uploadState;
                // Restore the initial upload state once the upload finishes
                Object initial = uploadState.initialValue;
                ((androidx.compose.runtime.l2_2) uploadState.state).setValue(initial);
                return jq.v_2.a;
            }
            case 1: {
                // obj must be a non-null Float, because a null fails on unboxing with
                // NullPointerException.
                float progress = (Float) obj;
                ((androidx.compose.runtime.l2_2) this.item.progress).setValue(Float.valueOf(progress));
                return jq.v_2.a;
            }
            default:
                float progress2 = (Float) obj;
                ((androidx.compose.runtime.l2_2) this.item.progress).setValue(Float.valueOf(progress2));
                return jq.v_2.a;
        }
    }
}
