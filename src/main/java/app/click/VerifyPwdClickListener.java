/*
 * Routes debounced clicks on the verify-password screen to one of three actions. The code link
 * opens account verification for a result, the forget link opens reset-method selection, and next
 * logs analytics before the presenter checks the password. Each branch returns early, so a click
 * triggers at most one action.
 */
package app.click;

import android.content.Intent;
import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.pwd.view.SelectResetMethodActivity;
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;
import analytics.AnalyticsTracker;

/** The verify-password screen's buttons (case 20 of the merged click listener). */
public final class VerifyPwdClickListener extends DebouncedClickListener {

    /**
     * The activity is kept as Object and cast back on each click; the constructor only accepts a
     * VerifyPwdActivity, so that cast holds.
     */
    public final Object target;

    public VerifyPwdClickListener(VerifyPwdActivity activity) {
        this.target = activity;
    }

    /**
     * The verification-code path tags the intent with source "CD" and forwards the caller's
     * operation, defaulting to -1 when absent.
     */
    @Override
    public final void onDebouncedClick(View view) {
        VerifyPwdActivity verifyPwdActivity = (VerifyPwdActivity) this.target;
        if (view.getId() == R.id.verifyCode) {
            Intent intent = new Intent(verifyPwdActivity, (Class<?>) VerifyAccountActivity.class);
            intent.putExtra("source", "CD");
            intent.putExtra("operation", verifyPwdActivity.getIntent().getIntExtra("operation", -1));
            // The presenter's email becomes the accountId extra, and the verification result comes
            // back to this activity under its own requestCode.
            intent.putExtra("accountId", verifyPwdActivity.presenter.email);
            verifyPwdActivity.startActivityForResult(intent, verifyPwdActivity.requestCode);
            return;
        }
        if (view.getId() == R.id.forgetPwd) {
            verifyPwdActivity.startActivity(new Intent(verifyPwdActivity, (Class<?>) SelectResetMethodActivity.class));
            return;
        }
        // Both analytics events below may fire on the same click, but neither one gates
        // pwdCheckRequest, which runs on every next click.
        if (view.getId() == R.id.next) {
            // The logout flow is recognised by the presenter's email holding the logout-account
            // string.
            if (verifyPwdActivity.getString(R.string.xn_logout_account).equals(verifyPwdActivity.presenter.email)) {
                AnalyticsTracker.getInstance(verifyPwdActivity).logEvent(null, "logout_verify_next_cl");
            }
            if ("CD".equals(verifyPwdActivity.getIntent().getStringExtra("source"))) {
                AnalyticsTracker.getInstance(verifyPwdActivity).logEvent(null, "verify_account_show");
            }
            verifyPwdActivity.presenter.pwdCheckRequest();
        }
    }
}
