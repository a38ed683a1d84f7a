/*
 * Sends a debounced click on the phone or email reset button of a SelectResetMethodActivity to the
 * matching verification screen. It logs an analytics event first, then starts that screen for a
 * result. Clicks on other views are ignored.
 */
package app.click;

import android.content.Intent;
import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.pwd.view.SelectResetMethodActivity;
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;
import analytics.AnalyticsTracker;

/** The reset-method screen's buttons (case 18 of the merged click listener). */
public final class SelectResetMethodClickListener extends DebouncedClickListener {

    /**
     * Held as Object and cast back to SelectResetMethodActivity on each click, and the constructor
     * accepts only that type, so the cast cannot fail.
     */
    public final Object target;

    public SelectResetMethodClickListener(SelectResetMethodActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        SelectResetMethodActivity selectResetMethodActivity = (SelectResetMethodActivity) this.target;
        if (view.getId() == R.id.phoneButton) {
            AnalyticsTracker.getInstance(selectResetMethodActivity).logEvent(null, "reset_by_phone_cl");
            // The request code comes from the activity's phoneRequestCode field, read at click
            // time, rather than from a constant in this listener.
            selectResetMethodActivity.startActivityForResult(new Intent(selectResetMethodActivity, (Class<?>) VerifyPhoneActivity.class), selectResetMethodActivity.phoneRequestCode);
        } else if (view.getId() == R.id.emailButton) {
            AnalyticsTracker.getInstance(selectResetMethodActivity).logEvent(null, "reset_by_email_cl");
            selectResetMethodActivity.startActivityForResult(new Intent(selectResetMethodActivity, (Class<?>) VerifyEmailActivity.class), selectResetMethodActivity.emailRequestCode);
        }
    }
}
