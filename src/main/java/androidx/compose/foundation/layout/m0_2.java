package androidx.compose.foundation.layout;

import android.os.CountDownTimer;

import app.ui.common.ProgressListener;

/**
 * The account screens' limit countdown (an app class under an obfuscated name, not Compose): it
 * counts b milliseconds down, reports each second to d's onProgress and its end to d's perform;
 * a is true while it runs.
 */
public final class m0_2 {
    public boolean a;
    public long b;
    public final ProgressListener d;
    public CountDownTimer timer;

    public m0_2(ProgressListener listener) {
        this.d = listener;
    }

    /** Stops the countdown without reporting its end. */
    public final void a() {
        if (timer != null) {
            timer.cancel();
        }
        a = false;
    }

    /** Starts counting b milliseconds down, one tick a second. */
    public final void b() {
        a = true;
        timer = new CountDownTimer(b, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                d.onProgress(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                a = false;
                d.perform();
            }
        };
        timer.start();
    }
}
