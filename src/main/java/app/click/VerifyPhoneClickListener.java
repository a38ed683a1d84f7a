package app.click;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;
import account.AccountApi;
import analytics.AnalyticsTracker;

/** The verify-phone screen's buttons (case 23 of the merged click listener). */
public final class VerifyPhoneClickListener extends DebouncedClickListener {

    public final Object target;

    public VerifyPhoneClickListener(VerifyPhoneActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        VerifyPhoneActivity verifyPhoneActivity = (VerifyPhoneActivity) this.target;
        if (view.getId() == R.id.notExistSuffix) {
            verifyPhoneActivity.setResult(1001);
            verifyPhoneActivity.finish();
        } else if (view.getId() == R.id.next) {
            AnalyticsTracker.getInstance(verifyPhoneActivity).logEvent(null, "reset_by_phone_next_cl");
            if (verifyPhoneActivity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
                AccountRes accountInfo = AccountApi.instance.getAccount(verifyPhoneActivity);
                // The stored phone is compared as the presenter's country code, a hyphen and the
                // typed number. For example, "91" and "9876543210" must equal "91-9876543210"
                // exactly, or the error is shown and verifyCode is skipped.
                if (!TextUtils.equals(verifyPhoneActivity.verifyPhonePresenter.getCountryCode() + "-" + verifyPhoneActivity.getPhone(), accountInfo.phone)) {
                    verifyPhoneActivity.errorView.setErrorText(verifyPhoneActivity.getString(R.string.xn_phone_not_exist));
                    verifyPhoneActivity.errorView.setVisibility(View.VISIBLE);
                    verifyPhoneActivity.errorView.setTag(R.id.accountInput, verifyPhoneActivity.getPhone());
                    return;
                }
            }
            verifyPhoneActivity.verifyPhonePresenter.verifyCode();
        }
    }
}
