/*
 * Runs one of two banner callbacks, chosen by variant, and casts its four untyped captures by
 * position to the types that branch needs. Variant 0 handles a tap on a section item: a jump URL
 * starts a coroutine on the captured scope, and otherwise an image URL pushes a route through the
 * navigator. Any other variant sets the stopped value when autoplay is on, from two other captured
 * values, and forces it to TRUE when autoplay is off.
 */
package com.transsion.tecnospot.ui.indep;

import android.content.Context;

import androidx.compose.runtime.o2_2;
import androidx.compose.runtime.z0_2;

import co.touchlab.kermit.Severity;

import com.transsion.tecnospot.model.indep.HomePageSectionConfig;
import com.transsion.tecnospot.model.indep.HomePageSectionData;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class BannerActionLambda implements xq.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Captures are stored in the order given, so a caller must pass them in the layout its variant
     * casts to, or invoke throws ClassCastException.
     */
    public BannerActionLambda(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                HomePageSectionData data = (HomePageSectionData) this.first;
                String jumpUrl = data.jumpUrl;
                // A non-null jumpUrl wins even when imageUrl is also set, and when both are null
                // the tap does nothing.
                if (jumpUrl != null) {
                    kotlinx.coroutines.d0.w((kotlinx.coroutines.CoroutineScope) this.second, null, null, new MallHomePageKt$AdvertisementView$1$3$1$1$1(jumpUrl, (NavigatorController) this.third, (Context) this.fourth, null), 3);
                } else {
                    String url = data.imageUrl;
                    if (url != null) {
                        NavigatorController.push((NavigatorController) this.third,
                                FlutterNavKt.TimedSlideTransition, null, new androidx.compose.runtime.internal.a_2(719226335, new SiteContentLambda(url, 0, (byte) 0), true), 59);
                    }
                }
                return jq.v_2.a;
            default:
                if (((HomePageSectionConfig) this.first).autoplay) {
                    z0_2 stoppedState = (z0_2) this.second;
                    o2_2 visibleState = (z0_2) this.third;
                    o2_2 activeState = (z0_2) this.fourth;
                    // Stopped is true unless both values are true: visible true and active false
                    // gives true, and the log then reads "!!banner is stopped: true".
                    stoppedState.setValue(!((Boolean) visibleState.getValue()).booleanValue() || !((Boolean) activeState.getValue()).booleanValue());
                    androidx.compose.foundation.lazy.layout.s0_2 logger = z8.i_2.d;
                    String message = "!!banner is stopped: " + ((Boolean) stoppedState.getValue()).booleanValue();
                    Severity severity = Severity.Debug;
                    // The message is logged only when the severity held in the logger's a field
                    // orders at or below Debug.
                    if (((z8.d_2) logger.b_3).a.compareTo(severity) <= 0) {
                        logger.H(severity, "", message, null);
                    }
                } else {
                    ((z0_2) this.second).setValue(Boolean.TRUE);
                }
                return jq.v_2.a;
        }
    }
}
