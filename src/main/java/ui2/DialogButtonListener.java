package ui2;

import android.content.DialogInterface;

import com.transsion.xuanniao.account.login.view.LoginActivity;

import app.dispatch2.FailureListener;
import app.dispatch2.SuccessListener;
import app.palm.http.TaskExecutor;
import helper.StringBuilderHelper;
import task.PendingTask;
import task.TaskExecutors;

/**
 * type selects the action. Only 0 does anything, and the button index is never read.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int type;
    public final LoginActivity activity;

    public DialogButtonListener(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        final LoginActivity loginActivity = this.activity;
        switch (type) {
            case 0:
                // For login account type 3, a pending request gets success and failure listeners
                // on the default executor. The SMS code is sent in every case.
                if (loginActivity.loginAccount.getType() == 3) {
                    final PendingTask pendingTask = StringBuilderHelper.with(loginActivity).request();
                    SuccessListener successListener = new SuccessListener(16);
                    // getClass() throws NullPointerException if request() returned null.
                    pendingTask.getClass();
                    TaskExecutor executor = TaskExecutors.DEFAULT;
                    pendingTask.addOnSuccessListener(executor, successListener);
                    pendingTask.addOnFailureListener(executor, new FailureListener(16));
                }
                loginActivity.presenter.sendSmsCode();
                return;
            default:
                int requestCode = LoginActivity.requestCode;
                return;
        }
    }
}
