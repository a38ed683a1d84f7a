/*
 * Holds a variant, a page model and a coroutine scope, and runs one of three no-argument actions
 * when invoked. Variants 0 and 1 each build a different block object over the model, with a null
 * second argument, and pass it with the scope to kotlinx.coroutines.d0.w. Variant 2 prints a log
 * line and, when the list state's D() is null, asks the model for its next page and loads it in
 * the same scope.
 */
package com.transsion.tecnospot.ui.video;

// Variants 0 and 1 launch page coroutines; variant 2 reloads data when the page resumes.
public final class FollowingContentResumeAction implements xq.a_2 {
    public final int variant;
    public final kotlinx.coroutines.b0_2 scope;
    public final FollowingContentPageModel $model;

    /**
     * Three-argument form for variants 0 and 1; the two-argument form below fixes variant 2.
     */
    public FollowingContentResumeAction(int variant, FollowingContentPageModel model, kotlinx.coroutines.b0_2 scope) {
        this.variant = variant;
        this.scope = scope;
        this.$model = model;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    FollowingContentPageKt$FollowingContentPageNoTheme$4$1$1 block = new FollowingContentPageKt$FollowingContentPageNoTheme$4$1$1(this.$model,
                            null);
                    kotlinx.coroutines.d0.w(this.scope, null, null, block, 3);
                    break;
                }
            case 1:
                {
                    FollowingContentPageKt$RecommendedUsersListView$2$1$1 block = new FollowingContentPageKt$RecommendedUsersListView$2$1$1(this.$model,
                            null);
                    kotlinx.coroutines.d0.w(this.scope, null, null, block, 3);
                    break;
                }
            default:
                {
                    System.out.println((Object) "!!FollowingContentPage::onResume()");
                    FollowingContentPageModel model = this.$model;
                    // Loading goes ahead only when D() on the list state returns null; any
                    // non-null result skips the reload.
                    if (((androidx.compose.foundation.lazy.layout.s0_2) model.listState.getValue()).D() == null) {
                        Number page = model.nextPage();
                        // When nextPage() returns null, loadPage is not called; otherwise the
                        // number's int value is the page passed.
                        if (page != null) {
                            model.loadPage(page.intValue(), this.scope);
                        }
                    }
                    // This branch returns directly; the other two break and reach the same
                    // jq.v_2.a after the switch.
                    return jq.v_2.a;
                }
        }
        return jq.v_2.a;
    }

    public FollowingContentResumeAction(FollowingContentPageModel model, kotlinx.coroutines.b0_2 scope) {
        this.variant = 2;
        this.$model = model;
        this.scope = scope;
    }
}
