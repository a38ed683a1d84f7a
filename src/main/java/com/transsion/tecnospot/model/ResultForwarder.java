/*
 * Forwards a callback argument into the captured q_2 object through its U method, with the variant
 * choosing the conversion: 0 passes it as a List, 1 passes it as a boolean, and any other value
 * ignores it and passes jq.v_2.a.
 */
package com.transsion.tecnospot.model;

import java.util.List;

import kotlinx.coroutines.k1_2;

public final class ResultForwarder implements xq.k {

    public final int data1;

    @Override
    public final Object invoke(Object p1) {

        Boolean result;

        switch (this.data1) {
            case 0:
                this.data2.U((List) p1);
                return jq.v_2.a;

            case 1:

                result = (Boolean) p1;
                // A null Boolean is forwarded as false rather than null.
                Boolean value = result != null ? result.booleanValue() : false;

                this.data2.U(value);
                return jq.v_2.a;

            default:

                k1_2 completable;

                completable = this.data2;

                jq.v_2 unit = jq.v_2.a;

                completable.U(unit);

                return unit;
        }
    }

    public final kotlinx.coroutines.q_2 data2;

    public ResultForwarder(kotlinx.coroutines.q_2 continuation, int variant) {
        this.data1 = variant;
        this.data2 = continuation;
    }
}
