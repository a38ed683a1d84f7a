/*
 * Click handler for dialogs in the user centre. Every type first writes have_agree_brand = true
 * into the private "AccountPrefs" preferences of the application context. Type 0 stops there. Any
 * other type then asks the activity's presenter to log out, passing the sdk_logout_is_force
 * boolean resource as the force flag.
 */
package app.account.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import account.session.PalmIdConstants;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;

public final class AgreeBrandClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means record the agreement only; any other value also logs out after recording it.
     */
    public final int type;
    public final UserCenterActivity activity;

    public AgreeBrandClickListener(UserCenterActivity userCenterActivity, int type) {
        this.type = type;
        this.activity = userCenterActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                UserCenterActivity userCenterActivity = this.activity;
                userCenterActivity.upgradeDialogHelper.getClass();
                SharedPreferences.Editor edit = userCenterActivity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit();
                edit.putBoolean("have_agree_brand", true);
                // apply() queues the write without waiting for the disk, so the click handler is
                // not blocked.
                edit.apply();
                return;
            default:
                UserCenterActivity userCenterActivity2 = this.activity;
                userCenterActivity2.upgradeDialogHelper.getClass();
                SharedPreferences.Editor edit2 = userCenterActivity2.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit();
                edit2.putBoolean("have_agree_brand", true);
                edit2.apply();
                PalmIdConstants.palmIdOption.getClass();
                // The flag is written before logout is requested, so the agreement is already
                // saved when the session ends.
                userCenterActivity2.presenter.logout(userCenterActivity2.getResources().getBoolean(R.bool.sdk_logout_is_force));
                return;
        }
    }
}
