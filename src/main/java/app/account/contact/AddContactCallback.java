/*
 * Handles the reply to the add-contact request that EmergencyContactPresenter.saveContact sends.
 * Both outcomes log an add_emergency_result analytics event. The flag ti_i_result is 1 on success,
 * and 0 on failure with the error code as reason. Success also closes the loading dialog and calls
 * the activity's onSuccess. After a re-login the callback sends the save again through the
 * presenter.
 */
package app.account.contact;

import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

public final class AddContactCallback extends BaseApiCallback {
    public final EmergencyContactPresenter presenter;

    public AddContactCallback(EmergencyContactPresenter presenter, BindingEmergencyContactActivity activity) {
        super(activity, BaseData.class);
        this.presenter = presenter;
    }

    @Override
    public void showError(BaseData errRes, String dataStr) {
        // The base handling runs before the event is logged. The error code is logged as a decimal
        // string, so code 500 becomes reason "500".
        super.showError(errRes, dataStr);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter.getActivity());
        String reason = String.valueOf(errRes.code);
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 0);
        if (!TextUtils.isEmpty(reason)) {
            bundle.putString("reason", reason);
        }
        tracker.logEvent(bundle, "add_emergency_result");
    }

    @Override
    public void handleResult(Object data, String dataStr) {
        BaseData resData = (BaseData) data;
        final EmergencyContactPresenter p = presenter;
        // Once the presenter's view is detached, the reply is dropped: no event is logged and no
        // dialog is touched.
        if (!p.m()) {
            return;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(p.getActivity());
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 1);
        if (!TextUtils.isEmpty("")) {
            bundle.putString("reason", "");
        }
        tracker.logEvent(bundle, "add_emergency_result");
        p.getActivity().dismissDialog();
        p.getActivity().onSuccess();
    }

    @Override
    public void onPostLogin() {
        final EmergencyContactPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        // saveContact reads the form again and picks add or update from emergency.id, so a retry
        // after login makes the same choice as before.
        p.saveContact();
    }
}
