/*
 * Holds four untyped slots and an id, and on invoke casts the slots to the types that one page
 * body needs before emitting it. Id 0 is a country-choice scaffold, 1 a reloadable favourite list,
 * 2 the lazy list of favourite items, 3 an optionally clickable box around content, 4 a profiles
 * scaffold, and any other id an avatar-change alert dialog. Every branch derives shouldRun from
 * the low two bits of the change value and passes it with bit 0 to U; when U returns false, the
 * branch only calls X. Branches that need callbacks read a slot with R(), and build and store a
 * new object through o0 only when a tracked input changed or the read value is identical to empty.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.ImageItem;
import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.model.indep.LoggedInInfo;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import java.util.WeakHashMap;

/** Composable body shared by several pages; {@link #id} selects which one is rendered. */
public final class PageComposableLambda implements xq.n_2 {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PageComposableLambda(Object first, Object second, Object third, Object fourth, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int id = this.id;
        // A slot value read back through R() that is the same reference as empty is treated as
        // needing a freshly built object.
        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
        jq.v_2 unit = jq.v_2.a;
        // fallback is never reassigned, so each "? true : fallback" below reduces to (changed & 3)
        // != 2.
        boolean fallback = false;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0:
                {
                    LoadableValue value = (LoadableValue) first;
                    xq.k onSelect = (xq.k) second;
                    androidx.compose.runtime.z0_2 firstState = (androidx.compose.runtime.z0_2) third;
                    androidx.compose.runtime.z0_2 secondState = (androidx.compose.runtime.z0_2) fourth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    int changed = (Integer) changedObj;
                    // Example: changed 2 or 6 has low bits 2, so shouldRun is false; changed 0, 1
                    // or 3 makes it true.
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    // Bit 0 of changed goes to U alongside shouldRun; for example, changed 3 gives
                    // firstBit 1 and changed 2 gives 0.
                    int firstBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(firstBit, shouldRun)) {
                        // The scheme is read through j from ThemeKt.LocalOsColorScheme and handed
                        // to CountryPageContentLambda with the value, the select callback and both
                        // states.
                        OsColorScheme scheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                        // The title is a fixed literal rather than a resource. The body is
                        // CountryPageContentLambda id 0 wrapped by e2.b.d, and the trailing ints
                        // are passed as given.
                        WidgetKt.ScaffoldTemplate_4H9BTSI("Choose Country", androidx.compose.foundation.layout.n2_2.c,
                                null, null, 0L, 0L, 0L, false, false, null,
                                e2.b.d(-879556629, true,
                                        new CountryPageContentLambda(scheme, value, onSelect, firstState, secondState, 0),
                                        composer),
                                composer, 54, 6, 1020);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 1:
                {
                    FavoriteListPageModel model = (FavoriteListPageModel) first;
                    kotlinx.coroutines.b0_2 scope = (kotlinx.coroutines.b0_2) second;
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) third;
                    androidx.compose.foundation.lazy.d0 listState = (androidx.compose.foundation.lazy.d0) fourth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    int changed = (Integer) changedObj;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int firstBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(firstBit, shouldRun)) {
                        // The loading state is read from model.listData each time this branch
                        // runs, and ReloadableContent receives it directly.
                        LoadingState state = model.listData.getLoadingState();
                        // The non-short-circuit | makes h run for both scope and model on every
                        // pass, even when the first call already reports a change.
                        boolean inputsChanged = composerImpl.h(scope) | composerImpl.h(model);
                        Object reload = com.transsion.tecnospot.R();
                        // A new LoadListLambda with id 1, which launches the topic-list block, is
                        // stored through o0 only on a change or an empty slot; otherwise the
                        // cached object is reused as onReload.
                        if (inputsChanged || reload == empty) {
                            reload = new LoadListLambda(scope, model, 1);
                            composerImpl.o0(reload);
                        }
                        xq.a_2 onReload = (xq.a_2) reload;
                        // The list body is PageContentLambda id 1, built from the content lambda,
                        // the list state, the scope and the model.
                        androidx.compose.runtime.internal.a_2 body = e2.b.d(303344217, true,
                                new PageContentLambda(content, listState, scope, model, 1), composer);
                        // ReloadableContent gets l_2.a as its modifier, the loading state, the
                        // reload callback and the body; the remaining arguments are null, false or
                        // the ints shown.
                        UtilKt.ReloadableContent_zYA1wlE(androidx.compose.ui.l_2.a, state, null, onReload, null, null,
                                false, null, body, composer, 100663302, 244);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 2:
                {
                    androidx.compose.foundation.lazy.d0 listState = (androidx.compose.foundation.lazy.d0) first;
                    UpdatableState state = (UpdatableState) second;
                    kotlinx.coroutines.b0_2 scope = (kotlinx.coroutines.b0_2) third;
                    FavoriteListPageModel model = (FavoriteListPageModel) fourth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    int changed = (Integer) changedObj;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int firstBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(firstBit, shouldRun)) {
                        androidx.compose.foundation.layout.j0 fillModifier = androidx.compose.foundation.layout.n2_2.c;
                        WeakHashMap insetsCache = androidx.compose.foundation.layout.y2_2.v;
                        // Bottom padding: system bar inset plus 16
                        androidx.compose.foundation.layout.d2_2 padding = androidx.compose.foundation.layout.d_2.f(0.0F,
                                0.0F, 0.0F,
                                androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composer).e,
                                composer).a() + 16, 7);
                        // All three inputs are checked through h on each pass; a change in any one
                        // of them rebuilds the item lambda.
                        boolean inputsChanged = composerImpl.h(state) | composerImpl.h(scope) | composerImpl.h(model);
                        Object items = com.transsion.tecnospot.R();
                        if (inputsChanged || items == empty) {
                            // FavoriteListItemsLambda takes the updatable state, the scope and the
                            // model, and is cast to xq.k for the lazy list call.
                            items = new FavoriteListItemsLambda(state, scope, model);
                            composerImpl.o0(items);
                        }
                        // The list fills with n2_2.c, scrolls through the caller's listState and
                        // uses the bottom padding computed above.
                        androidx.compose.foundation.lazy.t_2.a(fillModifier, listState, padding, null, null, null, false,
                                null, (xq.k) items, composer, 6, 504);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 3:
                {
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) first;
                    xq.a_2 onClick = (xq.a_2) second;
                    androidx.compose.foundation.layout.b2_2 padding = (androidx.compose.foundation.layout.b2_2) third;
                    xq.o_2 content = (xq.o_2) fourth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    int changed = (Integer) changedObj;
                    // Here shouldRun is computed without the fallback ternary, with the same
                    // result as in the other branches.
                    boolean shouldRun = (changed & 3) != 2;
                    int firstBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(firstBit, shouldRun)) {
                        // Every d0 call in this branch is followed by a matching p(false) on the
                        // same path, which keeps the calls paired whichever way onClick and
                        // content go.
                        composerImpl.d0(1930359369);
                        androidx.compose.ui.o_2 clickable;
                        // With a null onClick no click handling is added, and the clickable ==
                        // null check below falls back to the plain modifier.
                        if (onClick == null) {
                            composerImpl.d0(955194230);
                            composerImpl.p(false);
                            clickable = null;
                        } else {
                            composerImpl.d0(955194231);
                            // The indication colour is v_2.f when j_2.o(composer) returns true,
                            // and v_2.b otherwise.
                            androidx.compose.material3.i2_2 indication = androidx.compose.material3.h2_2.a(0.0F, 3,
                                    androidx.compose.foundation.j_2.o(composer) ? androidx.compose.ui.graphics.v_2.f
                                    : androidx.compose.ui.graphics.v_2.b);
                            // The interaction source depends on no input, so it is built only when
                            // the slot read is identical to empty, and reused after that.
                            Object source = com.transsion.tecnospot.R();
                            if (source == empty) {
                                source = new androidx.compose.foundation.interaction.m_2();
                                composerImpl.o0(source);
                            }
                            androidx.compose.foundation.interaction.l_2 interactionSource =
                                    (androidx.compose.foundation.interaction.l_2) source;
                            // onClick is tested with f rather than h. A new ClickActionLambda with
                            // id 11 wrapping onClick is made only when f reports a change or the
                            // slot is empty.
                            boolean clickChanged = composerImpl.f(onClick);
                            Object handler = com.transsion.tecnospot.R();
                            if (clickChanged || handler == empty) {
                                handler = new ClickActionLambda(11, onClick);
                                composerImpl.o0(handler);
                            }
                            // The clickable modifier comes from j_2.h applied to the caller's
                            // modifier, with the shared interaction source, the indication and the
                            // cached handler.
                            clickable = androidx.compose.foundation.j_2.h(modifier, interactionSource, indication, false,
                                    null, (xq.a_2) handler, 28);
                            composerImpl.p(false);
                        }
                        // clickable is null only on the onClick == null path, and the caller's
                        // modifier takes its place.
                        if (clickable == null) {
                            clickable = modifier;
                        }
                        composerImpl.p(false);
                        // padding is optional. When it is given, d_2.y layers it on the clickable
                        // modifier, and a null result keeps the unpadded one.
                        if (padding != null) {
                            androidx.compose.ui.o_2 padded = androidx.compose.foundation.layout.d_2.y(clickable, padding);
                            if (padded != null) {
                                clickable = padded;
                            }
                        }
                        // The box is measured with r.d using alignment b.e and false.
                        androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e,
                                false);
                        int hash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 locals = composerImpl.l();
                        androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, clickable);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 factory = androidx.compose.ui.node.f_2.b;
                        // When S is true the node is created through k with the factory; otherwise
                        // r0 is called. Either way, the H and D calls that follow set the policy,
                        // locals, hash and modifier in that order.
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, locals, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, hash, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                        // A null content leaves the box empty; otherwise content is invoked with
                        // w_2.a, the composer and flags 6.
                        if (content == null) {
                            composerImpl.d0(-2123675594);
                        } else {
                            composerImpl.d0(-761242325);
                            Integer flags = 6;
                            content.invoke(androidx.compose.foundation.layout.w_2.a, composer, flags);
                        }
                        // p(false) pairs with whichever content d0 ran, and p(true) pairs with the
                        // earlier h0.
                        composerImpl.p(false);
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 4:
                {
                    OsColorScheme scheme = (OsColorScheme) first;
                    // The two login infos have different types, the nested LoggedInInfo and the
                    // indep.LoggedInInfo, and both go to PageContentLambda id 0.
                    TecnoIdLoginModel.LoggedInInfo loginInfo = (TecnoIdLoginModel.LoggedInInfo) second;
                    LoggedInInfo siteInfo = (LoggedInInfo) third;
                    IndependentSiteModel model = (IndependentSiteModel) fourth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    int changed = (Integer) changedObj;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int firstBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(firstBit, shouldRun)) {
                        // The title comes from the profiles_page_title resource through L, and the
                        // scaffold background is scheme.backgroundColor. The body is
                        // PageContentLambda id 0 with the login info, site info, model and scheme.
                        WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer,
                                R.string.profiles_page_title), null, null, null, 0L, 0L, scheme.backgroundColor, false,
                                false, null,
                                e2.b.d(-1165771569, true, new PageContentLambda(loginInfo, siteInfo, model, scheme, 0),
                                        composer),
                                composer, 0, 6, 958);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    NavigatorController controller = (NavigatorController) first;
                    kotlinx.coroutines.b0_2 scope = (kotlinx.coroutines.b0_2) second;
                    ImageItem item = (ImageItem) third;
                    Context context = (Context) fourth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    int changed = (Integer) changedObj;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int firstBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(firstBit, shouldRun)) {
                        // The dialog title and message come from the tip and
                        // tip_avatar_change_limit string resources.
                        String title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip);
                        String message = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_avatar_change_limit);
                        // item is tested with f while controller, scope and context use h. A
                        // change in any of the four rebuilds DialogConfirmLambda id 0.
                        boolean inputsChanged = composerImpl.h(controller) | composerImpl.h(scope) | composerImpl.f(item)
                                | composerImpl.h(context);
                        Object confirm = com.transsion.tecnospot.R();
                        if (inputsChanged || confirm == empty) {
                            DialogConfirmLambda action = new DialogConfirmLambda(controller, scope, context, item, 0);
                            composerImpl.o0(action);
                            confirm = action;
                        }
                        xq.a_2 onConfirm = (xq.a_2) confirm;
                        // The dismiss action depends only on controller, so a change in scope,
                        // item or context keeps the cached ControllerActionLambda id 14.
                        boolean controllerChanged = composerImpl.h(controller);
                        Object dismiss = com.transsion.tecnospot.R();
                        if (controllerChanged || dismiss == empty) {
                            dismiss = new ControllerActionLambda(controller, 14);
                            composerImpl.o0(dismiss);
                        }
                        xq.a_2 onDismiss = (xq.a_2) dismiss;
                        // The dialog uses OsButtonColor.Error colours, and its confirm and dismiss
                        // callbacks are the cached or fresh actions built above.
                        OsDialogKt.OsTextAlertDialog(title, message, null, null, OsButtonColor.Error.colors, onConfirm,
                                onDismiss, false, false, false, composer, 24576, 908);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
        }
    }
}
