package soldelia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.x3_2;

import analytics.AnalyticsTracker;
import com.transsion.sdk.oneid.PalmAuthCallback;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;
import com.transsion.xuanniao.account.model.data.BaseEncryptRes;
import io.ktor.client.plugins.api.c_2;
import app.network.BaseApiCallback;

/**
 * Handles the password-verification response. Each callback does nothing further once presenter.d
 * is null.
 */
public final class PwdVerifyCallback extends BaseApiCallback {
    public final x3_2 presenter;

    public PwdVerifyCallback(x3_2 params, Context context) {
        super(context, BaseEncryptRes.class);
        this.presenter = params;
    }

    @Override
    public final void onPostLogin() {
        x3_2 params = this.presenter;
        // The activity is gone, so f() is skipped.
        if ((Activity) params.d == null) {
            return;
        }
        params.f();
    }

    @Override
    public final void showError(BaseData baseData, String response) {
        x3_2 params = this.presenter;
        Activity activity = (Activity) params.d;
        if (activity == null) {
            return;
        }
        AnalyticsTracker.with(activity).reportResult(0, String.valueOf(baseData.code));
        ((BaseActivity) (Activity) params.d).dismissDialog();
        int code = baseData.code;
        // 400003 shows the wrong-password message and tags the error view with the text that was
        // entered.
        if (code == 400003) {
            ((ErrorView) params.f).setVisibility(0);
            ((ErrorView) params.f).setErrorText(((Activity) params.d).getString(R.string.xn_pwd_error));
            ((ErrorView) params.f).setTag(R.id_2.passwordInput, ((PasswordInput) params.c).getText());
        } else if (code == 400411) {
            // 400411 stores the lock end time under key_verify_pwd_limit and passes it to b().
            // Without errorExtend, nothing is stored.
            if (baseData.errorExtend != null) {
                // Persist the end of the password verification lock
                c_2 prefs = c_2.c((Activity) params.d);
                long endTime = baseData.errorExtend.getEndTime();
                prefs.f();
                ((SharedPreferences.Editor) prefs.c).putLong("key_verify_pwd_limit", endTime);
                prefs.g();
                params.b(baseData.errorExtend.getEndTime());
            }
        } else {
            super.showError(baseData, response);
        }
        // Runs for every error code: the password input gets focus again through the callback's
        // primary presenter.
        PalmAuthCallback palmAuthCallback = (PalmAuthCallback) params.b;
        ((x3_2) palmAuthCallback.primary).d((PersonInfoActivity) palmAuthCallback.secondary);
        ((PasswordInput) ((x3_2) palmAuthCallback.primary).c).getEdit().requestFocus();
    }

    @Override
    public final void handleResult(Object result, String response) {
        BaseEncryptRes res = (BaseEncryptRes) result;
        x3_2 params = this.presenter;
        Activity activity = (Activity) params.d;
        if (activity != null) {
            AnalyticsTracker.with(activity).reportResult(1, "");
            ((BaseActivity) (Activity) params.d).dismissDialog();
            PalmAuthCallback palmAuthCallback = (PalmAuthCallback) params.b;
            // Success reaches the person-info presenter only when a PalmAuthCallback is set.
            if (palmAuthCallback != null) {
                ((PersonInfoActivity) palmAuthCallback.secondary).presenter.onPasswordVerified();
            }
        }
    }
}
