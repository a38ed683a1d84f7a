/*
 * Takes the response to a request for a new slide or click challenge and drives the challenge
 * dialog held in the shared SlideCaptcha session. A passed check reports its ticket at once, and
 * exhausted attempts end the session. Otherwise a BehaviorDialog is built on first use or reset,
 * shown, and filled with the decoded images and the matching tip. The session's ended flag,
 * handler and dialog are shared with BehaviorVerifyRequest, which handles the verify responses for
 * challenges shown here.
 */
package app.util4;

import android.app.Activity;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

import app.dialog.AlertDialog2;
import app.dialog.AlertDialogBuilder;
import app.network.BaseApiCallback;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.widget.BehaviorImageView;
import com.transsion.xuanniao.account.comm.widget.BehaviorSlideView;
import com.transsion.xuanniao.account.model.data.BehaviorRes;

import java.lang.ref.WeakReference;

import util.DensityUtil;
import androidx.customview.widget.ViewDragHelper;
import ui2.BehaviorDialog;
import ui2.BehaviorDialogCallback;
import ui2.BehaviorDialogHolder;
import ui2.DismissClickListener;
import behavior.BehaviorReporter;

public final class BehaviorInitRequest extends BaseApiCallback {
    public final SlideCaptcha session;
    public final String appId;
    public final String bizToken;

    public BehaviorInitRequest(SlideCaptcha session, Activity activity, String appId, String bizToken) {
        // handleResult casts its result to BehaviorRes, the class handed to the base callback
        // here.
        super(activity, BehaviorRes.class);
        this.session = session;
        this.appId = appId;
        this.bizToken = bizToken;
    }

