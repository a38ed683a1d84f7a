/*
 * Routes one list click to a different target depending on type, so a single listener class serves
 * several adapters. The target is stored as a plain Object and cast only when a click arrives.
 */
package app.account.ui;

import android.view.View;
import android.widget.AdapterView;

import account.session.PalmIdConstants;
import analytics.AnalyticsTracker;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.comm.widget.EmailInput;
import com.transsion.xuanniao.account.model.data.OptionItem;
import app.ui.common.LabelPopupWindow;

/**
 * Item click handler shared by several lists. type decides how target is cast (0, the user centre's
 * menu, is UserCenterMenuItemListener): 1
 * account input, 2 email input, any other value a LabelPopupWindow.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    /**
     * Its runtime class must match type; a mismatch fails with ClassCastException on the first
     * click, not at construction.
     */
    public final Object target;

    public ItemClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // A fresh menu listener is built for each click, so no state carries over between
                // clicks.
                new UserCenterMenuItemListener((UserCenterActivity) target).onItemClick(adapterView, view, position, id);
                return;
            case 1:
                AccountInput accountInput = (AccountInput) target;
                // The flag is raised before setText so that code reacting to the text change can
                // see it; the suggestion popup is then closed.
                accountInput.skipPopup = true;
                // buildAddress turns the tapped row index into the full text that replaces the
                // field's content.
                accountInput.setText(accountInput.adapter.buildAddress(position));
                accountInput.popupWindow.dismiss();
                return;
            case 2:
                EmailInput emailInput = (EmailInput) target;
                // Same sequence as type 1, using the email field's own flag, adapter and popup.
                emailInput.skipNextShow = true;
                emailInput.setText(emailInput.associationAdapter.buildAddress(position));
                emailInput.emailAssociation.dismiss();
                return;
            default:
                ((LabelPopupWindow) target).onItemClick(adapterView, view, position, id);
                return;
        }
    }
}
