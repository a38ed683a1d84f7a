/*
 * Captures every argument of the two search-field composables in OsDialogKt and replays them on
 * invoke. Id 0 calls OsSearchFieldRaw and any other id calls OsSearchField, with identical
 * arguments. Two change-flag words are kept because both callees take two, and the defaults mask
 * is passed through unchanged. The change value handed to invoke is unboxed but never used.
 */
package com.transsion.tecnospot.ui.others;

public final class SearchFieldLambda implements xq.n_2 {
    public final int id;
    public final androidx.compose.ui.o_2 modifier;
    public final androidx.compose.ui.o_2 fieldModifier;
    public final o1.q_2 fieldState;
    public final String hint;
    public final Integer count;
    public final androidx.compose.foundation.text.i1_2 textOptions;
    public final o1.d_2 inputConfig;
    public final o1.c_2 inputAction;
    public final xq.o_2 leadingContent;
    public final xq.o_2 trailingContent;
    public final boolean enabled;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SearchFieldLambda(androidx.compose.ui.o_2 modifier, androidx.compose.ui.o_2 fieldModifier, o1.q_2 fieldState,
            String hint, Integer count, androidx.compose.foundation.text.i1_2 textOptions, o1.d_2 inputConfig,
            o1.c_2 inputAction, xq.o_2 leadingContent, xq.o_2 trailingContent, boolean enabled, int changed,
            int changed1, int defaults, int id) {
        this.id = id;
        this.modifier = modifier;
        this.fieldModifier = fieldModifier;
        this.fieldState = fieldState;
        this.hint = hint;
        this.count = count;
        this.textOptions = textOptions;
        this.inputConfig = inputConfig;
        this.inputAction = inputAction;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int id = this.id;
        // The composer cast is done once before the switch, because both branches pass the same
        // composer to their callee.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
        switch (id) {
            case 0:
                {
                    ((Integer) changedObj).intValue();
                    // Only the first flag word gets bit 0 set: a stored changed of 8 reaches K as
                    // 9.
                    int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
                    // changed1 goes to K exactly as stored, so a changed1 of 8 stays 8.
                    int updatedChanged1 = androidx.compose.runtime.p_2.K(changed1);
                    OsDialogKt.OsSearchFieldRaw(modifier, fieldModifier, fieldState, hint, count, textOptions,
                            inputConfig, inputAction, leadingContent, trailingContent, enabled, composer,
                            updatedChanged, updatedChanged1, defaults);
                    break;
                }
            default:
                {
                    ((Integer) changedObj).intValue();
                    int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
                    int updatedChanged1 = androidx.compose.runtime.p_2.K(changed1);
                    OsDialogKt.OsSearchField(modifier, fieldModifier, fieldState, hint, count, textOptions,
                            inputConfig, inputAction, leadingContent, trailingContent, enabled, composer,
                            updatedChanged, updatedChanged1, defaults);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
