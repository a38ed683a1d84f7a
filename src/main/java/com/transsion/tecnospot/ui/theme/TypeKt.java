package com.transsion.tecnospot.ui.theme;

import androidx.compose.material3.y4_2;
import androidx.compose.ui.text.font.j_2;
import androidx.compose.ui.text.font.x_2;

import app.util4.e_2;

import x2.u0_2;

/**
 * Holds one shared text style, created once when the class loads.
 */
public abstract class TypeKt {
    public static final y4_2 AppTextStyle;

    static {
        AppTextStyle = new y4_2(new u0_2(0L, e_2.D(16), x_2.h_2, null, j_2.a, e_2.C(0.5), null, null, 0, 0, e_2.D(24), null, null, 16645977), 32255);
    }
}
