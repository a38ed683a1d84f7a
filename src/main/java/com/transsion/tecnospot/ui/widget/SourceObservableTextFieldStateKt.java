/*
 * Remembers a SourceObservableTextFieldState in the composer's slot and rebuilds it only when
 * initialText is judged changed.
 */
package com.transsion.tecnospot.ui.widget;

public final class SourceObservableTextFieldStateKt {

    public static final SourceObservableTextFieldState rememberSourceObservableTextFieldState_Le_punE(String initialText, long initialSelection,
            androidx.compose.runtime.j_2 $composer, int $changed, int $default) {
        // Bit 1 of $default swaps in an empty initialText. Bit 2 builds the selection with
        // x2.q_2.b, passing the text length twice, e.g. (5, 5) for "hello".
        if (($default & 1) != 0) {
            initialText = "";
        }
        if (($default & 2) != 0) {
            int length = initialText.length();
            initialSelection = x2.q_2.b(length, length);
        }
        // A change in initialSelection alone never replaces the stored state, because only
        // initialText feeds this check.
        boolean invalid$iv = ((($changed & 14) ^ 6) > 4 && ((androidx.compose.runtime.g0_2) $composer).f(initialText)) || ($changed & 6) == 4;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) $composer;
        Object it$iv = composerImpl.R();
        if (invalid$iv || it$iv == androidx.compose.runtime.i_2.a) {
            it$iv = new SourceObservableTextFieldState(initialText, initialSelection);
            composerImpl.o0(it$iv);
        }
        return (SourceObservableTextFieldState) it$iv;
    }
}
