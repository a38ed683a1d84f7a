/*
 * Takes the response to a submitted slide or click attempt for the shared SlideCaptcha session. A
 * passing result closes the dialog and hands its captchaTicket to the listener. A failed result or
 * any other network error shows the failure and schedules askAgain on the session's handler, which
 * asks for a new challenge 1500 ms later. Error code 400102 instead ends the session and calls
 * perform. Each entry point, askAgain included, returns early once the session has ended or its
 * dialog is not showing.
 */
package app.util4;

import android.app.Activity;
import android.os.Handler;

import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

import app.network.BaseApiCallback;

import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.BehaviorRes;
import com.transsion.xuanniao.account.model.data.BehaviorVerifyRes;

import ui2.BehaviorDialog;

public final class BehaviorVerifyRequest extends BaseApiCallback {

    public final BehaviorRes behavior;
    public final String scene;
    public final SlideCaptcha session;

    /**
     * behavior and scene are kept only so onPostLogin can resend the same answer.
     */
    public BehaviorVerifyRequest(SlideCaptcha session, Activity activity, BehaviorRes behavior, String scene) {
        super(activity, BehaviorVerifyRes.class);
        this.session = session;
        this.behavior = behavior;
        this.scene = scene;
    }

    @Override
    public final void handleResult(Object result, String requestId) {
        BehaviorVerifyRes data = (BehaviorVerifyRes) result;
        Handler handler = (Handler) session.handler;
        // Results are dropped once session.ended is set, for example after attempts run out, and
        // when SlideCaptcha.isScreenAlive(session) is false.
        if (!SlideCaptcha.isScreenAlive(session) || session.ended) {
            return;
        }

        BehaviorDialog dialog = (BehaviorDialog) session.dialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        // A null result counts as a failure rather than an error: it falls through to showFailure
        // and a retry.
        if (data != null && data.result) {
            if (dialog != null) {
                dialog.dismiss();
            }
            VerifyListener listener = (VerifyListener) session.listener;
            if (listener != null) {
                listener.onVerified(data.captchaTicket);
            }
            return;
        }
        if (dialog != null) {
            dialog.showFailure();
            // Clearing first leaves exactly one pending new challenge, asked 1500 ms after the
            // failure is shown.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> askAgain(session), 1500);
        }
    }

    @Override
    public final void showError(BaseData netData, String desc) {
        Handler handler = (Handler) session.handler;
        if (!SlideCaptcha.isScreenAlive(session) || session.ended) {
            return;
        }

        BehaviorDialog dialog = (BehaviorDialog) session.dialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        // Code 400102 ends the check like exhausted attempts. ended is set first so queued and
        // late callbacks stop, then the dialog closes and perform is called.
        if (netData.code == 400102) {
            session.ended = true;
            handler.removeCallbacksAndMessages(null);
            if (dialog != null) {
                dialog.dismiss();
            }
            VerifyListener listener = (VerifyListener) session.listener;
            if (listener != null) {
                listener.perform();
            }
            return;
        }
        if (dialog != null) {
            dialog.showFailure();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> askAgain(session), 1500);
        }
    }

    /** A new challenge of the last kind, while the check goes on and its dialog shows. */
    static void askAgain(SlideCaptcha request) {
        if (!request.ended) {
            BehaviorDialog dialog = (BehaviorDialog) request.dialog;
            // kind and ticket are read when this runs, 1500 ms after scheduling, so they reflect
            // whatever challenge the session holds then.
            if (dialog != null && dialog.isShowing() && request.kind != null) {
                request.requestCheck((String) request.kind, (String) request.ticket);
            }
        }
    }

    @Override
    public final void onPostLogin() {
        if (session.ended) {
            return;
        }
        BehaviorDialog dialog = (BehaviorDialog) session.dialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // Repeats SlideCaptcha.sendAnswer with the same behavior and scene, but only while the
        // dialog is still showing.
        SlideCaptcha.sendAnswer(session, behavior, scene);
    }
}
