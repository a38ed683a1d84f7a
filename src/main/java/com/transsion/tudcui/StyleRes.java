package com.transsion.tudcui;

import com.transsion.tecnospot.R;

/** The styles of the TUDC UI kit's dialogs. */
public final class StyleRes {
    public static final int quick_option_dialog_normal = R.style.quick_option_dialog_normal;

    private StyleRes() {
    }
}
