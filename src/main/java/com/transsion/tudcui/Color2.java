package com.transsion.tudcui;

import com.transsion.tecnospot.R;

/** The colours of the TUDC UI kit's screens. */
public final class Color2 {
    public static final int color_FFFFFF = R.color.color_FFFFFF;
    public static final int info_background = R.color.info_background;
    public static final int title_color = R.color.title_color;

    private Color2() {
    }
}
