package com.transsion.tecnospot.ui.others;

/**
 * Seven shared styles built once in the static initialiser. Apart from the two D values, every
 * argument is the same, including the final flag.
 */
public abstract class CustomFont {
    public static final x2.u0_2 style18;
    public static final x2.u0_2 style16;
    public static final x2.u0_2 style15;
    public static final x2.u0_2 style14;
    public static final x2.u0_2 defaultStyle;
    public static final x2.u0_2 style10;
    public static final x2.u0_2 style9;

    static {
        // 32sp style, built but never kept
        new x2.u0_2(0L, t.e_2.D(32), null, null, null, 0L, null, null, 0, 0, t.e_2.D(43), null, null, 16646141);
        // The second D value is always the larger of the pair, from 18 with 24 down to 9 with 12.
        style18 = new x2.u0_2(0L, t.e_2.D(18), null, null, null, 0L, null, null, 0, 0, t.e_2.D(24), null, null, 16646141);
        style16 = new x2.u0_2(0L, t.e_2.D(16), null, null, null, 0L, null, null, 0, 0, t.e_2.D(22), null, null, 16646141);
        style15 = new x2.u0_2(0L, t.e_2.D(15), null, null, null, 0L, null, null, 0, 0, t.e_2.D(20), null, null, 16646141);
        style14 = new x2.u0_2(0L, t.e_2.D(14), null, null, null, 0L, null, null, 0, 0, t.e_2.D(19), null, null, 16646141);
        defaultStyle = new x2.u0_2(0L, t.e_2.D(12), null, null, null, 0L, null, null, 0, 0, t.e_2.D(16), null, null, 16646141);
        style10 = new x2.u0_2(0L, t.e_2.D(10), null, null, null, 0L, null, null, 0, 0, t.e_2.D(14), null, null, 16646141);
        style9 = new x2.u0_2(0L, t.e_2.D(9), null, null, null, 0L, null, null, 0, 0, t.e_2.D(12), null, null, 16646141);
    }

    public abstract static class Companion {
        /**
         * Companion is abstract and has no state. This returns the same static instance each time.
         */
        public static x2.u0_2 getDefaultStyle() {
            return CustomFont.defaultStyle;
        }
    }
}
