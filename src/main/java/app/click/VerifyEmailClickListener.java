package app.click;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.ui.common.DebouncedClickListener;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity;

import account.AccountApi;
import analytics.AnalyticsTracker;

/** The e-mail verify screen's next button, not-exist link and container (case 22 of the merged click listener). */
public final class VerifyEmailClickListener extends DebouncedClickListener {

    public final Object target;

    public VerifyEmailClickListener(VerifyEmailActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        VerifyEmailActivity verifyEmailActivity = (VerifyEmailActivity) this.target;
        if (view.getId() == R.id.next) {
            AnalyticsTracker.getInstance(verifyEmailActivity).logEvent(null, "reset_by_email_next_cl");
            // The comparison with the locally stored account email only runs when an account is
            // signed in. Otherwise verifyCode is called without any local match.
            if (verifyEmailActivity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
                AccountRes accountInfo = AccountApi.instance.getAccount(verifyEmailActivity);
                if (!TextUtils.equals(verifyEmailActivity.getEmailText(), accountInfo.email)) {
                    verifyEmailActivity.errorView.setErrorText(verifyEmailActivity.getString(R.string.xn_email_not_exist));
                    verifyEmailActivity.errorView.setVisibility(View.VISIBLE);
                    // The rejected email is stored as a tag on the error view under the
                    // accountInput key, so later code can tell which value the error belongs to.
                    verifyEmailActivity.errorView.setTag(R.id.accountInput, verifyEmailActivity.getEmailText());
                    return;
                }
            }
            verifyEmailActivity.presenter.verifyCode();
        } else if (view.getId() == R.id.notExistSuffix) {
            // Result code 1001 is what this screen returns when the user reports that the address
            // is not theirs. Phone verification sends the same code.
            verifyEmailActivity.setResult(1001);
            verifyEmailActivity.finish();
        }
        // This runs after every click that reaches here, including the notExistSuffix path after
        // finish(): the e-mail suggestions close. Only the mismatch branch above returns before it.
        verifyEmailActivity.emailInput.dismissAssociation();
    }
}
