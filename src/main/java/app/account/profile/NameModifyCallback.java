/*
 * Handles the reply to a full-name change and logs it as a modify_name_result event: result 1 on
 * success, result 0 plus the error code as reason on failure. Success closes the dialog, copies
 * fullName into the presenter's cached account and redraws the profile; failure is passed to the
 * base showError after logging. onPostLogin resubmits the same name.
 */
package app.account.profile;

import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.EncryptRes;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

public final class NameModifyCallback extends BaseApiCallback {
    public final PersonInfoPresenter presenter;
    public final String fullName;

    public NameModifyCallback(PersonInfoPresenter presenter, PersonInfoActivity activity, String fullName) {
        super(activity, EncryptRes.class);
        this.presenter = presenter;
        this.fullName = fullName;
    }

    @Override
    public final void showError(BaseData error, String token) {
        // Dropped results skip the analytics event too, so events are sent only while the screen
        // lives.
        if (!presenter.m()) {
            return;
        }

        AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter.getActivity());
        String reason = String.valueOf(error.code);
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 0);
        if (!TextUtils.isEmpty(reason)) {
            bundle.putString("reason", reason);
        }
        tracker.track(bundle, "modify_name_result");
        super.showError(error, token);
    }

    @Override
    public final void handleResult(Object obj, String json) {
        EncryptRes response = (EncryptRes) obj;
        if (!presenter.m()) {
            return;
        }

        AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter.getActivity());
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 1);
        if (!TextUtils.isEmpty(null)) {
            bundle.putString("reason", null);
        }
        tracker.track(bundle, "modify_name_result");
        presenter.getActivity().dismissDialog();
        // With no cached account yet, the dialog still closes but the screen is not redrawn with
        // the new name.
        if (presenter.accountRes != null) {
            presenter.accountRes.fullName = fullName;
            presenter.getActivity().showAccount(presenter.accountRes);
        }
    }

    @Override
    public final void onPostLogin() {
        presenter.updateFullName(fullName);
    }
}
