package com.transsion.tecnospot.ui.others;

final class TabBarCanvasData {
    public final androidx.compose.runtime.z0_2 tabOffset;
    public final androidx.compose.runtime.z0_2 tabWidth;
    public final androidx.compose.runtime.z0_2 tabAlpha;

    public TabBarCanvasData() {
        // All three values start at zero, sharing one boxed Float.
        Float zero = 0.0F;
        this.tabOffset = androidx.compose.runtime.p_2.z(zero);
        this.tabWidth = androidx.compose.runtime.p_2.z(zero);
        this.tabAlpha = androidx.compose.runtime.p_2.z(zero);
    }
}
