/*
 * Fills the Bundle passed to invoke with a status flag and an action type, both captured at
 * construction. The boolean is stored as an int (1 for true, 0 for false) under "status", and the
 * string is stored under "action_type".
 */
package com.transsion.tecnospot.ui.post;

import android.os.Bundle;

public final class BundleStatusWriter implements xq.k {
    public final int kind;
    public final boolean status;
    public final String actionType;

    public BundleStatusWriter(int i, String str, boolean z) {
        this.kind = i;
        this.status = z;
        this.actionType = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Bundle; any other type throws ClassCastException before anything
        // is written.
        final Bundle bundle = (Bundle) obj;
        // Both branches write the same entries, so kind does not change the result: with status
        // false and actionType "like", the bundle ends with status=0 and action_type="like".
        switch (kind) {
            case 0:
                bundle.putInt("status", this.status ? 1 : 0);
                bundle.putString("action_type", this.actionType);
                break;
            default:
                bundle.putInt("status", this.status ? 1 : 0);
                bundle.putString("action_type", this.actionType);
                break;
        }
        return jq.v_2.a;
    }
}
