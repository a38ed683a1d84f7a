/*
 * Handles the reply to the bind request that the presenter's bindPhone sends. As in the other
 * callbacks, each path stops when m() is false and otherwise closes the loading dialog first. A
 * wrong SMS code marks the error view, 400001 shows the cannot-bind dialog, and other errors go to
 * the base handler. Success reports an analytics event, updates the cached account's phone, and
 * finishes the activity with RESULT_OK and the phone as the "phone" extra.
 */
package account.bindphone.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.EncryptRes;

import account.AccountApi;
import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

public final class BindPhoneCallback extends BaseApiCallback {

    public final BindPhonePresenter presenter;

    public BindPhoneCallback(BindPhonePresenter p, BindingPhoneActivity a) {
        super(a, EncryptRes.class);
        this.presenter = p;
    }

    @Override
    public final void showError(BaseData data, String str) {
        BindPhonePresenter p = this.presenter;
        if (!p.m()) {
            return;
        }
        p.getActivity().dismissDialog();
        if (data.code == 400100) {
            BindingPhoneActivity activity = p.getActivity();
            activity.errorView.setErrorText(activity.getString(R.string.xn_code_error));
            activity.errorView.setVisibility(View.VISIBLE);
            // Here the tag is keyed by the SMS input id and holds the SMS text that was rejected;
            // no new captcha is requested.
            activity.errorView.setTag(R.id.smsCodeInput, activity.smsCodeInput.getText());
        } else if (data.code == 400001) {
            p.getActivity().showCannotBindDialog();
        } else {
            super.showError(data, str);
        }
    }

    @Override
    public final void handleResult(Object userData, String str) {
        EncryptRes data = (EncryptRes) userData;
        BindPhonePresenter p = this.presenter;
        if (!p.m()) {
            return;
        }
        p.getActivity().dismissDialog();

        BindingPhoneActivity a = p.getActivity();
        AnalyticsTracker.getInstance(a).report(1, 1, "phone");

        AccountApi accountCache = AccountApi.instance;
        AccountRes account = accountCache.getAccount(a);
        // With no cached account only the cache update is skipped; the activity still returns the
        // phone to its caller.
        if (account != null) {
            account.phone = a.getPhoneWithCode();
            accountCache.saveAccount(a, account);
        }
        Intent intent = new Intent();
        intent.putExtra("phone", a.getPhoneWithCode());
        a.setResult(Activity.RESULT_OK, intent);
        a.finish();
    }

    @Override
    public final void onPostLogin() {
        BindPhonePresenter p = this.presenter;
        if (!p.m()) {
            return;
        }
        // Repeats the whole bind, showing the loading dialog again and reading the phone and SMS
        // code from the activity.
        p.bindPhone();
    }
}
