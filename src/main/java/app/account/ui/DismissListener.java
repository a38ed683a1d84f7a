/*
 * Reacts to a dialog's dismissal in one of three ways chosen by kind, and each way casts target to
 * a different type. Kind 0 clears EditAddressActivity's giveUpDialogShown flag. Kind 3 marks the
 * SlideCaptcha state held by the BehaviorDialog's reporter as ended, and asks its activity to
 * dismiss its dialog if that activity is alive and is a BaseActivity. Every other kind releases
 * the loading view held by a LoadingDialogHolder.
 */
package app.account.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.transsion.widgetslib.view.OSLoadingView;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;

import ui2.BehaviorDialog;
import loading.LoadingDialogHolder;
import report.BehaviorReporter;

import java.lang.ref.WeakReference;

public final class DismissListener implements DialogInterface.OnDismissListener {
    /**
     * Only 0 and 3 have their own cases. Any other value, including 1 and 2, takes the default
     * loading-view branch.
     */
    public final int kind;
    public final Object target;

    public DismissListener(Object target,
                     int kind)    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                ((EditAddressActivity) this.target).giveUpDialogShown = false;
                break;
            }
            case 3: {
                final BehaviorReporter reporter = ((BehaviorDialog) this.target).callback;
                if (reporter != null) {
                    // The reporter's payload must be a SlideCaptcha, or the cast throws
                    // ClassCastException.
                    final androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha state = (androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha) reporter.payload;
                    state.ended = true;
                    // The activity is held weakly. Once it has been collected, get returns null
                    // and the instanceof test fails, so only ended is set.
                    final Activity activity = (Activity) ((WeakReference) state.activityRef).get();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).dismissDialog();
                        break;
                    }
                    break;
                }
                break;
            }
            default: {
                final OSLoadingView osLoadingView = (OSLoadingView) ((LoadingDialogHolder) this.target).loadingView;
                // A holder whose loadingView was never set is left alone.
                if (osLoadingView != null) {
                    osLoadingView.release();
                }
                break;
            }
        }
    }
}
