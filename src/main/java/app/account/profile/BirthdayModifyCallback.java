/*
 * Handles the reply to a birthday change, logging each outcome as a modify_birthday_result event
 * with result 1 or 0 and, on failure, the error code as reason. Success writes the submitted
 * birthday into the presenter's cached account and redraws the profile; failure closes the dialog
 * and picks a message. onPostLogin resubmits the same birthday.
 */
package app.account.profile;

import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.EncryptRes;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

public final class BirthdayModifyCallback extends BaseApiCallback {
    public final PersonInfoPresenter presenter;
    public final String birthday;

    public BirthdayModifyCallback(PersonInfoPresenter presenter, PersonInfoActivity activity, String birthday) {
        super(activity, EncryptRes.class);
        this.presenter = presenter;
        this.birthday = birthday;
    }

    @Override
    public final void showError(BaseData error, String token) {
        // A failure that arrives after the screen is gone is neither logged nor shown.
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
        tracker.track(bundle, "modify_birthday_result");
        presenter.getActivity().dismissDialog();
        // Code 400012 gets the birthday error toast in place of the base class handling; every
        // other code goes to super.showError after the dialog is already closed.
        if (error.code == 400012) {
            presenter.getActivity().showToast(presenter.getActivity().getString(R.string.xn_birthday_error));
        } else {
            super.showError(error, token);
        }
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
        tracker.track(bundle, "modify_birthday_result");
        presenter.getActivity().dismissDialog();
        // The cached account changes only after the server accepts, so a failed change leaves the
        // shown birthday as it was.
        if (presenter.accountRes != null) {
            presenter.accountRes.birthday = birthday;
            presenter.getActivity().showAccount(presenter.accountRes);
        }
    }

    @Override
    public final void onPostLogin() {
        presenter.updateBirthday(birthday);
    }
}
