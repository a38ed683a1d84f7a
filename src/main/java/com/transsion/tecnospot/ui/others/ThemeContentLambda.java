/*
 * Two-argument composable callback that wraps a page in ThemeV2 together with a nested-scroll
 * state. Kind 0 renders topic detail content for a TopicDetailPageModel, and kind 1 renders a user
 * profile scaffold for a UserProfilePageModel, which also receives a holder derived from the
 * scroll state. Both branches test the low bits of changed and pass the result to ComposerImpl.U.
 * When U returns false they call X instead of building any content.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.NestedScrollKt;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Adapted Kotlin lambda bridging helper.
 */
public final class ThemeContentLambda implements xq.n_2 {
    public final int kind;
    public final long userId;
    /**
     * Typed as Object because it holds a TopicDetailPageModel for kind 0 and a
     * UserProfilePageModel for kind 1; invoke casts it by kind.
     */
    public final Object model;
    public final kotlinx.coroutines.CoroutineScope scope;

    /**
     * The two constructors take their arguments in different orders, and each fixes kind.
     */
    public ThemeContentLambda(long userId, TopicDetailPageModel model, CoroutineScope scope) {
        this.kind = 0;
        this.userId = userId;
        this.model = model;
        this.scope = scope;
    }

    public ThemeContentLambda(UserProfilePageModel model, CoroutineScope scope, long userId) {
        this.kind = 1;
        this.model = model;
        this.scope = scope;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                TopicDetailPageModel model = (TopicDetailPageModel) this.model;
                androidx.compose.runtime.Composer composerObj = (androidx.compose.runtime.Composer) composer;
                int changedValue = (Integer) changed;
                // The test is true only when the low two bits are exactly 10. For changed 6: 6&3
                // is 2, so U receives 0 and false. For changed 3: 3&3 is 3, so U receives 1 and
                // true.
                boolean shouldSkip = (changedValue & 3) == 2;
                int maskedChanged = changedValue & 1;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composerObj;
                if (!composerImpl.U(maskedChanged, !shouldSkip)) {
                    composerImpl.X();
                } else {
                    // The nested-scroll state is requested with the same arguments in both
                    // branches, and it is created before the themed content that captures it.
                    NestedScrollViewState resId = NestedScrollKt.rememberNestedScrollViewState(false, null, composerObj, 0, 3);

                    // The topic content lambda captures the scroll state, user id, model and
                    // scope, and is wrapped through e2.b.d with a fixed integer before being
                    // handed to ThemeV2 along with the composer.
                    ThemeKt.ThemeV2(false, false, null, null, false,
                            null, e2.b.d(915554536, true,
                                    new TopicDetailContent(resId, userId, model, scope), composerObj), composerObj, 1572864, 63);
                }
                return jq.v_2.a;
            default:
                UserProfilePageModel model2 = (UserProfilePageModel) this.model;
                androidx.compose.runtime.Composer composerObj2 = (androidx.compose.runtime.Composer) composer;
                int changedValue2 = (Integer) changed;
                boolean shouldSkip2 = (changedValue2 & 3) == 2;
                int maskedChanged2 = changedValue2 & 1;
                androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composerObj2;
                if (!composerImpl2.U(maskedChanged2, !shouldSkip2)) {
                    composerImpl2.X();
                } else {
                    NestedScrollViewState nestedScrollViewState = NestedScrollKt.rememberNestedScrollViewState(false, null, composerObj2, 0, 3);
                    // If the value returned by R equals androidx.compose.runtime.i_2.a, a
                    // replacement is built by p_2.o from a kind-1 ScrollProgressSupplier over the
                    // scroll state and passed to o0. Otherwise the value from R is used as is.
                    Object value = composerImpl2.R();
                    Object maybeNextHolder = androidx.compose.runtime.i_2.a;
                    if (value == maybeNextHolder) {
                        value = androidx.compose.runtime.p_2.o(new ScrollProgressSupplier(nestedScrollViewState, 1));
                        composerImpl2.o0(value);
                    }
                    // The value is cast to o2_2 without a type check, so whatever R returns on
                    // later calls must be that type.
                    androidx.compose.runtime.o2_2 scrollHolder = (androidx.compose.runtime.o2_2) value;
                    // The profile content receives the model, the scroll holder, the scope, the
                    // raw scroll state and the user id, in that order.
                    ThemeKt.ThemeV2(false, false, null, null, false,
                            null, e2.b.d(-1185723864, true, new UserProfileScaffoldContent(model2, scrollHolder, scope, nestedScrollViewState, userId), composerObj2), composerObj2, 1572864, 63);
                }
                return jq.v_2.a;
        }
    }

}
