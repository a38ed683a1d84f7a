package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.ui.post.PostListViewKt;

/**
 * Repeats one of two composable calls from stored arguments: OsDialogKt.OsPasswordTextField when
 * built by the first constructor and PostListViewKt.DraftListView when built by the second. Each
 * constructor sets kind itself, and kind is final, so kind always matches what the fields hold.
 * Six Object fields are shared between the two shapes and hold different types per kind, and
 * invoke casts them back according to kind. In both branches changed reaches the callee with bit 0
 * forced on, while modifier, flag and defaults pass through unchanged.
 */
public final class PasswordFieldOrDraftListLambda implements xq.n_2 {
    // 0 renders the password text field, 1 renders the draft list
    public final int kind;
    public final androidx.compose.ui.o_2 modifier;
    public final boolean flag;
    public final int changed;
    public final int defaults;
    /**
     * The six Object slots below hold, for kind 0 and kind 1 in turn: field modifier or
     * UpdatableState, text field state or coroutine scope, label or first content, text options or
     * second content, colors or third content, and validator or callback.
     */
    public final Object modifierOrState;
    public final Object stateOrScope;
    public final Object labelOrContent;
    public final Object optionsOrContent;
    public final Object colorsOrContent;
    public final Object validatorOrCallback;

    /**
     * Sets kind 0. Its arguments fill the slots in the order the kind 0 branch of invoke reads
     * them back.
     */
    public PasswordFieldOrDraftListLambda(androidx.compose.ui.o_2 modifier, androidx.compose.ui.o_2 fieldModifier, o1.q_2 textFieldState, boolean flag, String label, androidx.compose.foundation.text.i1_2 textOptions, o1.c_2 textFieldColors, OsTextFieldValidator validator, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.modifierOrState = fieldModifier;
        this.stateOrScope = textFieldState;
        this.flag = flag;
        this.labelOrContent = label;
        this.optionsOrContent = textOptions;
        this.colorsOrContent = textFieldColors;
        this.validatorOrCallback = validator;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 1. Here flag is the sixth parameter, after the two content lambdas, but it goes
     * into the same flag field as in the other constructor.
     */
    public PasswordFieldOrDraftListLambda(androidx.compose.ui.o_2 modifier, UpdatableState updatableState, kotlinx.coroutines.b0_2 coroutineScope, xq.n_2 firstContent, xq.n_2 secondContent, boolean flag, xq.n_2 thirdContent, xq.k callback, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.modifierOrState = updatableState;
        this.stateOrScope = coroutineScope;
        this.labelOrContent = firstContent;
        this.optionsOrContent = secondContent;
        this.flag = flag;
        this.colorsOrContent = thirdContent;
        this.validatorOrCallback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }


    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                // kind is final and set only by the constructors, so each cast here matches the
                // type the first constructor stored.
                androidx.compose.ui.o_2 fieldModifier = (androidx.compose.ui.o_2) this.modifierOrState;
                o1.q_2 textFieldState = (o1.q_2) this.stateOrScope;
                String label = (String) this.labelOrContent;
                androidx.compose.foundation.text.i1_2 textOptions = (androidx.compose.foundation.text.i1_2) this.optionsOrContent;
                o1.c_2 textFieldColors = (o1.c_2) this.colorsOrContent;
                OsTextFieldValidator validator = (OsTextFieldValidator) this.validatorOrCallback;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                ((Integer) arg2).intValue();
                // For example, changed 6 becomes 7 before p_2.K.
                int updateChangedFlags = androidx.compose.runtime.p_2.K(this.changed | 1);
                OsDialogKt.OsPasswordTextField(
                        this.modifier,
                        fieldModifier,
                        textFieldState,
                        this.flag,
                        label,
                        textOptions,
                        textFieldColors,
                        validator,
                        composer,
                        updateChangedFlags,
                        this.defaults
                );
                break;
            default:
                // Only the second constructor produces a kind other than 0, so this branch always
                // sees kind 1 contents. arg1 is cast to the composer inside the call, and arg2
                // must be a non-null Integer.
                UpdatableState updatableState = (UpdatableState) this.modifierOrState;
                kotlinx.coroutines.b0_2 coroutineScope = (kotlinx.coroutines.b0_2) this.stateOrScope;
                xq.n_2 firstContent = (xq.n_2) this.labelOrContent;
                xq.n_2 secondContent = (xq.n_2) this.optionsOrContent;
                xq.n_2 thirdContent = (xq.n_2) this.colorsOrContent;
                xq.k callback = (xq.k) this.validatorOrCallback;
                ((Integer) arg2).intValue();
                // flag goes between secondContent and thirdContent here, which matches the second
                // constructor's parameter order rather than the field order.
                PostListViewKt.DraftListView(
                        this.modifier,
                        updatableState,
                        coroutineScope,
                        firstContent,
                        secondContent,
                        this.flag,
                        thirdContent,
                        callback,
                        (androidx.compose.runtime.j_2) arg1,
                        androidx.compose.runtime.p_2.K(this.changed | 1),
                        this.defaults
                );
                break;
        }
        return jq.v_2.a;
    }
}
