/*
 * Runs one of six small tasks on a captured target whose type depends on the variant. The tasks
 * are: check whether a MultiSourcePagingMerger's sources are exhausted, compute a coupon's time
 * sum, store fr.k.b() in a mutable state and log it, snapshot three values from a lazy list state,
 * pass a byte array to io.ktor.utils.io.m_2.a, or call update(null) on a Screen. The constructor
 * does not check that the target fits the variant, so a mismatch surfaces as a ClassCastException
 * only when the task is invoked.
 */
package com.transsion.tecnospot.model;

import androidx.compose.runtime.l2_2;
import androidx.compose.runtime.z0_2;

import co.touchlab.kermit.Severity;

import com.transsion.tecnospot.ui.widget.Screen;

import java.util.ArrayList;

import kotlin.Triple;

public final class TaskSupplier implements xq.a_2 {

    public final int data1;

    @Override
    public final Object invoke() {

        switch (this.data1) {
            case 0:
                // true when no source has more pages
                ArrayList sources = ((MultiSourcePagingMerger) this.data2).sources;
                if (!sources.isEmpty()) {
                    int size = sources.size();
                    for (int i = 0; i < size; i++) {
                        Object source = sources.get(i);
                        // Returns false at the first source whose hasMore state is true; an empty
                        // list skips the loop and yields true.
                        if ((Boolean) ((l2_2) ((MultiSourcePagingMerger.SourceState) source).hasMore).getValue()) {
                            return false;
                        }
                    }
                }

                return true;

            case 1:
                Coupon coupon = (Coupon) this.data2;
                // This is the same sum as in the activity's server-time supplier, built from the
                // coupon's mark and serverTime, but with no null check on mark.
                return fr.a_2.d(fr.l_2.b(coupon.mark)) + coupon.serverTime;

            case 2:

                z0_2 mutableState;

                long now;
                androidx.compose.foundation.lazy.layout.s0_2 logger;

                mutableState = (z0_2) this.data2;

                now = fr.k.b();

                mutableState.setValue(new fr.l_2(now));

                logger = z8.i_2.d;
                Severity severity = Severity.Debug;
                // The message is logged only when the severity held in the logger's config
                // compares at or below Debug.
                if (((z8.d_2) logger.b_3).a.compareTo(severity) <= 0) {
                    logger.H(severity, "", "!!DynamiteExposureDurationEffect() start", null);
                }
                return jq.v_2.a;

            case 3:
                androidx.compose.foundation.lazy.d0 listState = (androidx.compose.foundation.lazy.d0) this.data2;
                return new Triple<>(
                        listState.h(),
                        listState.e.b(),
                        listState.j.b()
                );
            case 4:
                byte[] bytes = (byte[]) this.data2;
                jq.g_2 lazyHolder = RemoteApi.lazyHolder;
                return io.ktor.utils.io.m_2.a(bytes);
            default:
                ((Screen) this.data2).update(null);

                return jq.v_2.a;
        }
    }

    public final Object data2;

    public TaskSupplier(Object target, int variant) {
        super();
        this.data1 = variant;
        this.data2 = target;
    }
}
