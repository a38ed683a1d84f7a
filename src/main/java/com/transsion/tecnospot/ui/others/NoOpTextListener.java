/*
 * Gives o1.d_2 an empty a, so every text callback is ignored.
 */
package com.transsion.tecnospot.ui.others;

public final class NoOpTextListener implements o1.d_2 {
    @Override
    public final void a(androidx.compose.foundation.text.input.internal.g1_2 text) {
    }
}
