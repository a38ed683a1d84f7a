package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.UserMin;
import com.transsion.tecnospot.ui.member.MemberUiLambda;

import java.util.List;

import kotlin.text.Regex;

public final class CommentInputAction implements xq.a_2 {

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
                // A comment can be sent only with at least 3 characters and no submission loading.
                // Example: "ok" (2 characters) gives false, "okay" gives true.
                return Boolean.valueOf(commentInputViewModel.inputText.d().c.length() >= 3 && !(commentInputViewModel.submitResult.getLoadingState() instanceof LoadingState.Loading));
            case 1:
                List list = (List) commentInputViewModel.mentions.value;
                // The sort changes the shared mentions list in place. With zero or one mention
                // there is nothing to sort.
                if (list.size() > 1) {
                    kotlin.collections.s_2.p0(list, new CommentInputViewKt$CommentInputViewRaw$lambda$5$2$0$$inlined$sortByDescending$1<>());
                }
                MemberUiLambda memberUiLambda = new MemberUiLambda(9);
                UserMin userMin = (UserMin) kotlin.collections.p_2.B0(list);
                String pattern;
                // When no first user is found, the pattern starts empty.
                if (userMin == null || (pattern = androidx.privacysandbox.ads.adservices.java.internal.a_2.k(memberUiLambda.invoke(userMin.name), "@(")) == null) {
                    pattern = "";
                }
                // Each middle name is appended after a '|' separator.
                for (UserMin userMin2 : (List<UserMin>) kotlin.collections.p_2.R0(list, ob.k.e1(1, list.size() - 1))) {
                    pattern = pattern + '|' + memberUiLambda.invoke(userMin2.name);
                }
                UserMin userMin3 = (UserMin) kotlin.collections.p_2.H0(list);
                if (userMin3 != null) {
                    // Only the last name closes the group with ')'.
                    pattern = pattern + '|' + memberUiLambda.invoke(userMin3.name) + ')';
                }
                // '|' is added only when names are present. An empty pattern therefore never
                // starts with a bare alternative that would match the empty string.
                if (pattern.length() > 0) {
                    pattern = pattern + "|";
                }
                // Links match only the https scheme and stop at the first whitespace. With no
                // mentions the regex matches links alone.
                return new Regex(pattern + "https://[^\\s]+");
            default:
                // The list is cleared in place, and the same list is given back to the state
                // holder.
                UpdatableState updatableState = commentInputViewModel.attachments;
                ((List) updatableState.value).clear();
                ((androidx.compose.runtime.l2_2) updatableState.state).setValue(updatableState.value);
                return jq.v_2.a;
        }
    }
}
