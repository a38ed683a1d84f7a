/*
 * Handles the reply to a signature change: each outcome is logged as a modify_autograph_result
 * event, result 1 on success and 0 with the error code as reason on failure. On success the new
 * signature is written into the presenter's cached account and the profile is redrawn; onPostLogin
 * resubmits the same signature.
 */
package app.account.profile;

import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.EncryptRes;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

public final class AutographModifyCallback extends BaseApiCallback {
    public final PersonInfoPresenter presenter;
    public final String signature;

    public AutographModifyCallback(PersonInfoPresenter presenter, PersonInfoActivity activity, String signature) {
        super(activity, EncryptRes.class);
        this.presenter = presenter;
        this.signature = signature;
    }

    @Override
    public final void showError(BaseData error, String token) {
        if (!presenter.m()) {
            return;
        }

        AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter.getActivity());
        String reason = String.valueOf(error.code);
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 0);
        // The reason is the numeric code as text, so for code 500 the bundle carries reason "500".
        if (!TextUtils.isEmpty(reason)) {
            bundle.putString("reason", reason);
        }
        tracker.track(bundle, "modify_autograph_result");
        // Unlike the success path, this method does not close the dialog itself; the rest is left
        // to the base showError.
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
        tracker.track(bundle, "modify_autograph_result");
        presenter.getActivity().dismissDialog();
        // Without a cached account the change still counts as a success, but nothing is redrawn.
        if (presenter.accountRes != null) {
            presenter.accountRes.signature = signature;
            presenter.getActivity().showAccount(presenter.accountRes);
        }
    }

    @Override
    public final void onPostLogin() {
        presenter.updateSignature(signature);
    }
}
