/*
 * Zero-argument callback whose mode is fixed by the constructor used. Variant 0 hands a new
 * FollowingListPageKt$UserListView$2$1$1$1 block, built from index and the model, to
 * kotlinx.coroutines.d0.w along with the scope. Variant 1 writes index into the mutable state,
 * then passes the state's value to an optional one-argument function.
 */
package com.transsion.tecnospot.ui.others;

public final class PageIndexAction implements xq.a_2 {
    public final int variant;
    public final int index;
    /**
     * target and holder are typed Object because their meaning depends on variant; each
     * constructor sets variant to match what it stores, which keeps the casts in invoke valid.
     */
    public final Object target;
    public final Object holder;

    public PageIndexAction(int i, xq.k unaryFunction, androidx.compose.runtime.z0_2 mutableState) {
        this.variant = 1;
        this.index = i;
        this.target = unaryFunction;
        this.holder = mutableState;
    }

    public PageIndexAction(kotlinx.coroutines.b0_2 coroutineScope, int i, FollowingListPageModel followingListPageModel) {
        this.variant = 0;
        this.target = coroutineScope;
        this.index = i;
        this.holder = followingListPageModel;
    }

    @Override // xq.a_2
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                kotlinx.coroutines.b0_2 scope = (kotlinx.coroutines.b0_2) this.target;
                FollowingListPageModel model = (FollowingListPageModel) this.holder;
                kotlinx.coroutines.d0.w(scope, null, null, new FollowingListPageKt$UserListView$2$1$1$1(this.index, model, null), 3);
                return jq.v_2.a;
            default:
                xq.k unaryFunction = (xq.k) this.target;
                androidx.compose.runtime.z0_2 mutableState = (androidx.compose.runtime.z0_2) this.holder;
                mutableState.setValue(Integer.valueOf(this.index));
                // The function may be null; it receives the value read back from the state, so
                // writing index 2 passes 2 on.
                if (unaryFunction != null) {
                    unaryFunction.invoke(mutableState.getValue());
                }
                return jq.v_2.a;
        }
    }
}
