/*
 * Routes clicks on the verify-account screen to the activity passed in, which is stored as an
 * Object and cast back on each call. A fast click on verifyPwd finishes the screen. A debounced
 * click on next may log an analytics event, then submits the verify code through the presenter
 * only if checkAccountMatch passes.
 */
package app.click;

import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;
import analytics.AnalyticsTracker;

/** The verify-account screen's buttons (case 21 of the merged click listener). */
public final class VerifyAccountClickListener extends DebouncedClickListener {

    public final Object target;

    public VerifyAccountClickListener(VerifyAccountActivity activity) {
        this.target = activity;
    }

    /**
     * Only the verifyPwd view reacts on every click, by finishing the verify-account screen.
     */
    @Override
    public void onFastClick(View view) {
        if (view.getId() == R.id.verifyPwd) {
            ((VerifyAccountActivity) this.target).finish();
        }
    }

    @Override
    public final void onDebouncedClick(View view) {
        VerifyAccountActivity verifyAccountActivity = (VerifyAccountActivity) this.target;
        if (view.getId() == R.id.next) {
            // Calling equals on the literal means a missing source extra counts as no match
            // instead of throwing.
            if ("CD".equals(verifyAccountActivity.getIntent().getStringExtra("source"))) {
                AnalyticsTracker.getInstance(verifyAccountActivity).logEvent(null, "verify_account_show");
            }
            if (VerifyAccountActivity.checkAccountMatch(verifyAccountActivity)) {
                verifyAccountActivity.presenter.submitVerifyCode();
            }
        }
    }
}
