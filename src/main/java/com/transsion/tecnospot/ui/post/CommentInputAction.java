/*
 * Performs one of three CommentInputViewModel tasks chosen by kind: deciding whether the input may
 * be sent, building a Regex that finds mentioned names and https links, or emptying the attachment
 * list. The pattern task sorts the mentions list in place, so it reorders the list that the view
 * model holds.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.UserMin;
import com.transsion.tecnospot.ui.member.MemberUiLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import kotlin.text.Regex;

public final class CommentInputAction implements Function0 {

    // 0 checks whether the comment can be sent, 1 builds the highlight pattern, otherwise clears the attachments.
    public final int kind;

    public final CommentInputViewModel viewModel;

    public CommentInputAction(CommentInputViewModel commentInputViewModel, int i) {
        this.kind = i;
        this.viewModel = commentInputViewModel;
    }

    @Override
    public final Object invoke() {
        CommentInputViewModel commentInputViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                // The input needs at least three characters and no submit in the Loading state.
                // For example, "hi" gives false, and "hey" also gives false while a submit is
                // still loading.
                return Boolean.valueOf(commentInputViewModel.getInputText().getText().length() >= 3 && !(commentInputViewModel.getSubmitResult().getState() instanceof LoadingState.Loading));
            case 1:
                List<UserMin> list = commentInputViewModel.getMentions().value;
                if (list.size() > 1) {
                    // Longer names first, so that a name is not matched by a shorter one that begins it.
                    CollectionsKt.sortWith(list, (a, b) -> Integer.compare(b.getName().length(), a.getName().length()));
                }
                MemberUiLambda memberUiLambda = new MemberUiLambda(9);
                UserMin userMin = CollectionsKt.firstOrNull(list);
                String pattern;
                if (userMin == null || (pattern = "@(" + memberUiLambda.invoke(userMin.getName())) == null) {
                    pattern = "";
                }
                // This slice covers only indices 1 to size minus 2, because the first and last
                // names are added by their own steps. A single mention is therefore put into the
                // group twice. Three names sorted as Christopher, Bob, Al give the group in that
                // order, each as returned by memberUiLambda.
                for (UserMin userMin2 : CollectionsKt.slice(list, RangesKt.until(1, list.size() - 1))) {
                    pattern = pattern + '|' + memberUiLambda.invoke(userMin2.getName());
                }
                UserMin userMin3 = CollectionsKt.lastOrNull(list);
                if (userMin3 != null) {
                    pattern = pattern + '|' + memberUiLambda.invoke(userMin3.getName()) + ')';
                }
                // With no mentions the pattern stays empty, and the Regex matches only https
                // links.
                if (pattern.length() > 0) {
                    pattern = pattern + "|";
                }
                return new Regex(pattern + "https://[^\\s]+");
            default:
                UpdatableState updatableState = commentInputViewModel.getAttachments();
                ((List) updatableState.value).clear();
                // clear() changes the list in place, so the same list is handed back to
                // observableState to carry the change.
                updatableState.observableState.setValue(updatableState.value);
                return Unit.INSTANCE;
        }
    }
}
