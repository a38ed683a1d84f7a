/*
 * Shared font weights at the numeric levels 400, 500, 600 and 700, kept as static constants, with
 * the nested Companion's getRegular returning the 400 weight.
 */
package com.transsion.tecnospot.ui.others;

public abstract class CustomFontWeight {
    public static final androidx.compose.ui.text.font.FontWeight bold = new androidx.compose.ui.text.font.FontWeight(700);
    public static final androidx.compose.ui.text.font.FontWeight semiBold = new androidx.compose.ui.text.font.FontWeight(600);
    public static final androidx.compose.ui.text.font.FontWeight medium = new androidx.compose.ui.text.font.FontWeight(500);
    public static final androidx.compose.ui.text.font.FontWeight regular = new androidx.compose.ui.text.font.FontWeight(400);

    static {
        // 300 weight, built but never kept
        new androidx.compose.ui.text.font.FontWeight(300);
    }

    /**
     * Companion exposes only regular; the other weights are read directly from the static fields.
     */
    public abstract static class Companion {
        public static androidx.compose.ui.text.font.FontWeight getRegular() {
            return CustomFontWeight.regular;
        }
    }
}
