/*
 * Stores the arguments of one of four composables in shared slots and replays the call when
 * invoked with a Composer. Each constructor fixes kind and decides which slot holds which
 * argument. invoke's branch for that kind casts the slots back in the same mapping before calling
 * AnimatedVisibilityContent, OsRoundedRectButton_5bu2r2g, DraftListViewRaw or MenuItem. Every
 * branch ORs changed with 1, passes it through p_2.K and forwards defaults unchanged.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.foundation.s0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o2_2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.o_2;

import com.transsion.tecnospot.model.PendingValueState;
import com.transsion.tecnospot.ui.others.OsButtonColor;
import com.transsion.tecnospot.ui.post.PostListViewKt;

import kotlinx.coroutines.b0_2;

public final class MultiScreenContentLambda implements xq.n_2 {
    /**
     * Shared slot: PendingValueState for kind 0, OsButtonColor for kind 1, o2_2 for kind 2 and
     * MenuScope for kind 3.
     */
    public final Object state;
    /**
     * Holds the confirm or click action for kinds 0 and 1, a b0_2 scope for kind 2 and the dismiss
     * action for kind 3.
     */
    public final Object callback;
    public final o_2 modifier;
    /**
     * Holds a String for kinds 0 and 1, but a second composable lambda for kind 2 and an
     * interaction source for kind 3, so its cast must follow kind.
     */
    public final Object label;
    /**
     * Last object argument: dialog content, h3.n_2 text, the draft item lambda or colors,
     * depending on kind.
     */
    public final Object trailing;
    /**
     * Holds an xq.n_2 lambda for kinds 0, 2 and 3 and an xq.k icon for kind 1. Both must be
     * assignable to jq.e_2 for the constructors to compile.
     */
    public final jq.e_2 content;
    /**
     * Reused flag: isDialog for kind 0, enabled for kinds 1 and 3, and isDark for kind 2.
     */
    public final boolean enabled;
    public final int changed;
    public final int defaults;
    /**
     * Final and set only by the constructors to 0 through 3, so the default branch of invoke is
     * reached only for kind 3.
     */
    public final int kind;

    public MultiScreenContentLambda(o_2 modifier, com.transsion.tecnospot.model.PendingValueState state, xq.a_2 onConfirm, String label, xq.n_2 contentDescInfo, boolean isDialog, xq.p_2 dialogContent, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.state = state;
        this.callback = onConfirm;
        this.label = label;
        this.content = contentDescInfo;
        this.enabled = isDialog;
        this.trailing = dialogContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1 maps colorStyle into state and onClick into callback. invoke reads them back from
     * exactly those slots.
     */
    public MultiScreenContentLambda(o_2 modifier, String label, boolean enabled, OsButtonColor colorStyle, xq.k icon, h3.n_2 text, xq.a_2 onClick, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.state = colorStyle;
        this.content = icon;
        this.trailing = text;
        this.callback = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 2 puts the scrolling scope in callback and the editable lambda in label, both
     * Object-typed slots.
     */
    public MultiScreenContentLambda(o_2 modifier, o2_2 listState, b0_2 scrollingScope, xq.n_2 header, xq.n_2 editable, boolean isDark, xq.n_2 draftItem, int changed, int defaults) {
        this.kind = 2;
        this.modifier = modifier;
        this.state = listState;
        this.callback = scrollingScope;
        this.content = header;
        this.label = editable;
        this.enabled = isDark;
        this.trailing = draftItem;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 3 puts interactionSource in label and colors in trailing, the reverse of how their
     * names read.
     */
    public MultiScreenContentLambda(com.transsion.tecnospot.ui.widget.MenuScope scope, xq.a_2 onDismissRequest, o_2 modifier, boolean enabled, androidx.compose.foundation.interaction.l_2 interactionSource, s0_2 colors, xq.n_2 content, int changed, int defaults) {
        this.kind = 3;
        this.state = scope;
        this.callback = onDismissRequest;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = interactionSource;
        this.trailing = colors;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                final Composer it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                final o_2 modifier = this.modifier;
                final PendingValueState state = (PendingValueState) this.state;
                final xq.a_2 onConfirm = (xq.a_2) this.callback;
                final String label = (String) this.label;
                final xq.n_2 contentDescInfo = (xq.n_2) this.content;
                final boolean isDialog = this.enabled;
                final xq.p_2 dialogContent = (xq.p_2) this.trailing;
                // Example: changed 0 becomes 1 before p_2.K, and defaults travels unchanged.
                final int $changed = p_2.K(this.changed | 1);
                final int $default = this.defaults;
                UtilKt.AnimatedVisibilityContent(modifier, state, onConfirm, label, contentDescInfo, isDialog, dialogContent, it, $changed, $default);
                return jq.v_2.a;
            }
            case 1: {
                final Composer it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                final o_2 modifier = this.modifier;
                final String label = (String) this.label;
                final boolean enabled = this.enabled;
                final OsButtonColor colorStyle = (OsButtonColor) this.state;
                final xq.k icon = (xq.k) this.content;
                final h3.n_2 text = (h3.n_2) this.trailing;
                final xq.a_2 onClick = (xq.a_2) this.callback;
                final int $changed = p_2.K(this.changed | 1);
                final int $default = this.defaults;
                com.transsion.tecnospot.ui.others.OsDialogKt.OsRoundedRectButton_5bu2r2g(modifier, label, enabled, colorStyle, icon, text, onClick, it, $changed, $default);
                return jq.v_2.a;
            }
            case 2: {
                final Composer it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                final o_2 modifier = this.modifier;
                final o2_2 listState = (o2_2) this.state;
                final b0_2 scrollingScope = (b0_2) this.callback;
                final xq.n_2 header = (xq.n_2) this.content;
                final xq.n_2 editable = (xq.n_2) this.label;
                final boolean isDark = this.enabled;
                final xq.n_2 draftItem = (xq.n_2) this.trailing;
                final int $changed = p_2.K(this.changed | 1);
                final int $default = this.defaults;
                PostListViewKt.DraftListViewRaw(modifier, listState, scrollingScope, header, editable, isDark, draftItem, it, $changed, $default);
                return jq.v_2.a;
            }
            case 3:
            default: {
                final Composer it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                final com.transsion.tecnospot.ui.widget.MenuScope scope = (com.transsion.tecnospot.ui.widget.MenuScope) this.state;
                final xq.a_2 onDismissRequest = (xq.a_2) this.callback;
                final o_2 modifier = this.modifier;
                final boolean enabled = this.enabled;
                final androidx.compose.foundation.interaction.l_2 interactionSource = (androidx.compose.foundation.interaction.l_2) this.label;
                final s0_2 colors = (s0_2) this.trailing;
                final xq.n_2 content = (xq.n_2) this.content;
                final int $changed = p_2.K(this.changed | 1);
                final int $default = this.defaults;
                com.transsion.tecnospot.ui.widget.PopupMenuKt.MenuItem(scope, onDismissRequest, modifier, enabled, interactionSource, colors, content, it, $changed, $default);
                return jq.v_2.a;
            }
        }
    }
}
