package app.account.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.widget.x3_2;

import com.transsion.xuanniao.account.comm.widget.AccountIdInput;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;

import app.util4.AppUtils;

/**
 * Kind 0 focuses the account id input. Other kinds set the secure flag on the activity and focus
 * the password input. DismissListener kind 1 clears that flag.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object target;

    public ShowListener(Object target,
                     int kind)    {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                final x3_2 dialogHelper = (x3_2) this.target;
                ((AccountIdInput) dialogHelper.b).getEdit().requestFocus();
                break;
            }
            default: {
                final x3_2 dialogHelper = (x3_2) this.target;
                AppUtils.setSecureFlag((Activity) dialogHelper.d, true);
                ((PasswordInput) dialogHelper.c).getEdit().requestFocus();
                break;
            }
        }
    }
}
