package app.account.ui;

import android.view.View;
import android.widget.AdapterView;

import account.session.PalmIdConstants;
import analytics.AnalyticsTracker;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.model.data.OptionItem;

/** The account centre's menu items (case 0 of the merged item click listener). */
public final class UserCenterMenuItemListener implements AdapterView.OnItemClickListener {
    public final Object target;

    public UserCenterMenuItemListener(UserCenterActivity activity) {
        this.target = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        UserCenterActivity userCenterActivity = (UserCenterActivity) target;
        // position indexes the presenter's option list directly, so that list and the
        // shown rows must keep the same order.
        OptionItem optionItem = userCenterActivity.presenter.buildMenuItems().get(position);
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
    }
}
