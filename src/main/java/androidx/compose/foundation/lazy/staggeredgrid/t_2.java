package androidx.compose.foundation.lazy.staggeredgrid;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import app.util4.BehaviorInitRequest;
import app.util4.BehaviorVerifyRequest;
import app.util4.VerifyListener;
import app.verify.VerificationModel;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.BehaviorReq;
import com.transsion.xuanniao.account.model.data.BehaviorRes;

/**
 * The account screens' slide captcha (an app class under an obfuscated name, not Compose): one
 * behaviour check a screen, its activity held weakly in b, its outcome handed to d. b(..) asks the
 * account server for a challenge (BehaviorInitRequest shows it in the dialog e), a(..) sends the
 * answer (BehaviorVerifyRequest); when the server offers no slide the SDK's own way goes on: d's
 * perform, the picture captcha.
 */
public final class t_2 {
    /** Set once the check has ended; its late answers are dropped. */
    public boolean a;
    public final Object b;
    public final VerificationModel verifyApi;
    public final Object d;
    /** The dialog (ui2.BehaviorDialog), made at the first challenge. */
    public Object e;
    /** The kind ("SLIDE") and ticket of the last check asked for. */
    public Object f;
    public Object g;
    /** The main thread's handler of the follow-ups (a new challenge after a wrong answer). */
    public final Object h = new Handler(Looper.getMainLooper());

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
        BehaviorReq req = new BehaviorReq();
        req.verificationType = kind;
        req.ticket = ticket;
        Activity activity = (Activity) ((WeakReference) this.b).get();
        verifyApi.initBehavior(activity, req, new BehaviorInitRequest(this, activity, kind, ticket));
    }

    /** Sends the answer to a challenge: the slide's or the taps' points, as JSON. */
    public static void a(t_2 session, BehaviorRes behavior, String points) {
        if (!c(session)) {
            return;
        }
        Activity activity = (Activity) ((WeakReference) session.b).get();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissDialog();
        }
        BehaviorReq req = new BehaviorReq();
        req.verificationType = behavior.verificationType;
        req.ticket = behavior.ticket;
        req.points = points;
        session.verifyApi.sendBehavior(activity, req, new BehaviorVerifyRequest(session, activity, behavior, points));
    }
}
