/*
 * Stores every argument of one CommentInputViewKt.TagHighlightedTextField call, from the
 * modifiers, regex and field state to keyboard options, interaction source and trailing content.
 * When invoked, it repeats that call against the Composer it is given. The Integer passed to
 * invoke is unboxed but not used, so the flags come only from the stored changedFlags.
 */
package com.transsion.tecnospot.ui.post;

import kotlin.text.Regex;

public final class TagHighlightedTextFieldLambda implements xq.n_2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Modifier textModifier;
    public final Regex pattern;
    public final o1.q_2 state;
    public final o1.m_2 colors;
    public final String text;
    public final Integer maxLines;
    public final androidx.compose.foundation.text.i1_2 keyboardOptions;
    public final o1.c_2 interactionSource;
    public final xq.n_2 trailing;
    /**
     * Flag word from the original call; bit 0 is forced on before reuse.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged as the final argument.
     */
    public final int defaultsMask;

    public TagHighlightedTextFieldLambda(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier textModifier, Regex regex, o1.q_2 state, o1.m_2 colors,
                                         String text, Integer maxLines, androidx.compose.foundation.text.i1_2 keyboardOptions, o1.c_2 interactionSource,
                                         xq.n_2 trailing, int changedFlags, int defaultsMask) {
        this.modifier = modifier;
        this.textModifier = textModifier;
        this.pattern = regex;
        this.state = state;
        this.colors = colors;
        this.text = text;
        this.maxLines = maxLines;
        this.keyboardOptions = keyboardOptions;
        this.interactionSource = interactionSource;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the low bit: a stored 6 becomes 7 before K, and an odd value is
        // unchanged.
        int updatedFlags = androidx.compose.runtime.p_2.K(this.changedFlags | 1);
        // Argument order must match TagHighlightedTextField's parameter order, since every value
        // is passed by position.
        CommentInputViewKt.TagHighlightedTextField(this.modifier, this.textModifier, this.pattern, this.state, this.colors, this.text, this.maxLines, this.keyboardOptions, this.interactionSource, this.trailing, composer, updatedFlags, defaultsMask);
        return jq.v_2.a;
    }
}
