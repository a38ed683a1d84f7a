/*
 * Handles the reply to the logoff request sent from LogoffActivity. Errors always pass through the
 * base showError, and code 40043 also opens SafeCenterActivity. Success dismisses the dialog,
 * records the current time as login_time_out, forces logout and replaces the screen with
 * LogoffSuccessActivity. onPostLogin resubmits through presenter.submitLogoff.
 */
package account.logoff2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.network.BaseApiCallback;
import app.privacy.AccountActivityPresenter;
import app.util2.AndroidUtils;

import com.transsion.xuanniao.account.center.view.SafeCenterActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.logoff.view.LogoffActivity;
import com.transsion.xuanniao.account.logoff.view.LogoffSuccessActivity;

public final class LogoffCallback extends BaseApiCallback {
    public final AccountActivityPresenter presenter;
    public LogoffCallback(AccountActivityPresenter presenter, LogoffActivity view) {
        super(view, BaseData.class);
        this.presenter = presenter;
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.m()) return;
        presenter.submitLogoff();
    }
    @Override
    public final void showError(BaseData error, String message) {
        // Unlike LogoffAssetCallback, base handling runs for every code, including 40043, and no
        // m() guard is applied first.
        super.showError(error, message);
        LogoffActivity logoffActivity = (LogoffActivity) presenter.b_3;
        if (error.code == 40043) {
            Intent intent = new Intent(logoffActivity, (Class<?>) SafeCenterActivity.class);
            logoffActivity.startActivity(intent);
        }
    }

    @Override
    public final void handleResult(Object result, String traceId) {
        BaseData data = (BaseData) result;
        if (!presenter.m()) return;
        Log.d("com.palm.id.log", "LogoffPresenter logoff onSuccess: ");
        presenter.getLogoffActivity().dismissDialog();

        LogoffActivity activity = (LogoffActivity) presenter.b_3;

        SharedPreferences sp = activity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        long timeOut = System.currentTimeMillis();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("login_time_out", timeOut);
        // The timestamp is stored before forceLogout, the same order LogoffAssetCallback uses.
        editor.apply();

        AndroidUtils.forceLogout(activity);
        Intent intent = new Intent(activity, LogoffSuccessActivity.class);
        activity.startActivity(intent);
        // Finishing removes the logoff screen, so going back from the success screen does not
        // return to it.
        activity.finish();
    }
}
