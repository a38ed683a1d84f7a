/*
 * Handles the set-password screen's buttons. forgetPwd opens SelectResetMethodActivity, and
 * savePwdBtn checks that the two entries match before handing off to the presenter according to
 * its mode. Taps on any other view do nothing.
 */
package app.click;

import android.content.Intent;
import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.pwd.view.SelectResetMethodActivity;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;
import analytics.AnalyticsTracker;

/** The set-password screen's buttons (case 19 of the merged click listener). */
public final class SetPwdClickListener extends DebouncedClickListener {

    public final Object target;

    public SetPwdClickListener(SetPwdActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        SetPwdActivity setPwdActivity = (SetPwdActivity) this.target;
        // Any id other than savePwdBtn or forgetPwd falls through to the bare return.
        if (view.getId() != R.id.savePwdBtn) {
            if (view.getId() == R.id.forgetPwd) {
                setPwdActivity.startActivity(new Intent(setPwdActivity, (Class<?>) SelectResetMethodActivity.class));
                return;
            }
            return;
        }
        // On a mismatch the flag is set, the error text is shown and the save button is disabled;
        // the return keeps the presenter from being called with unequal passwords.
        if (setPwdActivity.isPasswordMismatch()) {
            setPwdActivity.checkMismatch = true;
            setPwdActivity.errorView.setVisibility(View.VISIBLE);
            setPwdActivity.errorView.setErrorText(setPwdActivity.getString(R.string.xn_pwd_not_same));
            setPwdActivity.findViewById(R.id.savePwdBtn).setEnabled(false);
            return;
        }
        // Presenter mode 2 means changing an existing password. Any other type resets it.
        if (setPwdActivity.presenter.mode == 2) {
            AnalyticsTracker.getInstance(setPwdActivity).logEvent(null, "change_pwd_cl");
            // In change mode a verification code is requested rather than the password being
            // submitted at once.
            setPwdActivity.presenter.sendVerificationCode();
        } else {
            AnalyticsTracker.getInstance(setPwdActivity).logEvent(null, "reset_password_cl");
            setPwdActivity.presenter.submitPassword();
        }
    }
}
