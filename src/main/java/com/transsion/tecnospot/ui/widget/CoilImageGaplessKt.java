package com.transsion.tecnospot.ui.widget;

import android.content.Context;
import android.os.Trace;

import java.util.Objects;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Async image loading that keeps the last drawn painter and can add a crossfade or draw a video
 * frame.
 */
public final class CoilImageGaplessKt {
    /**
     * Bits of defaultFlags mark parameters to default: 4 modifier, 8 alignment, 0x10 contentScale,
     * 0x20 alpha, 0x40 colorFilter, 0x80 and 0x100 the two flags, 0x200 videoFrame, 0x400 options,
     * 0x800 onState, 0x1000 crossfade.
     */
    public static final void AsyncImageEx(Object model, String contentDescription, androidx.compose.ui.o_2 modifier,
            androidx.compose.ui.e_2 alignment, androidx.compose.ui.layout.h contentScale, float alpha,
            androidx.compose.ui.graphics.w_2 colorFilter, boolean unusedFlag, boolean unusedFlagDefaultTrue,
            boolean videoFrame, i9.g_2 options, xq.k onState, boolean crossfade, androidx.compose.runtime.j_2 composer,
            int changed, int changed1, int defaultFlags) {
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        composerImpl.f0(397548629);
        int dirty;
        // If the caller left a slot at 0, it is filled from the check: model's slot becomes 4 when
        // h(model) is true and 2 otherwise. The other slots follow the same pattern.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(model) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(contentDescription) ? 32 : 16;
        }
        int modifierDefault = defaultFlags & 4;
        androidx.compose.ui.o_2 modifier1;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifier1 = modifier;
        } else if ((changed & 0x180) == 0) {
            modifier1 = modifier;
            dirty |= composerImpl.f(modifier) ? 256 : 128;
        } else {
            modifier1 = modifier;
        }
        int alignmentDefault = defaultFlags & 8;
        if (alignmentDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.f(alignment) ? 2048 : 1024;
        }
        int contentScaleDefault = defaultFlags & 0x10;
        if (contentScaleDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.f(contentScale) ? 16384 : 8192;
        }
        int alphaDefault = defaultFlags & 0x20;
        if (alphaDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.c(alpha) ? 131072 : 65536;
        }
        int colorFilterDefault = defaultFlags & 0x40;
        androidx.compose.ui.graphics.w_2 colorFilter1;
        if (colorFilterDefault != 0) {
            dirty |= 0x180000;
            colorFilter1 = colorFilter;
        } else {
            colorFilter1 = colorFilter;
            if ((changed & 0x180000) == 0) {
                dirty |= composerImpl.f(colorFilter) ? 1048576 : 524288;
            }
        }
        int videoFrameDefault = defaultFlags & 0x200;
        if (videoFrameDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.g(videoFrame) ? 536870912 : 268435456;
        }
        int optionsDefault = defaultFlags & 0x400;
        int dirty1;
        if (optionsDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.h(options) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int onStateDefault = defaultFlags & 0x800;
        if (onStateDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.h(onState) ? 32 : 16;
        }
        int crossfadeDefault = defaultFlags & 0x1000;
        int dirty2;
        if (crossfadeDefault != 0) {
            dirty2 = dirty1 | 0x180;
        } else {
            dirty2 = (changed1 & 0x180) == 0 ? dirty1 | (composerImpl.g(crossfade) ? 256 : 128) : dirty1;
        }
        i9.g_2 options1;
        androidx.compose.ui.e_2 alignment1;
        float alpha1;
        androidx.compose.ui.layout.h contentScale1;
        androidx.compose.ui.graphics.w_2 colorFilter2;
        xq.k onState1;
        // The body is skipped only when (dirty & 0x10092493) equals 269034642 and (dirty2 & 0x93)
        // equals 146. The two flags have no bits in these masks, so changing only them never
        // forces a rerun.
        if (composerImpl.U(dirty & 1, (dirty & 0x10092493) != 269034642 || (dirty2 & 0x93) != 146)) {
            // Defaults are applied only on this path. The skip path passes on the arguments
            // unchanged.
            modifier1 = modifierDefault != 0 ? androidx.compose.ui.l_2.a : modifier1;
            androidx.compose.ui.e_2 alignment2 = alignmentDefault != 0 ? androidx.compose.ui.b.e : alignment;
            androidx.compose.ui.layout.t0 defaultContentScale = androidx.compose.ui.layout.g_2.b;
            androidx.compose.ui.layout.h contentScale2 = contentScaleDefault != 0 ? defaultContentScale : contentScale;
            if (alphaDefault != 0) {
                alpha = 1.0F;
            }
            if (colorFilterDefault != 0) {
                colorFilter1 = null;
            }
            unusedFlag = (defaultFlags & 0x80) != 0 ? false : unusedFlag;
            unusedFlagDefaultTrue = (defaultFlags & 0x100) != 0 ? true : unusedFlagDefaultTrue;
            if (videoFrameDefault != 0) {
                videoFrame = false;
            }
            if (optionsDefault != 0) {
                options1 = null;
            } else {
                options1 = options;
            }
            if (onStateDefault != 0) {
                onState1 = null;
            } else {
                onState1 = onState;
            }
            if (crossfadeDefault != 0) {
                crossfade = false;
            }
            composerImpl.d0(2147216653);
            composerImpl.p(false);
            // Each of the three states is built once: stateHolder and painterState start as null,
            // and loadedState starts as false.
            Object stateHolderValue = composerImpl.R();
            androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
            if (stateHolderValue == empty) {
                stateHolderValue = androidx.compose.runtime.p_2.z(null);
                composerImpl.o0(stateHolderValue);
            }
            androidx.compose.runtime.z0_2 stateHolder = (androidx.compose.runtime.z0_2) stateHolderValue;
            Object painterStateValue = composerImpl.R();
            if (painterStateValue == empty) {
                painterStateValue = androidx.compose.runtime.p_2.z(null);
                composerImpl.o0(painterStateValue);
            }
            androidx.compose.runtime.z0_2 painterState = (androidx.compose.runtime.z0_2) painterStateValue;
            Object loadedStateValue = composerImpl.R();
            if (loadedStateValue == empty) {
                loadedStateValue = androidx.compose.runtime.p_2.z(Boolean.FALSE);
                composerImpl.o0(loadedStateValue);
            }
            androidx.compose.runtime.z0_2 loadedState = (androidx.compose.runtime.z0_2) loadedStateValue;
            h9.c_2 requestBuilder = new h9.c_2((Context) composerImpl.j(androidx.compose.ui.platform.a0_2.b));
            requestBuilder.c = model;
            if (options1 != null) {
                requestBuilder.e(options1);
            }
            // The frame percent is stored twice, as text under "coil#videoFramePercent" and as a
            // Double under n9.a_2.d. Keep the two values equal.
            if (videoFrame) {
                // Decode the frame at 40% of the video's duration.
                String framePercentText = String.valueOf(0.4);
                if (framePercentText != null) {
                    requestBuilder.d().put("coil#videoFramePercent", framePercentText);
                } else {
                    requestBuilder.d().remove("coil#videoFramePercent");
                }
                coil3.i_2 extras = requestBuilder.c();
                Double framePercent = 0.4;
                extras.a.put(n9.a_2.d, framePercent);
            }
            h9.f_2 request = requestBuilder.a();
            coil3.n_2 imageLoader = (coil3.n_2) OnceCoilImageLoader.imageLoader.a();
            // The callback is rebuilt only when onState's slot in dirty2 equals 32. Otherwise the
            // stored callback is kept.
            int onStateChanged = (dirty2 & 0x70) == 32 ? 1 : 0;
            Object stateCallbackValue = composerImpl.R();
            if (onStateChanged != 0 || stateCallbackValue == empty) {
                stateCallbackValue = new AsyncImageStateCallback(onState1, painterState, stateHolder, loadedState);
                composerImpl.o0(stateCallbackValue);
            }
            xq.k stateCallback = (xq.k) stateCallbackValue;
            androidx.compose.material3.j_2 transform = coil3.compose.i_2.A;
            coil3.compose.b modelEqualityDelegate = (coil3.compose.b) composerImpl.j(coil3.compose.q_2.a);
            composerImpl.d0(-1242991349);
            // The finally block ends the trace section even if building the painter throws.
            Trace.beginSection("rememberAsyncImagePainter");
            androidx.compose.ui.graphics.painter.c_2 painter;
            try {
                h9.f_2 request1 = a9.i_2.c(request, composerImpl);
                a9.i_2.f(request1);
                coil3.compose.c_2 input = new coil3.compose.c_2(imageLoader, request1, modelEqualityDelegate);
                Object asyncPainterValue = composerImpl.R();
                // The painter is built once. The fields below are reassigned on every run, so new
                // values take effect without creating a new painter.
                if (asyncPainterValue == empty) {
                    asyncPainterValue = new coil3.compose.i_2(input);
                    composerImpl.o0(asyncPainterValue);
                }
                coil3.compose.i_2 asyncPainter = (coil3.compose.i_2) asyncPainterValue;
                painter = asyncPainter;
                Object scopeValue = composerImpl.R();
                if (scopeValue == empty) {
                    scopeValue = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, composerImpl);
                    composerImpl.o0(scopeValue);
                }
                asyncPainter.l = (kotlinx.coroutines.b0_2) scopeValue;
                asyncPainter.n = transform;
                asyncPainter.p = stateCallback;
                asyncPainter.q = defaultContentScale;
                asyncPainter.r = 1;
                asyncPainter.v = a9.i_2.a(composerImpl);
                asyncPainter.n(input);
                composerImpl.p(false);
            } finally {
                Trace.endSection();
            }
            // A painter kept from an earlier load replaces the fresh one to avoid a gap between images.
            androidx.compose.ui.graphics.painter.c_2 keptPainter = (androidx.compose.ui.graphics.painter.c_2) painterState.getValue();
            if (keptPainter != null) {
                painter = keptPainter;
            }
            androidx.compose.runtime.internal.a_2 content = e2.b.d(917803303, true,
                    new AsyncImageContent(contentDescription, modifier1, alignment1 = alignment2, contentScale1 = contentScale2, alpha1 = alpha, colorFilter2 = colorFilter1), composerImpl);
            // Without crossfade, the content draws the painter directly.
            if (!crossfade) {
                composerImpl.d0(-2145111768);
                content.invoke(painter, composerImpl, Integer.valueOf(56));
                composerImpl.p(false);
            } else {
                composerImpl.d0(-2145057859);
                // A change in either the painter or the loaded flag starts a transition.
                // requireNonNull would throw on null, but loadedState starts as false.
                Pair pair = new Pair<>(painter, Objects.requireNonNull((Boolean) loadedState.getValue()));
                Object transitionValue = composerImpl.R();
                if (transitionValue == empty) {
                    transitionValue = new com.transsion.tecnospot.ui.member.MemberUiLambda(27);
                    composerImpl.o0(transitionValue);
                }
                androidx.compose.animation.d_2.b(pair, null, (xq.k) transitionValue, null, "AsyncImageEx_Crossfade", null,
                        e2.b.d(498212743, true, new CrossfadeContent(content, 0), composerImpl), composerImpl, 1597832, 42);
                composerImpl.p(false);
            }
        } else {
            // On skip, the incoming arguments are carried forward so the restart below reuses
            // them.
            composerImpl.X();
            alignment1 = alignment;
            contentScale1 = contentScale;
            options1 = options;
            alpha1 = alpha;
            colorFilter2 = colorFilter1;
            onState1 = onState;
        }
        androidx.compose.runtime.o1_2 restartScope = composerImpl.t();
        // The restart gets the resolved arguments along with the original changed and
        // defaultFlags, so defaults resolve the same way on a rerun.
        if (restartScope != null) {
            restartScope.d = new AsyncImageExRestart(model, contentDescription, modifier1, alignment1, contentScale1, alpha1, colorFilter2, unusedFlag, unusedFlagDefaultTrue, videoFrame, options1, onState1, crossfade, changed, changed1, defaultFlags);
        }
    }
}
