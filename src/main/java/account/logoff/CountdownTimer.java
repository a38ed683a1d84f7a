/*
 * Drives a countdown that ticks once a second by default and, on finish, clears the target's
 * running flag and fires its listener. The kind field decides how the untyped target is cast in
 * both callbacks.
 */
package account.logoff;

import android.os.CountDownTimer;

import androidx.compose.foundation.layout.LimitCountdown;

import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;

import account.InputCallback;

import app.ui.common.ProgressListener;

import java.util.Locale;

/**
 * One timer type serves two targets, chosen by kind: 1 is an SmsCodeInput, and any other value is
 * a LimitCountdown whose listener field is a ProgressListener (kind 0, the logoff screen's, moved
 * to LogoffCountdownTimer).
 */
public final class CountdownTimer extends CountDownTimer {
    public final int kind;
    public final Object target;

    /**
     * Uses a fixed one-second interval. The caller picks kind, and target must match it or the
     * casts in the callbacks throw.
     */
    public CountdownTimer(Object target, long millisInFuture, int kind) {
        super(millisInFuture, 1000);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (kind) {
            // Shows whole seconds left, truncated: 59500 ms is shown as (59).
            case 1 -> ((SmsCodeInput) target).getCodeView.setText(String.format(Locale.getDefault(), "(%d)", millisUntilFinished / 1000));
            default -> ((LimitCountdown) target).listener.onProgress(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 1 -> {
                SmsCodeInput smsInput = (SmsCodeInput) target;
                smsInput.counting = false;
                InputCallback listener = smsInput.smsCodeListener;
                if (listener != null) listener.perform();
            }
            default -> {
                LimitCountdown client = (LimitCountdown) target;
                client.running = false;
                // Unlike the kind 1 branch there is no null check, so the listener must be set
                // before the timer finishes.
                client.listener.perform();
            }
        }
    }

    /**
     * Always uses kind 1, with a tick interval chosen by the caller.
     */
    public CountdownTimer(SmsCodeInput input, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.kind = 1;
        this.target = input;
    }
}
