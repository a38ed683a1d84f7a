/*
 * Handles the account id dialog's confirm button, with clicks filtered by DebouncedClickListener.
 * It logs a confirm event, reads the typed id, closes the activity's id dialog and stores the id
 * on the presenter. Then, 200 ms later on the main thread, it logs that identity verification is
 * shown and starts a new IdentityCheckDialog with the activity. The shared main Handler in
 * MainHandlerHolder is created here if it does not exist yet.
 */
package app.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;


import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.widget.AccountIdInput;

import analytics.AnalyticsTracker;
import android.os.Bundle;
import app.ui.common.DebouncedClickListener;
import app.dialog.AlertDialog2;
import app.threading.MainHandlerHolder;

public final class ConfirmClickListener extends DebouncedClickListener {
    public final UsernameDialog dialogHelper;
    public final Context context;

    public ConfirmClickListener(final UsernameDialog dialogHelper, final Context context) {
        this.dialogHelper = dialogHelper;
        this.context = context;
    }

    @Override
    public final void onDebouncedClick(View view) {
        CommonUtils.sendBundleString(AnalyticsTracker.getInstance(this.context), "button", "confirm", "modify_id_cl");
        final UsernameDialog dialogHelper = this.dialogHelper;
        // When the c field is null, only the confirm event is logged.
        final PersonInfoActivity callback = (PersonInfoActivity) dialogHelper.c;
        if (callback != null) {
            final String text = ((AccountIdInput) dialogHelper.b).getText();
            // The dialog dismissed is the one held by the activity's own dialogHelper, which need
            // not be this listener's dialogHelper object.
            final UsernameDialog idDialog = callback.dialogHelper;
            final Dialog dialog = (AlertDialog2) idDialog.a;
            if (dialog != null && dialog.isShowing()) {
                ((AlertDialog2) idDialog.a).dismiss();
            }
            callback.presenter.accountId = text;
            // The entered id is stored on the presenter before the task is queued: the identity
            // check, whose match sends the id.
            final Runnable task = () -> {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance(callback);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty("CI")) {
                    bundle.putString("source", "CI");
                }
                tracker.logEvent(bundle, "identity_verify_show");
                IdentityCheckDialog identityHelper = new IdentityCheckDialog();
                identityHelper.d(callback);
            };
            // Creating the handler without locking assumes this runs on the main thread, as click
            // callbacks do.
            if (MainHandlerHolder.mainHandler == null) {
                MainHandlerHolder.mainHandler = new Handler(Looper.getMainLooper());
            }
            MainHandlerHolder.mainHandler.postDelayed(task, 200L);
        }
    }
}
