/*
 * Two composable bodies share one class, chosen by kind. Kind 0 builds the action menu for a
 * comment: Reply unless locked, Delete when locked or when showDeleteState is true, then Copy.
 * Each entry becomes a highlighted OsButtonInfo whose action closes the Screen and then runs the
 * entry's own callback, and a Cancel button is appended last before everything goes to
 * OsSingleSelectDialogMenu. Kind 1 forwards its stored state and callbacks to
 * PostListViewKt.PostListViewRaw. The untyped fields arg1 to arg5 hold different objects per kind,
 * so each constructor fixes the mapping that invoke's casts rely on.
 */
package com.transsion.tecnospot.ui.post;

import android.content.Context;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.ui.others.OsButtonColor;
import com.transsion.tecnospot.ui.others.OsButtonInfo;
import com.transsion.tecnospot.ui.others.OsDialogKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Triple;

public final class CommentMenuLambda implements xq.n_2 {
    public final int kind;
    public final boolean locked;
    public final Object arg1;
    public final Object arg2;
    public final kotlinx.coroutines.b0_2 scope;
    public final Object arg3;
    public final Object arg4;
    public final xq.n_2 content;
    public final Object arg5;

    /**
     * Kind 0 layout: arg1 onReply, arg2 navigator, arg3 item view model, arg4 comment state, arg5
     * context; invoke casts them back in exactly this order.
     */
    public CommentMenuLambda(Context context, androidx.compose.runtime.o2_2 commentState, CommentItemViewModel commentItemViewModel, NavigatorController navigatorController, kotlinx.coroutines.b0_2 coroutineScope, xq.a_2 onReply, xq.n_2 content, boolean locked) {
        this.kind = 0;
        this.locked = locked;
        this.arg1 = onReply;
        this.arg2 = navigatorController;
        this.scope = coroutineScope;
        this.arg3 = commentItemViewModel;
        this.arg4 = commentState;
        this.content = content;
        this.arg5 = context;
    }

