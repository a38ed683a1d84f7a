/*
 * Builds the view-comment screen in two layers on one class. Kind 0 wraps a new kind 1 instance,
 * holding the same post, states, controller and content, inside ThemeKt.AskTheme. Kind 1 reads the
 * colour scheme and lays out a ScaffoldTemplate titled from the view_comment string, with a
 * CommentListLambda body built from those values plus the scheme.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ViewCommentContent implements xq.n_2 {
    /**
     * Only 0 selects the themed wrapper; every other value takes the default branch.
     */
    public final int kind;
    public final Post post;
    public final androidx.compose.runtime.o2_2 expandedState;
    public final androidx.compose.runtime.o2_2 selectedState;
    public final NavigatorController controller;
    public final xq.n_2 content;

    public ViewCommentContent(Post post, androidx.compose.runtime.o2_2 expandedState, androidx.compose.runtime.o2_2 selectedState, NavigatorController navigatorController, xq.n_2 content, int kind) {
        this.kind = kind;
        this.post = post;
        this.expandedState = expandedState;
        this.selectedState = selectedState;
        this.controller = navigatorController;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composerArg = (Composer) composer;
                int changedFlags = (Integer) changed;
                ComposerImpl impl = (ComposerImpl) composerArg;
                // Both branches use the same check: when U reports false for the flags, only X is
                // called and nothing is emitted.
                if (impl.U(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // A fresh inner instance is made on each pass, and it holds the same
                    // references as this one, so both layers work on the same post, states and
                    // controller.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(1075047401, true, new ViewCommentContent(this.post, this.expandedState, this.selectedState, this.controller, this.content, 1), composerArg), composerArg, 3072, 7);
                } else {
                    impl.X();
                }
                return jq.v_2.a;
            }
            default: {
                Composer composerArg = (Composer) composer;
                int changedFlags = (Integer) changed;
                ComposerImpl impl = (ComposerImpl) composerArg;
                if (impl.U(changedFlags & 1, (changedFlags & 3) != 2)) {
                    OsColorScheme scheme = (OsColorScheme) impl.j(ThemeKt.LocalOSColorSchemeNew);
                    // The title comes from d_2.L applied to the composer and
                    // R.string.view_comment. The body slot is the CommentListLambda wrapped by
                    // e2.b.d, and the other arguments are left at the values shown.
                    WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(
                            composerArg, R.string.view_comment), null, null, null,
                            0L, 0L, 0L, false, false, null,
                            e2.b.d(370065364, true, new CommentListLambda(this.post, this.expandedState, scheme, this.selectedState, this.controller, this.content), composerArg),
                            composerArg, 0, 6, 1022);
                } else {
                    impl.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
