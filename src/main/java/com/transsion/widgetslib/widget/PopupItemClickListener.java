/*
 * Click listener for each foot bar popup row; a click on any row dismisses the bar's popup window
 * through the adapter's bar reference.
 */
package com.transsion.widgetslib.widget;

import android.view.View;

public final class PopupItemClickListener implements View.OnClickListener {
    public final PopupMenuAdapter adapter;

    public PopupItemClickListener(PopupMenuAdapter adapter, int index) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FootOperationBar bar = this.adapter.bar;
        bar.popupWindow.dismiss();
    }
}
