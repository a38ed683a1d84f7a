package androidx.compose.foundation.lazy.staggeredgrid;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.util4.VerifyListener;
import app.verify.VerificationModel;

/**
 * The account screens' slide captcha (an app class under an obfuscated name, not Compose): one
 * behaviour check a screen, its activity held weakly in b, its outcome handed to d. The check's
 * dialog (ui2/BehaviorDialog with util4's BehaviorInitRequest and BehaviorVerifyRequest) is not in
 * the build, so b(..) takes the SDK's own way on when the slide can't go on: d's perform, the
 * picture captcha.
 */
public final class t_2 {
    /** Set once the check has ended; its late answers are dropped. */
    public boolean a;
    public final Object b;
    public final VerificationModel verifyApi;
    public final Object d;
    /** The kind ("SLIDE") and ticket of the last check asked for. */
    public Object f;
    public Object g;

    public t_2(Activity activity, VerificationModel verifyApi, VerifyListener listener) {
        this.b = new WeakReference<>(activity);
        this.verifyApi = verifyApi;
        this.d = listener;
    }

    /** Whether the screen that asked for the check is still there. */
    public static boolean c(t_2 session) {
        Activity activity = (Activity) ((WeakReference) session.b).get();
        return activity != null && !activity.isFinishing();
    }

    /** Asks for a check of this kind, with the ticket of the picture captcha shown before. */
    public final void b(String kind, String ticket) {
        this.f = kind;
        this.g = ticket;
        if (!c(this)) {
            return;
        }
        this.a = true;
        ((VerifyListener) this.d).perform();
    }
}
