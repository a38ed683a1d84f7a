/*
 * Runs one of five actions chosen by kind, using target, extra and flag, whose types differ per
 * kind. Kind 0 hands a TopicDetailPageKt$PostsView$2$1$1 to d0.w on the scope in target. Kind 1
 * pops a Screen. Kind 2 prints sizes. Kind 3 runs an optional action and then may pop a navigator.
 * Any other kind pops the navigator and, when flag is false, calls startImmediatelyFinishActivity.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;
import android.util.DisplayMetrics;

import com.transsion.tecnospot.model.AndroidUtil;
import com.transsion.tecnospot.ui.ScreenScaleType;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

/**
 * Runs one of several deferred actions, selected by [kind].
 */
public final class DeferredActionRunner implements xq.a_2 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object extra;

    /**
     * General form. The kind given must match the types of target and extra, because invoke casts
     * both per kind.
     */
    public DeferredActionRunner(Object target, int kind, Object extra, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Form whose extra is a z0_2. Kinds 1 and 2 read it through getValue when invoked, not at
     * construction.
     */
    public DeferredActionRunner(boolean flag, Object target, androidx.compose.runtime.z0_2 state, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.extra = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final TopicDetailPageModel model = (TopicDetailPageModel) extra;
                // flag and the TopicDetailPageModel in extra are passed into the new
                // TopicDetailPageKt$PostsView$2$1$1, which goes to d0.w together with the scope
                // held by target.
                kotlinx.coroutines.d0.w((kotlinx.coroutines.b0_2) target, null, null, new TopicDetailPageKt$PostsView$2$1$1(flag, model, null), 3);
                return jq.v_2.a;
            }
            case 1: {
                final Screen screen = (Screen) target;
                final boolean visible = ((Boolean) ((androidx.compose.runtime.z0_2) extra).getValue()).booleanValue();
                // The pop needs three things: a true state, a true flag, and no pop already
                // animating. That last check means repeated calls during the pop animation do
                // nothing.
                if (visible && flag && !screen.isAnimatingPop()) {
                    screen.pop(null);
                }
                return jq.v_2.a;
            }
            case 2: {
                final DisplayMetrics metrics = (DisplayMetrics) target;
                final androidx.compose.runtime.z0_2 state = (androidx.compose.runtime.z0_2) extra;
                final ScreenScaleType scale = (ScreenScaleType) state.getValue();
                final int width = metrics.widthPixels;
                final int height = metrics.heightPixels;
                final boolean halfExpand = flag;
                boolean z = halfExpand;
                int w = width;
                int h = height;
                // Only writes flag, scale, width and height to standard output, for example
                // "!!OsDialogFrameNoDpi: true, <scale>, 1080, 2400". No state changes.
                final String msg = "!!OsDialogFrameNoDpi: " + z + ", " + scale + ", " + w + ", " + h;
                System.out.println(msg);

                return jq.v_2.a;
            }
            case 3: {
                final xq.a_2 action = (xq.a_2) target;
                final NavigatorController navigator = (NavigatorController) extra;
                // action may be null. When present it runs first, and the pop follows only when
                // flag is true.
                if (action != null) action.invoke();
                if (flag) NavigatorController.popSync$default(navigator, null, null, 7);
                return jq.v_2.a;
            }
            default: {
                final NavigatorController navigator = (NavigatorController) target;
                final Context context = (Context) extra;
                // The pop always happens. A false flag then also passes extra, as a Context, to
                // startImmediatelyFinishActivity.
                NavigatorController.popSync$default(navigator, null, null, 7);
                if (!flag) {
                    AndroidUtil.Companion companion = AndroidUtil.Companion;
                    AndroidUtil.Companion.startImmediatelyFinishActivity(context);
                }
                return jq.v_2.a;
            }
        }
    }
}
