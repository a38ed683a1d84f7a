/*
 * Reads a string from the page model's bookInfoState on demand: variant 0 returns the current text
 * value, and any other variant returns the caption value. Each read casts the state object to
 * androidx.compose.runtime.l2_2 and its value to String, so a different holder or value type
 * throws ClassCastException.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.product_mall.BookProductPageModel;

public final class BookProductStateReader implements xq.a_2 {
    public final int variant;
    public final BookProductPageModel model;

    public BookProductStateReader(BookProductPageModel bookProductPageModel, int variant) {
        this.variant = variant;
        this.model = bookProductPageModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return (String) ((androidx.compose.runtime.l2_2) this.model.bookInfoState.text).getValue();
            default:
                return (String) ((androidx.compose.runtime.l2_2) this.model.bookInfoState.caption).getValue();
        }
    }
}
