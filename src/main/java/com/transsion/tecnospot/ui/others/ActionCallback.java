/*
 * Packs a case index with two untyped objects so that one no-argument callback type can carry
 * seven different UI actions, fixed when the object is built. invoke reads caseIndex, casts target
 * and payload to the types that branch expects, and runs it. A target or payload of the wrong type
 * fails with ClassCastException. Branch 2 returns a Float and every other branch returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlinx.coroutines.CoroutineScope;

public final class ActionCallback implements xq.a_2 {
    public final int caseIndex;
    /**
     * The types of target and payload change per branch: for example a CoroutineScope and a
     * UserSelectorPageModel in branch 0, but a NavigatorController and a Long in the default
     * branch.
     */
    public final Object target;
    public final Object payload;

    public ActionCallback(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        jq.v_2 unit = jq.v_2.a;
        Object payload = this.payload;
        Object target = this.target;

        switch (caseIndex) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) target;
                UserSelectorPageModel model = (UserSelectorPageModel) payload;

                // Hands the scope and a fresh UserSelectorPageKt$UserSelectorPage$2$1$1$4$2$1$1$1
                // object that captures the model to kotlinx.coroutines.d0.w.
                kotlinx.coroutines.d0.w(scope, null, null,
                        new UserSelectorPageKt$UserSelectorPage$2$1$1$4$2$1$1$1(model, null), 3);
                return unit;
            }

            case 1: {
                NavigatorController controller = (NavigatorController) target;
                androidx.compose.runtime.z0_2 state = (androidx.compose.runtime.z0_2) payload;
                // Wraps a UserProfileCardContent over the state in an
                // androidx.compose.runtime.internal.a_2 and pushes it onto the controller through
                // push$default.
                UserProfileCardContent content = new UserProfileCardContent(state, 0);
                NavigatorController.push$default(controller, null, null, new androidx.compose.runtime.internal.a_2(79724233, content, true), 63);
                return unit;
            }

            case 2: {
                androidx.compose.runtime.o2_2 state = (androidx.compose.runtime.z0_2) target;
                androidx.compose.foundation.x1_2 scrollState = (androidx.compose.foundation.x1_2) payload;
                // When the state holds no value, the ratio is taken as 0, so the branch yields
                // 0.0F.
                h3.l_2 value = (h3.l_2) state.getValue();
                float fullFraction = 1.0F;
                float min;
                if (value != null) {
                    long size = value.a;
                    // lower 32 bits of the packed size hold the height
                    int hi = (int) (size & 4294967295L);
                    // With g() at 120 and a height of 400 the ratio is 0.3, so the branch returns
                    // 1.0F, and only a ratio of 0 or below gives 0.0F. A height of 0 gives
                    // Infinity when g() is positive (result 1.0F) and NaN when g() is 0 (result
                    // 0.0F).
                    min = Math.min(1.0F, (float) scrollState.g() / hi);
                } else {
                    min = 0.0F;
                }
                return !(min > 0.0F) ? 0.0F : fullFraction;
            }

            case 3: {
                xq.k action = (xq.k) target;
                androidx.compose.runtime.z0_2 state = (androidx.compose.runtime.z0_2) payload;
                // Sends the negation of the stored Boolean, so a state holding true passes false
                // to the action.
                action.invoke(!((Boolean) state.getValue()).booleanValue());
                return unit;
            }

            case 4: {
                IndependentSiteModel model = (IndependentSiteModel) target;
                NavigatorController controller = (NavigatorController) payload;
                String url = model.siteItem.baseUrl;
                // When baseUrl is null nothing opens, and the branch still returns jq.v_2.a.
                if (url != null) {
                    SpecialUtil.Companion companion = SpecialUtil.Companion;
                    // The path already starts with a slash and is appended as is, without looking
                    // at how baseUrl ends.
                    String fullUrl = url.concat("/h5/member/address/list");
                    SpecialUtil.Companion.openWebLink(fullUrl, null, controller, false);
                }
                return unit;
            }

            case 5: {
                NavigatorController controller = (NavigatorController) target;
                o1.q_2 holder = (o1.q_2) payload;
                String text = holder.d().c.toString();
                // Pops the controller with the string form of holder.d().c as the value; the
                // default branch does the same with a Long.
                NavigatorController.popSync$default(controller, text, null, 6);
                return unit;
            }

            // Reached by every caseIndex other than 0 through 5.
            default: {
                NavigatorController controller = (NavigatorController) target;
                Long value = (Long) payload;
                NavigatorController.popSync$default(controller, value, null, 6);
                return unit;
            }
        }
    }
}
