package app.click;

import android.text.TextUtils;
import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import analytics.AnalyticsTracker;

/** The emergency contact screen's add button (case 26 of the merged click listener). */
public final class BindingEmergencyContactClickListener extends DebouncedClickListener {

    public final BindingEmergencyContactActivity activity;

    public BindingEmergencyContactClickListener(BindingEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (view.getId() == R.id.bindBtn) {
            AnalyticsTracker.getInstance(activity).logEvent(null, "add_emergency_add_cl");
            // An empty phone skips this check. A non-empty one must be 6 to 15 ASCII digits, so
            // "12345" is rejected and "123456" accepted. A bad phone returns before the email
            // check, so at most one toast is shown.
            if (!TextUtils.isEmpty(activity.phoneInput.getText()) && !activity.phoneInput.getText().matches("^[0-9]{6,15}$")) {
                activity.showToast(activity.getString(R.string.xn_phone_not_exist));
                return;
            }
            if (!TextUtils.isEmpty(activity.emailInput.getText()) && !activity.emailInput.getText()
                    .matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$")) {
                activity.showToast(activity.getString(R.string.xn_email_not_exist));
            } else {
                activity.presenter.saveContact();
            }
        }
    }
}
