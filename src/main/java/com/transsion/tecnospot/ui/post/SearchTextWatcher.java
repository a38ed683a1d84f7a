/*
 * Forwards the current search query text to the model's event flow each time a is called.
 */
package com.transsion.tecnospot.ui.post;

public final class SearchTextWatcher implements o1.d_2 {
    public final ForumSearchPageModel model;

    public SearchTextWatcher(ForumSearchPageModel forumSearchPageModel) {
        this.model = forumSearchPageModel;
    }

    @Override
    public final void a(androidx.compose.foundation.text.input.internal.g1_2 it) {
        ForumSearchPageModel model = this.model;
        // The text is read from model.queryState at call time, not from the argument, and is
        // converted with toString before being passed to eventFlow.e.
        model.eventFlow.e(model.queryState.d().c.toString());
    }
}
