/*
 * Runs on each edit of a text field, scanning the buffer's full text for line breaks and calling
 * revertAllChanges when the limit is passed.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldBuffer;

// Rejects an edit that leaves the text with more than 10 lines.
public final class NewlineLimitFilter implements InputTransformation {
    @Override
    public final void transformInput(TextFieldBuffer raw) {
        CharSequence text = raw.asCharSequence();
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Each '\n' and each '\r' counts on its own, so a "\r\n" pair adds two to count.
            if (ch == '\n' || ch == '\r') {
                count++;
            }
        }
        // Lines are breaks plus one: 9 breaks give 10 lines and the edit stays, while 10 breaks
        // give 11 lines and the edit is reverted.
        if (count + 1 > 10) {
            raw.revertAllChanges();
        }
    }
}
