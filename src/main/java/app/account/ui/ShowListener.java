package app.account.ui;

import android.app.Activity;
import android.content.DialogInterface;


import com.transsion.xuanniao.account.comm.widget.AccountIdInput;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;

import app.util4.AppUtils;

/**
 * Kind 0 focuses the account id input. Other kinds set the secure flag on the activity and focus
 * the password input. IdentityCheckDialog's dismiss listener clears that flag.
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
                final UsernameDialog dialogHelper = (UsernameDialog) this.target;
                ((AccountIdInput) dialogHelper.b).getEdit().requestFocus();
                break;
            }
            default: {
                final IdentityCheckDialog dialogHelper = (IdentityCheckDialog) this.target;
                AppUtils.setSecureFlag((Activity) dialogHelper.d, true);
                ((PasswordInput) dialogHelper.c).getEdit().requestFocus();
                break;
            }
        }
    }
}
