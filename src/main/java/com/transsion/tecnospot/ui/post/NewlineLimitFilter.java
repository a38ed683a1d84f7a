package com.transsion.tecnospot.ui.post;

// Rejects an edit that leaves the text with more than 10 lines.
public final class NewlineLimitFilter implements o1.c_2 {
    @Override
    public final void a(o1.g_2 raw) {
        androidx.compose.foundation.text.input.internal.p0_2 text = raw.c;
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '\n' || ch == '\r') {
                count++;
            }
        }
        // n line breaks make n + 1 lines. Nine breaks pass and ten are rejected. "\r\n" counts as
        // two breaks.
        if (count + 1 > 10) {
            raw.e();
        }
    }
}
