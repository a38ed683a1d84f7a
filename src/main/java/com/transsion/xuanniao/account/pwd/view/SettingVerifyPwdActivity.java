/*
 * Variant of the password check that guards clearing all data. After a correct password, or at
 * once when no password is stored, it shows a dialog whose confirm button runs
 * ClearAllClickListener and whose cancel button finishes the activity.
 */
package com.transsion.xuanniao.account.pwd.view;

import android.content.Context;
import android.util.Log;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.model.data.AccountRes;

import pwdlistener.ClearAllClickListener;

import account.AccountApi;

import app.dialog.AlertDialogBuilder;
import app.dialog.AlertDialog2;
import app.dialog.DialogParams;

public class SettingVerifyPwdActivity extends VerifyPwdActivity {

    /**
     * Loaded in initViews only while signed in; getAccountId falls back to an empty string while
     * it is null.
     */
    public AccountRes accountRes;
    public AlertDialog2 clearDialog;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public final void onSuccess() {
        Log.d("com.palm.id.log", "check pwd success");
        showClearDialog();
    }

    @Override
    public final String getAccountId() {
        return accountRes != null ? accountRes.username : "";
    }

    @Override
    public final void initViews() {
        // The password check is shown only when an account is signed in and has a password.
        // Otherwise the clear dialog appears directly.
        boolean isSignedIn = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false);
        // Both the is_logged_in preference and existPassword on the stored account must hold for
        // the inherited password screen to be built.
        if (isSignedIn) {
            accountRes = AccountApi.instance.getAccount(this);
            if (accountRes != null && accountRes.existPassword) {
                super.initViews();
                return;
            }
        }
        getActionBar().setTitle("");
        showClearDialog();
    }

    @Override
    public final String getOperationText() {
        return getString(R.string.xn_restore_factory_settings);
    }


    /**
     * Shows the dialog for clearing all data, creating it on first use.
     */
    public final void showClearDialog() {
        // Created once and reused, so a later call only re-shows it when hidden. The builder gets
        // a null positive listener, and ClearAllClickListener is attached to the shown dialog's
        // positive button instead.
        if (clearDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this, R.style.dialog_soft_input);
            String title = getString(R.string.xn_clear_title);
            DialogParams params = builder.params;
            params.title = title;
            params.message = getString(R.string.xn_clear_note);
            params.cancelable = false;
            builder.setPositiveButton(getString(R.string.xn_clear_all), null);
            builder.setNegativeButton(getString(R.string.xn_cancel), (dialog, which) -> {
                finish();
            });
            clearDialog = builder.show();
            clearDialog.controller.positiveButton.setOnClickListener(new ClearAllClickListener(this));
        } else if (!clearDialog.isShowing()) {
            clearDialog.show();
        }
    }
}
