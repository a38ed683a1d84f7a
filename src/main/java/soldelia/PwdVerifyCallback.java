/*
 * Receives the result of a password check started by IdentityCheckDialog and updates that dialog
 * and its host activity. Success reports result 1, calls the activity's dismissDialog and tells
 * the person-info presenter the password was verified. Failure reports result 0 with the error
 * code and dismisses the same way. It then either shows an inline error for a wrong password,
 * stores the lock end time for code 400411, or falls back to the base error display.
 */
package soldelia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.account.ui.IdentityCheckDialog;

import analytics.AnalyticsTracker;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;
import com.transsion.xuanniao.account.model.data.BaseEncryptRes;
import app.network.BaseApiCallback;

public final class PwdVerifyCallback extends BaseApiCallback {
    public final IdentityCheckDialog presenter;

    public PwdVerifyCallback(IdentityCheckDialog params, Context context) {
        super(context, BaseEncryptRes.class);
        this.presenter = params;
    }

    @Override
    public final void onPostLogin() {
        IdentityCheckDialog params = this.presenter;
        // Nothing runs when d is null; every later call in this class uses d as the activity.
        if ((Activity) params.d == null) {
            return;
        }
        params.f();
    }

    @Override
    public final void showError(BaseData baseData, String response) {
        IdentityCheckDialog params = this.presenter;
        Activity activity = (Activity) params.d;
        if (activity == null) {
            return;
        }
        AnalyticsTracker.with(activity).reportResult(0, String.valueOf(baseData.code));
        ((BaseActivity) (Activity) params.d).dismissDialog();
        int code = baseData.code;
        if (code == 400003) {
            ((ErrorView) params.f).setVisibility(View.VISIBLE);
            ((ErrorView) params.f).setErrorText(((Activity) params.d).getString(R.string.xn_pwd_error));
            ((ErrorView) params.f).setTag(R.id.passwordInput, ((PasswordInput) params.c).getText());
        } else if (code == 400411) {
            // A 400411 reply without errorExtend stores nothing and skips b; only the shared steps
            // at the end run.
            if (baseData.errorExtend != null) {
                // Persist the end of the password verification lock
                SharedPreferences prefs = ((Activity) params.d).getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long endTime = baseData.errorExtend.getEndTime();
                // apply writes asynchronously; the same end time is then passed on to b.
                prefs.edit().putLong("key_verify_pwd_limit", endTime).apply();
                params.b(baseData.errorExtend.getEndTime());
            }
        } else {
            super.showError(baseData, response);
        }
        // Runs for every error code: the dialog shows again and the password input gets focus.
        params.d((PersonInfoActivity) params.d);
        ((PasswordInput) params.c).getEdit().requestFocus();
    }

    @Override
    public final void handleResult(Object result, String response) {
        BaseEncryptRes res = (BaseEncryptRes) result;
        IdentityCheckDialog params = this.presenter;
        Activity activity = (Activity) params.d;
        // With d null the success is dropped entirely: no report, no dismissal and no
        // onPasswordVerified call.
        if (activity != null) {
            AnalyticsTracker.with(activity).reportResult(1, "");
            ((BaseActivity) (Activity) params.d).dismissDialog();
            // Success reaches the person-info presenter.
            ((PersonInfoActivity) params.d).presenter.onPasswordVerified();
        }
    }
}
