package com.transsion.tecnospot.ui.theme;

import androidx.compose.ui.graphics.e0;

/**
 * Holds three color constants, computed once when the class loads.
 */
public abstract class ColorKt {
    public static final long LightPurple;
    public static final long LightPurpleGrey;
    public static final long LightPink;

    static {
        LightPurple = e0.e(4291869951L);
        LightPurpleGrey = e0.e(4291609308L);
        LightPink = e0.e(4293900488L);
        // The darker variants are built but not kept.
        e0.e(4284895396L);
        e0.e(4284636017L);
        e0.e(4286403168L);
    }
}
