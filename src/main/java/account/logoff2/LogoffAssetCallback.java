/*
 * Handles the reply to the logoff request sent from LogoffAssetActivity. An error with code 40043
 * opens SafeCenterActivity, other codes go to the base showError, and a network toast follows
 * unless the code is 40043 or 40102. Success stores a logout timestamp, forces logout and replaces
 * the screen with LogoffSuccessActivity. onPostLogin restarts presenter.startLogoffFlow.
 */
package account.logoff2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.network.BaseApiCallback;
import app.privacy.AccountActivityPresenter;
import app.util2.AndroidUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.SafeCenterActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.widget.LoadingButton;
import com.transsion.xuanniao.account.logoff.view.LogoffAssetActivity;
import com.transsion.xuanniao.account.logoff.view.LogoffSuccessActivity;

public final class LogoffAssetCallback extends BaseApiCallback {
    public final AccountActivityPresenter presenter;
    public LogoffAssetCallback(AccountActivityPresenter presenter, LogoffAssetActivity logoffAssetActivity) {
        super(logoffAssetActivity, BaseData.class);
        this.presenter = presenter;
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.m()) return;
        presenter.startLogoffFlow();
    }

    @Override
    public final void showError(BaseData error, String message) {
        // Code 40043 skips the base error handling and sends the user to the safety center
        // instead.
        if (error.code == 40043) {
            BaseActivity view = presenter.b_3;
            LogoffAssetActivity activity = (LogoffAssetActivity) (view);
            Intent intent = new Intent(activity, (Class<?>) SafeCenterActivity.class);
            activity.startActivity(intent);
        } else {
            super.showError(error, message);
        }

        // The logoff button is reset on every error path, and unlike handleResult this method has
        // no m() guard.
        LoadingButton lb = ((LogoffAssetActivity) presenter.b_3).logoffButton;
        lb.text.setVisibility(View.VISIBLE);
        lb.loading.setVisibility(View.INVISIBLE);

        int code = error.code;
        // Example: 40102 gets the base handling but no toast; 40043 gets neither, only the safety
        // center screen; any other code gets both.
        if (code != 40043 && code != 40102) {
            presenter.getLogoffAssetActivity().showToast(presenter.getLogoffAssetActivity().getString(R.string.xn_net_unavailable));
        }
    }
    @Override
    public final void handleResult(Object result, String traceId) {
        BaseData data = (BaseData) result;
        if (!presenter.m()) return;
        Log.d("com.palm.id.log", "LogoffPresenter logoff onSuccess: ");
        LoadingButton lb = ((LogoffAssetActivity) presenter.b_3).logoffButton;
        lb.text.setVisibility(View.VISIBLE);
        lb.loading.setVisibility(View.INVISIBLE);

        LogoffAssetActivity activity = (LogoffAssetActivity) presenter.b_3;

        // The current time is saved as login_time_out before logout.
        SharedPreferences sp = activity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        long timeOut = System.currentTimeMillis();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("login_time_out", timeOut);
        // apply stores the value in memory at once and writes it to disk in the background, so the
        // value is in place before forceLogout runs.
        editor.apply();

        AndroidUtils.forceLogout(activity);
        Intent intent = new Intent(activity, LogoffSuccessActivity.class);
        activity.startActivity(intent);
        // Finishing removes the asset screen, so going back from the success screen does not
        // return to it.
        activity.finish();
    }
}
