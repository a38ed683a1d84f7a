/*
 * Kind picks one of five behaviors over a single captured object. Kind 0 writes p1 into a float
 * state; kind 1 forwards the composer to captured content with flags 6; kinds 2 and 3 run a
 * transition's pop or push animation with the fraction in p1; any other kind decides for a WebView
 * request whether the URL is handled outside the WebView. Only the default branch returns a
 * Boolean; the others return jq.v_2.a.
 */
package com.transsion.tecnospot.ui.widget;

import android.content.Context;
import android.webkit.WebView;

import com.transsion.tecnospot.model.SpecialUtil;

/**
 * Two-argument callbacks used by widget composables, selected by {@code kind}.
 */
public final class WidgetDispatchLambda implements xq.n_2 {
    public final int kind;
    /**
     * Its type depends on kind: float state, composable content, PopAnimate, PushAnimate or
     * Context.
     */
    public final Object captured;

    public WidgetDispatchLambda(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        boolean z = false;
        jq.v_2 unit = jq.v_2.a;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.y0_2 floatState = (androidx.compose.runtime.y0_2) captured;
                    float floatValue = (Float) p1;
                    ((Float) p2).getClass();
                    ((androidx.compose.runtime.g2_2) floatState).i(floatValue);
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) captured;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                    int intValue = (Integer) p2;
                    TransAnimation defaultAnimation = FlutterNavKt.defaultAnimation;
                    // z is still false here, so z1 is true unless the two low bits equal 2.
                    boolean z1 = (intValue & 3) != 2 ? true : z;
                    int i = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(i, z1)) {
                        // Passes the fixed flags 6 rather than the incoming bits.
                        content.invoke(composer, Integer.valueOf(6));
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 2:
                {
                    PopAnimate animate = (PopAnimate) captured;
                    Float fraction = (Float) p1;
                    fraction.floatValue();
                    ((Float) p2).floatValue();
                    // Pop passes target before current, while push below passes current before
                    // target.
                    animate.transition.popAnim.invoke(fraction, animate.target, animate.current);
                    return unit;
                }
            case 3:
                {
                    PushAnimate animate = (PushAnimate) captured;
                    Float fraction = (Float) p1;
                    fraction.floatValue();
                    ((Float) p2).floatValue();
                    animate.transition.pushAnim.invoke(fraction, animate.current, animate.target);
                    return unit;
                }
            default:
                {
                    // true when the WebView must not load the URL itself
                    Context context = (Context) captured;
                    WebView view = (WebView) p1;
                    com.quanonia.composewebview.t_2 request = (com.quanonia.composewebview.t_2) p2;
                    // A null request leaves z false, so the WebView keeps the load.
                    if (request != null) {
                        if (kotlin.text.u_2.g0(request.a(), "tel:", false)) {
                            SpecialUtil.Companion companion = SpecialUtil.Companion;
                            SpecialUtil.Companion.openExternalLink(context, request.a(), null);
                            z = true;
                        } else if (kotlin.text.u_2.g0(request.a(), "tecno://spot", false)) {
                            SpecialUtil.Companion companion = SpecialUtil.Companion;
                            SpecialUtil.Companion.openAppLink(context, request.a(), null, null, 12);
                            z = true;
                        } else {
                            SpecialUtil.Companion companion = SpecialUtil.Companion;
                            if (!SpecialUtil.Companion.isUrlAllowed(request.a())) {
                                z = true;
                            }
                        }
                    }
                    return z;
                }
        }
    }
}
