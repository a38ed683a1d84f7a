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
 * The account screens' slide captcha (an app class, not Compose): one behaviour check a screen,
 * its activity held weakly in activityRef, its outcome handed to listener. requestCheck(..) asks
 * the account server for a challenge (BehaviorInitRequest shows it in the dialog), sendAnswer(..)
 * sends the answer (BehaviorVerifyRequest); when the server offers no slide the SDK's own way goes
 * on: listener's perform, the picture captcha.
 */
public final class SlideCaptcha {
    /** Set once the check has ended; its late answers are dropped. */
    public boolean ended;
    public final Object activityRef;
    public final VerificationModel verifyApi;
    public final Object listener;
    /** The dialog (ui2.BehaviorDialog), made at the first challenge. */
    public Object dialog;
    /** The kind ("SLIDE") and ticket of the last check asked for. */
    public Object kind;
    public Object ticket;
    /** The main thread's handler of the follow-ups (a new challenge after a wrong answer). */
    public final Object handler = new Handler(Looper.getMainLooper());

    public SlideCaptcha(Activity activity, VerificationModel verifyApi, VerifyListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.verifyApi = verifyApi;
        this.listener = listener;
    }

    /** Whether the screen that asked for the check is still there. */
    public static boolean isScreenAlive(SlideCaptcha session) {
        Activity activity = (Activity) ((WeakReference) session.activityRef).get();
        return activity != null && !activity.isFinishing();
    }

    /** Asks for a check of this kind, with the ticket of the picture captcha shown before. */
    public final void requestCheck(String kind, String ticket) {
        this.kind = kind;
        this.ticket = ticket;
        if (!isScreenAlive(this)) {
            return;
        }
        BehaviorReq req = new BehaviorReq();
        req.verificationType = kind;
        req.ticket = ticket;
        Activity activity = (Activity) ((WeakReference) this.activityRef).get();
        verifyApi.initBehavior(activity, req, new BehaviorInitRequest(this, activity, kind, ticket));
    }

    /** Sends the answer to a challenge: the slide's or the taps' points, as JSON. */
    public static void sendAnswer(SlideCaptcha session, BehaviorRes behavior, String points) {
        if (!isScreenAlive(session)) {
            return;
        }
        Activity activity = (Activity) ((WeakReference) session.activityRef).get();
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
