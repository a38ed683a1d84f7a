/*
 * Builds the common post-content page with Jetpack Compose. With kind 0 it remembers a coroutine
 * scope, two focus requesters, a Boolean flag and a nullable holder across recompositions. It
 * wires one back action into both the back handler and the scaffold's navigation action, reacts to
 * the detail loading state, and lays out a scaffold whose top bar and body receive those
 * remembered objects. Any other kind creates a kind-0 instance with the same fields and draws it
 * inside AskTheme, so that path adds the theme around the page.
 */
package com.transsion.tecnospot.ui.post;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.PostCommonContentPageModel;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import java.util.WeakHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class PostCommonContentScreen implements xq.n_2 {

    // 0 draws the page content, any other value wraps it in the theme.
    public final int kind;

    public final PostCommonContentPageModel model;

    public final Context context;

    public final xq.k onSubmit;

    public final xq.o_2 slot;

    public PostCommonContentScreen(PostCommonContentPageModel postCommonContentPageModel, Context context, xq.k onSubmit, xq.o_2 slot, int i) {
        this.kind = i;
        this.model = postCommonContentPageModel;
        this.context = context;
        this.onSubmit = onSubmit;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        jq.v_2 unitValue = jq.v_2.a;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The low two bits of the incoming int, passed with bit 0 to ComposerImpl.U,
                // decide whether this pass draws. When U returns false, the group is skipped
                // through X and nothing below runs.
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(i, z)) {
                    // This remember pattern repeats throughout: R reads the slot for this
                    // position, and the empty marker means first composition. o0 then stores the
                    // new object, so later passes reuse it instead of creating another scope.
                    Object rememberedScope = composerImpl.R();
                    androidx.compose.runtime.e_2 emptyValue = androidx.compose.runtime.i_2.a;
                    if (rememberedScope == emptyValue) {
                        rememberedScope = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, composer);
                        composerImpl.o0(rememberedScope);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
                    OsColorScheme osColorScheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                    NavigatorController navigatorController = (NavigatorController) composerImpl.j(FlutterNavKt.DefaultStateSaver);
                    androidx.compose.ui.platform.a2_2 keyboardController = (androidx.compose.ui.platform.a2_2) composerImpl.j(androidx.compose.ui.platform.y0_2.q);
                    androidx.compose.ui.text.input.z_2 textInputService = (androidx.compose.ui.text.input.z_2) composerImpl.j(androidx.compose.ui.platform.y0_2.p);
                    WeakHashMap weakHashMap = androidx.compose.foundation.layout.y2_2.v;
                    Boolean value = (Boolean) ((androidx.compose.runtime.l2_2) androidx.compose.foundation.layout.c_2.e(composer).c.d).getValue();
                    value.getClass();
                    androidx.compose.runtime.p_2.F(value, composer);
                    androidx.compose.ui.focus.k focusManager = (androidx.compose.ui.focus.k) composerImpl.j(androidx.compose.ui.platform.y0_2.i);
                    Object rememberedFocus = composerImpl.R();
                    if (rememberedFocus == emptyValue) {
                        // These are two independent focus requesters, each created once. The first
                        // also goes to the detail-state task, and both go to the scaffold body.
                        rememberedFocus = new androidx.compose.ui.focus.w_2();
                        composerImpl.o0(rememberedFocus);
                    }
                    androidx.compose.ui.focus.w_2 focusRequester = (androidx.compose.ui.focus.w_2) rememberedFocus;
                    Object rememberedOtherFocus = composerImpl.R();
                    if (rememberedOtherFocus == emptyValue) {
                        rememberedOtherFocus = new androidx.compose.ui.focus.w_2();
                        composerImpl.o0(rememberedOtherFocus);
                    }
                    androidx.compose.ui.focus.w_2 otherFocusRequester = (androidx.compose.ui.focus.w_2) rememberedOtherFocus;
                    Object rememberedFlag = composerImpl.R();
                    if (rememberedFlag == emptyValue) {
                        // The flag starts false and is handed only to the body lambda. The holder
                        // below starts null and is handed only to the top bar.
                        rememberedFlag = androidx.compose.runtime.p_2.z(Boolean.FALSE);
                        composerImpl.o0(rememberedFlag);
                    }
                    androidx.compose.runtime.z0_2 mutableState = (androidx.compose.runtime.z0_2) rememberedFlag;
                    Object rememberedHolder = composerImpl.R();
                    if (rememberedHolder == emptyValue) {
                        rememberedHolder = androidx.compose.runtime.p_2.z(null);
                        composerImpl.o0(rememberedHolder);
                    }
                    androidx.compose.runtime.z0_2 mutableState2 = (androidx.compose.runtime.z0_2) rememberedHolder;
                    PostCommonContentPageModel postCommonContentPageModel = this.model;
                    // The non-short-circuit | makes all three change checks run on every pass. A
                    // change in any of them rebuilds the back handler, so it never keeps an old
                    // model, navigator or scope.
                    boolean h = composerImpl.h(postCommonContentPageModel) | composerImpl.h(navigatorController) | composerImpl.h(coroutineScope);
                    Object rememberedBack = composerImpl.R();
                    if (h || rememberedBack == emptyValue) {
                        rememberedBack = new PostCommonBackHandler(postCommonContentPageModel, navigatorController, coroutineScope);
                        composerImpl.o0(rememberedBack);
                    }
                    xq.a_2 backAction = (xq.a_2) rememberedBack;
                    boolean f = composerImpl.f(backAction);
                    Object rememberedBackRunner = composerImpl.R();
                    if (f || rememberedBackRunner == emptyValue) {
                        // The same back action is wrapped twice: as ActionRunner 6 here for
                        // ff.e_2.a, and as ActionRunner 7 for the scaffold. Each wrapper is
                        // rebuilt only when that action changes.
                        rememberedBackRunner = new ActionRunner(6, backAction);
                        composerImpl.o0(rememberedBackRunner);
                    }
                    ff.e_2.a(false, (xq.a_2) rememberedBackRunner, composer, 0, 1);
                    LoadingState detailLoadingState = postCommonContentPageModel.detailState.getLoadingState();
                    boolean modelChanged = composerImpl.h(postCommonContentPageModel);
                    Object rememberedEffect = composerImpl.R();
                    if (modelChanged || rememberedEffect == emptyValue) {
                        // The detail task is rebuilt only when the model changes. p_2.f is given
                        // the current detail loading state along with it.
                        rememberedEffect = new PostCommonContentPageKt$PostCommonContentPage$3$1$2$1(postCommonContentPageModel, focusRequester, null);
                        composerImpl.o0(rememberedEffect);
                    }
                    androidx.compose.runtime.p_2.f(composer, detailLoadingState, (xq.n_2) rememberedEffect);
                    boolean f2 = composerImpl.f(keyboardController) | composerImpl.h(focusManager);
                    Object rememberedPointer = composerImpl.R();
                    if (f2 || rememberedPointer == emptyValue) {
                        // The tap handler depends only on the keyboard controller and focus
                        // manager, so it is recreated when either changes. It is attached to the
                        // base modifier together with unitValue.
                        rememberedPointer = new PostCommonContentPageKt$PostCommonContentPage$3$1$3$1(keyboardController, focusManager);
                        composerImpl.o0(rememberedPointer);
                    }
                    androidx.compose.ui.o_2 tapModifier = androidx.compose.ui.input.pointer.e0.a(androidx.compose.ui.l_2.a, unitValue, (PointerInputEventHandler) rememberedPointer);
                    CoroutineScope coroutineScope2 = coroutineScope;
                    PostCommonContentPageModel postCommonContentPageModel2 = postCommonContentPageModel;
                    // The top bar gets the model, scope, context, navigator and the nullable
                    // holder, but not the Boolean flag.
                    androidx.compose.runtime.internal.a_2 topBar = e2.b.d(-211805290, true, new PostComposableLambda(postCommonContentPageModel, coroutineScope, this.context, navigatorController, mutableState2, 1), composer);
                    boolean f3 = composerImpl.f(backAction);
                    Object rememberedNavigateRunner = composerImpl.R();
                    if (f3 || rememberedNavigateRunner == emptyValue) {
                        rememberedNavigateRunner = new ActionRunner(7, backAction);
                        composerImpl.o0(rememberedNavigateRunner);
                    }
                    // The title is empty and the scaffold's modifier is tapModifier. The body
                    // receives both focus requesters, the theme colors, the scope, the flag, the
                    // submit callback, the navigator and the slot.
                    WidgetKt.ScaffoldTemplate_4H9BTSI("", tapModifier, topBar, null, 0L, 0L, 0L, false, false, (xq.a_2) rememberedNavigateRunner, e2.b.d(465160178, true, new PostDetailLambda(postCommonContentPageModel2, focusRequester, 12, otherFocusRequester, osColorScheme, coroutineScope2, mutableState, this.onSubmit, navigatorController, this.slot), composer), composer, 390, 6, 504);
                } else {
                    composerImpl.X();
                }
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                boolean z2 = (intValue2 & 3) != 2;
                int i3 = intValue2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.U(i3, z2)) {
                    // Each pass of this branch builds a new kind-0 screen carrying the same model,
                    // context, submit callback and slot, and draws it as AskTheme's content.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(1527394237, true, new PostCommonContentScreen(this.model, this.context, this.onSubmit, this.slot, 0), composer2), composer2, 3072, 7);
                } else {
                    composerImpl2.X();
                }
                return unitValue;
        }
    }
}
