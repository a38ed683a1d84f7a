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
 * Item click handler shared by several lists. type decides how target is cast: 0 user center, 1
 * account input, 2 email input, any other value a LabelPopupWindow.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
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
                UserCenterActivity userCenterActivity = (UserCenterActivity) target;
                // position indexes the presenter's option list directly, so that list and the
                // shown rows must keep the same order.
                OptionItem optionItem = (OptionItem) userCenterActivity.presenter.getOptionItems().get(position);
                if (optionItem == null) {
                    userCenterActivity.popupWindow.dismiss();
                    return;
                }
                // Only optionType 1 logs out. Every other option just closes the popup.
                if (optionItem.optionType == 1) {
                    AnalyticsTracker.getInstance(userCenterActivity).logEvent(null, "logout_cl");
                    PalmIdConstants.palmIdOption.getClass();
                    // Whether the logout is forced comes from the sdk_logout_is_force boolean
                    // resource.
                    userCenterActivity.presenter.logout(userCenterActivity.getResources().getBoolean(R.bool.sdk_logout_is_force));
                }
                userCenterActivity.popupWindow.dismiss();
                return;
            case 2:
                EmailInput emailInput = (EmailInput) target;
                // Set before setText, so the flag is already true while the new text is applied.
                emailInput.skipNextShow = true;
                emailInput.setText(emailInput.associationAdapter.getEmailAt(position));
                emailInput.emailAssociation.dismiss();
                return;
            default:
                ((LabelPopupWindow) target).onItemClick(adapterView, view, position, id);
                return;
        }
    }
}
