package soldelia;

import account.PasswordFocusListener;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

/**
 * Watches the set-password screen's confirm field: once it loses the focus, a confirmation that
 * differs from the new password is shown as an error.
 */
public final class SetPwdActivityHolder implements PasswordFocusListener {
    public final SetPwdActivity activity;

    public SetPwdActivityHolder(SetPwdActivity setPwdActivity) {
        this.activity = setPwdActivity;
    }

    @Override
    public void onFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            activity.checkMismatch = true;
            activity.refreshSaveState(false);
        }
    }
}