    @Override
    public final void handleResult(Object result, String requestId) {
        BehaviorRes data = (BehaviorRes) result;
        // The listener is read once, and each branch that reports an outcome checks it for null
        // first.
        final VerifyListener listener = (VerifyListener) session.listener;
        // When SlideCaptcha.isScreenAlive(session) is false, nothing else runs, including listener
        // callbacks.
        if (!SlideCaptcha.isScreenAlive(session)) {
            return;
        }
        // A null result is reported as onError and leaves any open dialog as it is.
        if (data == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // A passed check goes straight to onVerified with the ticket; no dialog is built or closed
        // in this branch.
        if (data.verifyResult) {
            if (listener != null) {
                listener.onVerified(data.ticket);
            }
            return;
        }
        // Attempts exhausted (e.g. verifyCount 3, verifyMaxCount 3): set session.ended, drop
        // pending handler tasks so no queued refresh runs, close the dialog and hand over to
        // perform.
        if (data.verifyCount >= data.verifyMaxCount) {
            session.ended = true;
            ((Handler) session.handler).removeCallbacksAndMessages(null);
            BehaviorDialog current = (BehaviorDialog) session.dialog;
            if (current != null) {
                current.dismiss();
            }
            if (listener != null) {
                listener.perform();
            }
            return;
        }
        // The activity is held weakly; once it is gone or finishing, no dialog is built and the
        // listener hears nothing.
        Activity activity = (Activity) ((WeakReference) session.activityRef).get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The BehaviorDialog wrapper is built once per session and reused. Its reporter is built
        // from this first response and is not replaced by later ones.
        if ((BehaviorDialog) session.dialog == null) {
            BehaviorDialog behaviorDialog = new BehaviorDialog();
            behaviorDialog.startTime = 0L;
            session.dialog = behaviorDialog;
            behaviorDialog.reporter = new BehaviorReporter(session, data);
        }

        // session.ended is cleared before a new challenge is shown, because BehaviorVerifyRequest
        // drops its results while it is true.
        session.ended = false;
        BehaviorDialog dialog = (BehaviorDialog) session.dialog;
        // Dialog首次显示时
        if (dialog.dialog == null) {
            // The centered dialog: no screen of the SDK asks for the bottom one.
            boolean useBottomDialog = false;
            if (useBottomDialog) {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
                builder.setView(R.layout.xn_behavior_verify_dialog);
                builder.params.canceledOnTouchOutside = false;
                dialog.dialog = builder.create();
            } else {
                (dialog.dialog = new AlertDialog.Builder(activity, R.style.dialog_soft_input_center)
                        .setView(R.layout.xn_behavior_verify_dialog).create())
                        .setCanceledOnTouchOutside(false);
            }
            // Closed, the check ends: its late answers are dropped and the screen's loading closes.
            dialog.dialog.setOnDismissListener(d -> {
                // With no reporter, closing the dialog leaves session.ended untouched.
                if (dialog.reporter != null) {
                    SlideCaptcha state = dialog.reporter.session;
                    state.ended = true;
                    // The screen's loading dialog is closed only when the activity is still held
                    // and is a BaseActivity.
                    if (((WeakReference) state.activityRef).get() instanceof BaseActivity) {
                        ((BaseActivity) ((WeakReference) state.activityRef).get()).dismissDialog();
                    }
                }
            });
            // The view lookups below come after show(), once the dialog's layout has been
            // installed.
            dialog.dialog.show();
            dialog.dialog.findViewById(R.id.ivClose).setOnClickListener(new DismissClickListener(dialog));
            Dialog createdDialog = dialog.dialog;
            // Only the AlertDialog2 variant gets extra padding: 16 dp at the sides, 20 dp at the
            // bottom and a plain 8 px at the top.
            if (createdDialog instanceof AlertDialog2) {
                View content = createdDialog.findViewById(R.id.contentL);
                if (content != null) {
                    content.setPadding(DensityUtil.dp2px(16.0F), 8, DensityUtil.dp2px(16.0F), DensityUtil.dp2px(20.0F));
                }
            }
            // Refresh: the icon turns, the loading shows, and the first challenge's kind is asked again.
            (dialog.refreshView = dialog.dialog.findViewById(R.id.ivRefresh)).setOnClickListener(v -> {
                ObjectAnimator.ofFloat(dialog.refreshView, "rotation", 0.0f, 360.0f).setDuration(500L).start();
                // loadingView is assigned a few lines below, before any click can be handled, so
                // it is set when this runs.
                dialog.loadingView.setVisibility(View.VISIBLE);
                if (dialog.reporter != null) {
                    dialog.reporter.session.requestCheck(dialog.reporter.behaviorRes.verificationType, dialog.reporter.behaviorRes.ticket);
                }
            });
            // The looked-up views are kept on the wrapper so the reset branch and later challenges
            // reuse them.
            dialog.contentView = dialog.dialog.findViewById(R.id.verifyLayout);
            dialog.loadingView = dialog.dialog.findViewById(R.id.viewLoading);
            dialog.titleView = dialog.dialog.findViewById(R.id.tvTips);
            dialog.resultText = dialog.dialog.findViewById(R.id.tvResult);
            (dialog.imageView = dialog.dialog.findViewById(R.id.verifyImage)).setClickListener(new BehaviorDialogHolder(dialog));
            (dialog.behaviorSlideView = dialog.dialog.findViewById(R.id.slideView)).setSlideListener(new BehaviorDialogCallback(dialog));
        } else {
            // Dialog已创建，恢复Dialog初始状态
            if (dialog.resultText != null) {
                dialog.resultText.setVisibility(View.GONE);
            }
            if (dialog.imageView != null) {
                // Type -1 with null bitmaps clears the picture until the new challenge is applied
                // at the end of this method.
                dialog.imageView.setData(-1, 0.0F, null, null);
            }
            BehaviorSlideView slideView = dialog.behaviorSlideView;
            if (slideView != null) {
                ViewDragHelper dragHelper = slideView.dragHelper;
                if (dragHelper != null) {
                    ImageView thumbView = slideView.slideBlock;
                    if (thumbView != null) {
                        // The thumb glides back to x = paddingStart, y = 0; invalidate starts the
                        // redraws that drive the drag helper's settle animation.
                        dragHelper.smoothSlideViewTo(thumbView, slideView.getPaddingStart(), 0);
                        slideView.invalidate();
                    }
                }
                // The slider is hidden even for slide challenges; the type check at the end shows
                // it again.
                dialog.behaviorSlideView.setVisibility(View.GONE);
            }
            // A dialog the user closed comes back here. Its dismiss listener had set ended, which
            // was cleared above.
            if (!dialog.dialog.isShowing()) {
                dialog.dialog.show();
            }
        }
        Bitmap targetBitmap = AppUtils.decodeBase64Bitmap(data.base64Bg);
        Dialog behaviorDialog = dialog.dialog;
        if (behaviorDialog == null || !behaviorDialog.isShowing()) {
            // Dialog未能显示时不进行其它处理
            return;
        }

        int type;
        // SLIDE maps to 2 and every other kind, known or not, to 0. The type picks the tip text,
        // the image mode and whether the slider shows.
        if ("SLIDE".equals(data.verificationType)) {
            type = 2;
        } else if ("SINGLE_CLICK".equals(data.verificationType)) {
            type = 0;
        } else {
            type = 0;
        }
        // The latest response is kept on the dialog, apart from the reporter's first one.
        dialog.behaviorRes = data;
        // 正常显示Dialog各个控件
        if (dialog.loadingView != null) {
            dialog.loadingView.setVisibility(View.GONE);
        }
        if (dialog.titleView != null) {
            dialog.titleView.setText(type == 2 ? R.string.xn_behavior_drag : R.string.xn_behavior_click_o);
        }
        if (dialog.imageView != null) {
            dialog.imageView.setData(type, data.ypos, AppUtils.decodeBase64Bitmap(data.slide), targetBitmap);
        }
        if (dialog.behaviorSlideView != null) {
            dialog.behaviorSlideView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
            // Dragging is switched on even when the slider stays hidden for a click challenge.
            dialog.behaviorSlideView.setDragEnable(true);
        }
    }

    @Override
    public final void showError(BaseData netData, String desc) {
        // Unlike in BehaviorVerifyRequest, errors here never close the dialog or end the session;
        // each error code leads to the same onError.
        if (!SlideCaptcha.isScreenAlive(session)) {
            return;
        }
        final VerifyListener listener = (VerifyListener) session.listener;
        if (listener != null) {
            int code = netData.code;
            listener.onError();
        }
    }

    @Override
    public final void onPostLogin() {
        // Sends the stored appId and bizToken back to session.requestCheck.
        session.requestCheck(appId, bizToken);
    }
}
