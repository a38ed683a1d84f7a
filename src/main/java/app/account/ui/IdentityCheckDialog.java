package app.account.ui;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.layout.LimitCountdown;

import com.facebook.appevents.cloudbridge.CloudBridgeUtils;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;

import account.api.AccountRequests;
import app.dialog.AlertDialog2;
import app.dialog.AlertDialogBuilder;
import app.ui.common.ProgressListener;
import app.util2.AndroidUtils;
import app.util4.AppUtils;
import mask.CloudDataQuery;
import soldelia.PwdVerifyCallback;
import soldelia.ResetMethodClickListener;

/**
 * The identity check before the account id changes: the account's password asked in a dialog and
 * verified with the account server (PwdVerifyCallback hands a match on to the presenter). As its
 * callers read it: a the dialog, c the PasswordInput, d the screen, f the ErrorView.
 */
public final class IdentityCheckDialog {
    public Object a;
    public Object c;
    public Object d;
    public Object f;
    public LimitCountdown countdownTimer;

    /** Shows the dialog; a lock left by too many wrong passwords is counted down in it. */
    public final void d(PersonInfoActivity activity) {
        d = activity;
        AlertDialog2 dialog = (AlertDialog2) a;
        if (dialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
            builder.setView(R.layout.xn_dialog_verify_pwd);
            builder.params.title = activity.getString(R.string.xn_verify_pwd);
            builder.setPositiveButton(activity.getString(R.string.xn_confirm), null);
            builder.setNegativeButton(activity.getString(R.string.xn_cancel), null);
            dialog = builder.create();
            a = dialog;
            // The password is kept out of screenshots while the dialog shows.
            dialog.setOnShowListener(new ShowListener(this, 1));
            // Turns off the secure flag that ShowListener's default kind turns on when the dialog
            // is shown.
            dialog.setOnDismissListener(dismissed -> AppUtils.setSecureFlag(activity, false));
            dialog.show();
            c = dialog.findViewById(R.id.passwordInput);
            f = dialog.findViewById(R.id.errorView);
            dialog.findViewById(R.id.forgetPwd).setOnClickListener(new ResetMethodClickListener(this, 0));
            dialog.controller.positiveButton.setOnClickListener(new ResetMethodClickListener(this, 1));
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
        b(activity.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_verify_pwd_limit", 0L));
    }

    /** Counts the lock down to endTime; a time already past starts nothing. */
    public final void b(long endTime) {
        long duration = endTime - System.currentTimeMillis();
        if (duration <= 0) {
            return;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new LimitCountdown(new ProgressListener() {
            @Override
            public void onProgress(long millisUntilFinished) {
                c(millisUntilFinished, true);
            }

            @Override
            public void perform() {
                c(0L, false);
            }
        });
        countdownTimer.durationMillis = duration;
        countdownTimer.start();
    }

    /** While locked the error view tells the time left and confirm is off. */
    public final void c(long millisLeft, boolean locked) {
        PersonInfoActivity activity = (PersonInfoActivity) d;
        ErrorView errorView = (ErrorView) f;
        if (locked) {
            errorView.setErrorText(activity.getString(R.string.xn_pwd_limit, CloudDataQuery.formatDuration(millisLeft)));
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setErrorText("");
            errorView.setVisibility(View.GONE);
        }
        ((AlertDialog2) a).controller.positiveButton.setEnabled(!locked);
    }

    /** Sends the password, sealed with the account server's key, to be verified. */
    public final void f() {
        PersonInfoActivity activity = (PersonInfoActivity) d;
        activity.showLoadingDialog(activity.getString(R.string.xn_loading));
        try {
            String encryptPassword = CloudBridgeUtils.rsaEncrypt(((PasswordInput) c).getText(),
                    AndroidUtils.accountServerKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC591VlH9xM+TZYuWM4WZnxKYryc6xrGWco+jDFRfMNyLmET3bcEPnaCkZNcuVxjFvofiXfN4yNXFFY7iSysLzZ5GdnvAwYne8ONRxJuX2ixvMYduBhaPj2AAfEHZ6H3yo2kV6q8CX3CGzmLkz8pDPia9wmafjXSxObaPFgOEF0GwIDAQAB"));
            AccountRequests.verifyPassword(activity, encryptPassword, new PwdVerifyCallback(this, activity));
        } catch (Exception e) {
            e.printStackTrace();
            activity.dismissDialog();
            activity.showToast(activity.getString(R.string.xn_net_unavailable));
        }
    }
}
