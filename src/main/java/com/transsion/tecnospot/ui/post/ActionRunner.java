/*
 * Wraps a single action so it can be passed where an xq.a_2 is expected. Calling invoke runs that
 * action and returns jq.v_2.a. The kind chosen at construction only decides whether a null action
 * is tolerated, and each branch runs the action at most once.
 */
package com.transsion.tecnospot.ui.post;

public final class ActionRunner implements xq.a_2 {
    /**
     * Selects the switch branch in invoke; any value outside 0 to 11 falls to the default branch.
     */
    public final int kind;
    public final xq.a_2 action;

    public ActionRunner(int kind, xq.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        jq.v_2 unit = jq.v_2.a;
        xq.a_2 action = this.action;
        // Kinds 0 and 3 skip a null action and still return jq.v_2.a. Every other kind calls
        // invoke directly, so building one of those with a null action makes invoke throw
        // NullPointerException.
        switch (kind) {
            case 0: {
                if (action != null) {
                    action.invoke();
                }
                return unit;
            }
            case 1: {
                action.invoke();
                return unit;
            }
            case 2: {
                action.invoke();
                return unit;
            }
            case 3: {
                if (action != null) {
                    action.invoke();
                }
                return unit;
            }
            case 4: {
                action.invoke();
                return unit;
            }
            case 5: {
                action.invoke();
                return unit;
            }
            case 6: {
                action.invoke();
                return unit;
            }
            case 7: {
                action.invoke();
                return unit;
            }
            case 8: {
                action.invoke();
                return unit;
            }
            case 9: {
                action.invoke();
                return unit;
            }
            case 10: {
                androidx.compose.runtime.p2_2 local = PostListViewKt.LocalPostEventManager;
                action.invoke();
                return unit;
            }
            case 11: {
                androidx.compose.runtime.p2_2 local2 = PostListViewKt.LocalPostEventManager;
                action.invoke();
                return unit;
            }
            default: {
                androidx.compose.runtime.p2_2 local3 = PostListViewKt.LocalPostEventManager;
                action.invoke();
                return unit;
            }
        }
    }
}
