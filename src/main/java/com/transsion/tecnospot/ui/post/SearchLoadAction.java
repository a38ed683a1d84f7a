/*
 * Starts a search-loading coroutine block on the captured scope for one result section of the
 * forum search model. Kind 0 runs the topic-page block, kind 1 the post-page block, and any other
 * kind the user-page block. Each block is built with the model and handed to d0.w, and invoke then
 * returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.post;

import kotlinx.coroutines.CoroutineScope;

public final class SearchLoadAction implements xq.a_2 {
    public final int kind;
    public final CoroutineScope scope;
    public final ForumSearchPageModel model;

    /**
     * Kind is the last constructor argument even though it is stored first.
     */
    public SearchLoadAction(CoroutineScope coroutineScope, ForumSearchPageModel forumSearchPageModel, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.model = forumSearchPageModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                kotlinx.coroutines.d0.w(this.scope, null, null, new ForumSearchPageKt$SearchTopicPage$2$1$1(this.model, null), 3);
                break;
            }
            case 1: {
                kotlinx.coroutines.d0.w(this.scope, null, null, new ForumSearchPageKt$SearchPostPage$2$1$1(this.model, null), 3);
                break;
            }
            default: {
                kotlinx.coroutines.d0.w(this.scope, null, null, new ForumSearchPageKt$SearchUserPage$2$1$1(this.model, null), 3);
                break;
            }
        }
        return jq.v_2.a;
    }
}