    /**
     * Kind 1 layout: arg1 UpdatableState, arg2 Triple, arg3 to arg5 the second, third and fourth
     * callbacks; a mismatch with invoke's casts would throw ClassCastException.
     */
    public CommentMenuLambda(UpdatableState updatableState, Triple triple, kotlinx.coroutines.b0_2 coroutineScope, xq.n_2 content, xq.n_2 secondCallback, xq.n_2 thirdCallback, boolean locked, xq.n_2 fourthCallback) {
        this.kind = 1;
        this.arg1 = updatableState;
        this.arg2 = triple;
        this.scope = coroutineScope;
        this.content = content;
        this.arg3 = secondCallback;
        this.arg4 = thirdCallback;
        this.locked = locked;
        this.arg5 = fourthCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        jq.v_2 unit = jq.v_2.a;
        Object arg5 = this.arg5;
        Object arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (kind) {
            case 0:
                xq.a_2 onReply = (xq.a_2) arg1;
                NavigatorController navigatorController = (NavigatorController) arg2;
                CommentItemViewModel commentItemViewModel = (CommentItemViewModel) arg3;
                androidx.compose.runtime.o2_2 commentState = (androidx.compose.runtime.o2_2) arg4;
                Context context = (Context) arg5;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int flags = ((Integer) obj2).intValue();
                int skipBit = flags & 1;
                boolean shouldRun = (flags & 3) != 2;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if (composerImpl.U(skipBit, shouldRun)) {
                    // The Screen is read once per pass and used later by every item action and by
                    // Cancel to close the menu.
                    Screen screen = (Screen) composerImpl.j(FlutterNavKt.ScreenStateSaver);
                    Object stateRemembered = composerImpl.R();
                    androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                    // On the first pass R returns the empty sentinel, so a state starting at FALSE
                    // is created and stored with o0; later passes reuse that same state.
                    if (stateRemembered == empty) {
                        stateRemembered = androidx.compose.runtime.p_2.z(Boolean.FALSE);
                        composerImpl.o0(stateRemembered);
                    }
                    androidx.compose.runtime.z0_2 showDeleteState = (androidx.compose.runtime.z0_2) stateRemembered;
                    Object effectRemembered = composerImpl.R();
                    if (effectRemembered == empty) {
                        // Built only once, since it depends on nothing but showDeleteState, and
                        // then passed to p_2.f with unit as its second argument.
                        effectRemembered = new PostCommentListViewKt$CommentItemView$3$2$5$3$1$1$1$1(showDeleteState, null);
                        composerImpl.o0(effectRemembered);
                    }
                    androidx.compose.runtime.p_2.f(composer, unit, (xq.n_2) effectRemembered);
                    composerImpl.d0(-1554265384);
                    ArrayList items = new ArrayList();
                    boolean locked = this.locked;
                    // Reply is offered only on an unlocked comment; both branches still call d0
                    // with their own number and close with p(false).
                    if (!locked) {
                        composerImpl.d0(695607841);
                        String replyLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.topic_reply);
                        boolean replyChanged = composerImpl.f(onReply);
                        Object replyRemembered = composerImpl.R();
                        // The stored reply entry is rebuilt whenever onReply changes, so a new
                        // handler replaces the old one instead of a stale capture being kept.
                        if (replyChanged || replyRemembered == empty) {
                            replyRemembered = new PostActionCallback(1, onReply);
                            composerImpl.o0(replyRemembered);
                        }
                        // Every entry is a Triple of "icon", the label and a callback; this method
                        // reads only the label, and PostDraftActionLambda later reads the
                        // callback.
                        items.add(new Triple("icon", replyLabel, (xq.k) replyRemembered));
                        composerImpl.p(false);
                    } else {
                        composerImpl.d0(696119093);
                        composerImpl.p(false);
                    }
                    // For example, with locked false and showDeleteState false the list holds
                    // Reply and Copy, while locked true gives Delete and Copy.
                    if (locked || ((Boolean) showDeleteState.getValue()).booleanValue()) {
                        composerImpl.d0(696264359);
                        String deleteLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.delete);
                        kotlinx.coroutines.b0_2 coroutineScope = this.scope;
                        // The checks are joined with bitwise | rather than ||, so every comparison
                        // call runs on every pass, whatever the earlier ones return.
                        boolean deleteInputsChanged = composerImpl.h(navigatorController) | composerImpl.h(coroutineScope) | composerImpl.f(commentItemViewModel) | composerImpl.f(commentState) | composerImpl.g(locked);
                        xq.n_2 content = this.content;
                        boolean deleteChanged = deleteInputsChanged | composerImpl.f(content);
                        Object deleteRemembered = composerImpl.R();
                        if (deleteChanged || deleteRemembered == empty) {
                            // CommentNavContent receives all six inputs checked above, so any
                            // change to them yields a fresh delete action.
                            deleteRemembered = new CommentNavContent(navigatorController, coroutineScope, commentItemViewModel, commentState, locked, content);
                            composerImpl.o0(deleteRemembered);
                        }
                        items.add(new Triple("icon", deleteLabel, (xq.k) deleteRemembered));
                        composerImpl.p(false);
                    } else {
                        composerImpl.d0(698368949);
                        composerImpl.p(false);
                    }
                    // Copy is added unconditionally, so the item list always has at least one
                    // entry.
                    String copyLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.copy);
                    boolean copyChanged = composerImpl.h(context) | composerImpl.f(commentState);
                    Object copyRemembered = composerImpl.R();
                    if (copyChanged || copyRemembered == empty) {
                        // The copy action captures context and commentState; it is rebuilt when
                        // either changes.
                        copyRemembered = new PostListActions(4, context, commentState);
                        composerImpl.o0(copyRemembered);
                    }
                    items.add(new Triple("icon", copyLabel, (xq.k) copyRemembered));
                    composerImpl.p(false);
                    composerImpl.d0(-933992445);
                    composerImpl.p(false);
                    composerImpl.d0(-1554103313);
                    composerImpl.d0(-1554115883);
                    // d1 yields entries carrying the position in field a and the Triple in field
                    // b, so each button knows its index.
                    er.p_2 indexedItems = kotlin.collections.p_2.d1(items);
                    ArrayList buttons = new ArrayList(kotlin.collections.q_2.n0(indexedItems, 10));
                    Iterator iterator = indexedItems.iterator();
                    while (true) {
                        er.b indexedIterator = (er.b) iterator;
                        // The loop stops once the wrapped iterator in field b has no further
                        // element.
                        if (!indexedIterator.b.hasNext()) {
                            break;
                        }
                        kotlin.collections.u_2 indexedValue = (kotlin.collections.u_2) indexedIterator.next();
                        int index = indexedValue.a;
                        Triple item = (Triple) indexedValue.b;
                        String label = (String) item.getSecond();
                        // The action is rebuilt if the Screen, the Triple or its index differs
                        // from the previous pass.
                        boolean itemChanged = composerImpl.h(screen) | composerImpl.f(item) | composerImpl.d(index);
                        Object itemRemembered = composerImpl.R();
                        if (itemChanged || itemRemembered == empty) {
                            // PostDraftActionLambda kind 2 pops this Screen and then calls the
                            // Triple's third element with the index.
                            itemRemembered = new PostDraftActionLambda(screen, item, index);
                            composerImpl.o0(itemRemembered);
                        }
                        // Item buttons use the Highlight colour and true for the third argument,
                        // unlike Cancel below.
                        buttons.add(new OsButtonInfo(label, OsButtonColor.Highlight.INSTANCE, true, (xq.a_2) itemRemembered));
                    }
                    composerImpl.p(false);
                    // The buttons are copied into a new list here so Cancel can be appended after
                    // the items.
                    ArrayList allButtons = kotlin.collections.p_2.Z0(buttons);
                    String cancelLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.cancel);
                    boolean screenChanged = composerImpl.h(screen);
                    Object cancelRemembered = composerImpl.R();
                    if (screenChanged || cancelRemembered == empty) {
                        // Cancel only needs the Screen, so it is rebuilt only when the Screen
                        // changes.
                        cancelRemembered = new ScreenCloseAction(screen, 0);
                        composerImpl.o0(cancelRemembered);
                    }
                    // Cancel is always the last button. With Reply and Copy, the items have
                    // indexes 0 and 1 and Cancel sits third.
                    allButtons.add(new OsButtonInfo(cancelLabel, OsButtonColor.Normal.INSTANCE, false, (xq.a_2) cancelRemembered));
                    composerImpl.p(false);
                    // Q0 turns the list into the value passed to the dialog, together with three
                    // false flags and the numbers 0 and 14.
                    OsDialogKt.OsSingleSelectDialogMenu(kotlin.collections.p_2.Q0(allButtons), false, false, false, composer, 0, 14);
                } else {
                    composerImpl.X();
                }
                return unit;
            default:
                UpdatableState updatableState = (UpdatableState) arg1;
                Triple triple = (Triple) arg2;
                xq.n_2 secondCallback = (xq.n_2) arg3;
                xq.n_2 thirdCallback = (xq.n_2) arg4;
                xq.n_2 fourthCallback = (xq.n_2) arg5;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                Integer changed = (Integer) obj2;
                androidx.compose.runtime.p2_2 postEventManager = PostListViewKt.LocalPostEventManager;
                int flags2 = changed.intValue();
                int skipBit2 = flags2 & 1;
                boolean shouldRun2 = (flags2 & 3) != 2;
                androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer2;
                if (composerImpl2.U(skipBit2, shouldRun2)) {
                    // Forwards every stored value, with n2_2.c as the modifier and fixed 70 and 0
                    // as the last two numbers.
                    PostListViewKt.PostListViewRaw(androidx.compose.foundation.layout.n2_2.c, updatableState, triple, this.scope, this.content, secondCallback, thirdCallback, this.locked, fourthCallback, composer2, 70, 0);
                } else {
                    composerImpl2.X();
                }
                return unit;
        }
    }
}
