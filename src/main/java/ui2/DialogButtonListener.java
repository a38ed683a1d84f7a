/*
 * Handles a dialog button press on the login screen. For type 0 it asks the presenter to send an
 * SMS code, first starting the SMS retriever when the account input's type is 3; any other type
 * ignores the press.
 */
package ui2;

import android.content.DialogInterface;

import com.transsion.xuanniao.account.login.view.LoginActivity;

import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;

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
                if (loginActivity.accountInput.getType() == 3) {
                    // The SMS retriever fills in the code that arrives.
                    SmsRetriever.getClient(loginActivity).startSmsRetriever()
                            .addOnSuccessListener(unused -> Log.d("com.palm.id.log", "startSmsRetriever onSuccess"))
                            .addOnFailureListener(e -> Log.d("com.palm.id.log", "startSmsRetriever onFailure " + e.getMessage()));
                }
                loginActivity.presenter.sendSmsCode();
                return;
            default:
                return;
        }
    }
}
