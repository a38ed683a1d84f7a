package com.transsion.tecnospot.ui.others;

public abstract class CustomFontWeight {
    /**
     * Four weights on a 100 step scale, 700 down to 400, each created once.
     */
    public static final androidx.compose.ui.text.font.x_2 bold = new androidx.compose.ui.text.font.x_2(700);
    public static final androidx.compose.ui.text.font.x_2 semiBold = new androidx.compose.ui.text.font.x_2(600);
    public static final androidx.compose.ui.text.font.x_2 medium = new androidx.compose.ui.text.font.x_2(500);
    public static final androidx.compose.ui.text.font.x_2 regular = new androidx.compose.ui.text.font.x_2(400);

    static {
        // 300 weight, built but never kept
        new androidx.compose.ui.text.font.x_2(300);
    }

    public abstract static class Companion {
        /**
         * Returns the shared 400 instance from the static field.
         */
        public static androidx.compose.ui.text.font.x_2 getRegular() {
            return CustomFontWeight.regular;
        }
    }
}
