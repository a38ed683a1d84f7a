/*
 * Counts down on the logoff screen once a second, showing the whole seconds left on its button and
 * keeping the exact milliseconds in the activity; when time is up it puts back the plain label,
 * enables the button and zeroes that count.
 */
package account.logoff;

import android.os.CountDownTimer;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.logoff.view.LogoffActivity;

import java.util.Locale;

/**
 * The logoff screen's countdown on its button (kind 0 of the merged countdown timer).
 */
public final class LogoffCountdownTimer extends CountDownTimer {
    public final Object target;

    public LogoffCountdownTimer(Object target, long millisInFuture) {
        super(millisInFuture, 1000);
        this.target = target;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LogoffActivity activity = (LogoffActivity) target;
        // Dividing by 1000 drops the remainder, so 4,999 ms left reads as 4 seconds.
        String text = String.format
                (Locale.getDefault(), activity.getString(R.string.xn_logout_next), millisUntilFinished / 1000);
        activity.logoffButton.setText(text);
        activity.remainingMillis = millisUntilFinished;
    }

    @Override
    public void onFinish() {
        String text = String.format(Locale.getDefault(), ((LogoffActivity) target).getString(R.string.xn_next));
        LogoffActivity activity = (LogoffActivity) target;
        activity.logoffButton.setText(text);
        activity.logoffButton.setEnabled(true);
        activity.remainingMillis = 0L;
    }
}
