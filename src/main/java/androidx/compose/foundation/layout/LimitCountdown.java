package androidx.compose.foundation.layout;

import android.os.CountDownTimer;

import app.ui.common.ProgressListener;

/**
 * The account screens' limit countdown (an app class, not Compose): it counts durationMillis
 * milliseconds down, reports each second to listener's onProgress and its end to listener's
 * perform; running is true while it runs.
 */
public final class LimitCountdown {
    public boolean running;
    public long durationMillis;
    public final ProgressListener listener;
    public CountDownTimer timer;

    public LimitCountdown(ProgressListener listener) {
        this.listener = listener;
    }

    /** Stops the countdown without reporting its end. */
    public final void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        running = false;
    }

    /** Starts counting durationMillis milliseconds down, one tick a second. */
    public final void start() {
        running = true;
        timer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onProgress(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                running = false;
                listener.perform();
            }
        };
        timer.start();
    }
}
