/*
 * Click handler for overflow popup rows: a click closes the tab layout's overflow popup.
 */
package app.tabs;

import android.view.View;

import com.transsion.widgetslib.widget.tablayout.OSTabLayout;

public final class PopupItemClickListener implements View.OnClickListener {
    public final OverflowPopupAdapter adapter;

    public PopupItemClickListener(OverflowPopupAdapter adapter, int i) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OverflowPopupAdapter adapter = this.adapter;
        OSTabLayout tabLayout = adapter.tabLayout;
        int overflowIndex = OSTabLayout.overflowIndex;
        tabLayout.overflowPopup.dismiss();
    }
}
