/*
 * Handles the reply to a gender change sent by PersonInfoPresenter.updateGender. Each outcome is
 * logged as a "modify_sexual_result" analytics event, with ti_i_result 1 on success and 0 on
 * failure. On success, the cached account takes the new gender and the screen redraws it. On
 * failure, the base class's error handling runs after the event is logged. If the screen is gone,
 * the reply is dropped.
 */
package app.account.profile;

import android.os.Bundle;
import android.text.TextUtils;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.EncryptRes;

public final class GenderUpdateCallback extends BaseApiCallback {
    public final int gender;
    public final PersonInfoPresenter presenter;

    public GenderUpdateCallback(PersonInfoPresenter presenter, PersonInfoActivity activity, int gender) {
        super(activity, EncryptRes.class);
        this.presenter = presenter;
        this.gender = gender;
    }

    @Override
    public final void onPostLogin() {
        // Sends the same gender again through updateGender, which builds a new callback of this
        // kind.
        presenter.updateGender(gender);
    }

    @Override
    public final void showError(BaseData data, String info) {
        PersonInfoPresenter presenter1 = presenter;
        if (!presenter1.m()) {
            return;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter1.getActivity());
        // String.valueOf on an int is never empty, so a reason is always put, e.g. code 1 from the
        // no-network path gives "1".
        String reason = String.valueOf(data.code);
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 0);
        if (!TextUtils.isEmpty(reason)) {
            bundle.putString("reason", reason);
        }
        tracker.logEvent(bundle, "modify_sexual_result");
        // The event is logged first, then the base class shows the error.
        super.showError(data, info);
    }

    @Override
    public final void handleResult(Object obj, String info) {
        PersonInfoPresenter presenter1 = presenter;
        if (!presenter1.m()) {
            return;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter1.getActivity());
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 1);
        // isEmpty(null) is true, so a success event never carries a reason.
        if (!TextUtils.isEmpty(null)) {
            bundle.putString("reason", null);
        }
        tracker.logEvent(bundle, "modify_sexual_result");
        presenter1.getActivity().dismissDialog();
        AccountRes res = presenter1.accountRes;
        // With no account loaded, the loading dialog is closed but nothing is redrawn.
        if (res != null) {
            res.setGender(gender);
            presenter1.getActivity().showAccount(presenter1.accountRes);
        }
    }
}
