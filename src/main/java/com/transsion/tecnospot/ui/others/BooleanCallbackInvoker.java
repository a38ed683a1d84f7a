/*
 * Adapts a callback for use as a one-argument xq.k: the argument is cast to j2.a_2 and not passed
 * on, and the boxed stored boolean goes to the callback instead.
 */
package com.transsion.tecnospot.ui.others;

/**
 * Invokes the callback with the stored [value].
 */
public final class BooleanCallbackInvoker implements xq.k {
    public final boolean value;
    public final xq.k callback;

    public BooleanCallbackInvoker(xq.k callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke(Object offset) {
        // A null argument passes this cast, but a non-null argument of another type throws
        // ClassCastException before the callback runs.
        j2.a_2 offsetValue = (j2.a_2) offset;
        Boolean valueV_ = value;
        callback.invoke(valueV_);
        return jq.v_2.a;
    }
}
