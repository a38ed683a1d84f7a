/*
 * View holder that caches a popup row's label, so reused rows skip findViewById.
 */
package com.transsion.widgetslib.widget;

import android.widget.TextView;

public final class PopupItemHolder {
    public TextView label;
}
