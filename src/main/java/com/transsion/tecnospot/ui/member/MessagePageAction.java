/*
 * Three no-argument actions that share a coroutine scope and three untyped slots whose types
 * depend on kind. Kind 0 closes the date/time picker through a block given onDismiss, onSelect and
 * the animation state. Kind 1 opens a community user page for a message and, for unread messages,
 * hands a model block to d0.w. Any other kind hands d0.w a refresh block over a pull-to-refresh
 * state and two page models. Kind 0 returns the result of d0.w; the others return Unit.
 */
package com.transsion.tecnospot.ui.member;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.p2_2;

import com.transsion.tecnospot.model.CommunityMessage;
import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.ui.indep.user.CommunityRouteContent;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

public final class MessagePageAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The caller chooses kind and must match the slot types to the casts in invoke;
     * DateTimePickerDialogContent passes 0 with onDismiss, onSelect and the animation state.
     */
    public MessagePageAction(int kind, Object first, Object second, Object third, CoroutineScope scope) {
        this.kind = kind;
        this.scope = scope;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        CoroutineScope scope = this.scope;
        switch (kind) {
            case 0:
                {
                    // Closes the date/time picker dialog
                    Function0 onDismiss = (Function0) first;
                    Function1 onSelect = (Function1) second;
                    MutableState animationState = (MutableState) third;
                    // Returns the result of d0.w directly, unlike kinds 1 and 2.
                    return d0.w(scope, null, null,
                            new DateTimePickerDialogKt$DateTimePickerDialog$2$1$close$1$1$1(onDismiss, onSelect, animationState, null), 3);
                }
            case 1:
                {
                    // Opens the message's user page and handles unread messages
                    CommunityMessage message = (CommunityMessage) first;
                    NavigatorController controller = (NavigatorController) second;
                    MessagesPageModel model = (MessagesPageModel) third;
                    p2_2 messagesLocal = MessagesPageKt.LocalMessagesPage;
                    Number userId = message.userId;
                    // When userId is null nothing happens: there is no navigation and no unread
                    // handling.
                    if (userId != null) {
                        long id = userId.longValue();
                        CommunityRouteContent routeContent = new CommunityRouteContent(message, id);
                        // The route content is wrapped in a composable lambda under a constant
                        // key, with mask 63 for the defaulted navigate arguments.
                        NavigatorController.navigate$default(controller, null, null,
                                new androidx.compose.runtime.internal.a_2(1046845227, routeContent, true), 63);
                        // With unreadCount 0 this only navigates; with 3 it also hands a block
                        // with model and message to d0.w after navigating.
                        if (message.unreadCount > 0) {
                            d0.w(scope, null, null,
                                    new MessagesPageKt$CommunityMessagesPage$3$1$1$1$1$1$3$1$1$2(model, message, null),
                                    3);
                        }
                    }
                    return unit;
                }
            default:
                {
                    PullToRefreshState state = (PullToRefreshState) first;
                    IndependentSiteModel siteModel = (IndependentSiteModel) second;
                    MessagesPageModel messagesModel = (MessagesPageModel) third;
                    d0.w(scope, null, null,
                            new MinePageV2Kt$MinePageV2Inner$refreshView$1$1$1$1(state, siteModel, messagesModel, null), 3);
                    return unit;
                }
        }
    }

    /**
     * Fixes kind 1; note that the argument order (message, controller, scope, model) differs from
     * the general constructor.
     */
    public MessagePageAction(CommunityMessage message, NavigatorController controller, CoroutineScope scope,
            MessagesPageModel model) {
        kind = 1;
        this.first = message;
        this.second = controller;
        this.scope = scope;
        this.third = model;
    }
}
