/*
 * Derives values from the forum tab selection state. Kind 0 gives the selected tab name, kind 1
 * the selected index, and any other kind the state's value as a float.
 */
package com.transsion.tecnospot.ui.post;

public final class ForumTitleSupplier implements xq.a_2 {
    public final int kind;
    public final androidx.compose.runtime.o2_2 state;

    public ForumTitleSupplier(androidx.compose.runtime.o2_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String title = (String) kotlin.collections.p_2.C0(ForumPageKt.readSelectedIndex(this.state), ForumPageKt.tabNames);
                // When C0 gives null for the selected index, an empty string is returned, so
                // callers of kind 0 always receive a String.
                return title == null ? "" : title;
            }
            case 1: {
                return Integer.valueOf(ForumPageKt.readSelectedIndex(this.state));
            }
            default: {
                return ((Number) this.state.getValue()).floatValue();
            }
        }
    }
}
