package app.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.x3_2;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.widget.AccountIdInput;

import analytics.AnalyticsTracker;
import app.ui.common.DebouncedClickListener;
import app.dialog.AlertDialog2;
import personinfo.AccountIdCallback;
import app.task.TaskRunner;
import app.threading.MainHandlerHolder;

/**
 * Confirm handler for the account id dialog. Taps arrive through the debounced base listener.
 */
public final class ConfirmClickListener extends DebouncedClickListener {
    public final x3_2 dialogHelper;
    public final Context context;

    public ConfirmClickListener(final x3_2 dialogHelper, final Context context) {
        this.dialogHelper = dialogHelper;
        this.context = context;
    }

    @Override
    public final void onDebouncedClick(View view) {
        CommonUtils.sendBundleString(AnalyticsTracker.getInstance(this.context), "button", "confirm", "modify_id_cl");
        final x3_2 dialogHelper = this.dialogHelper;
        // Without a callback only the analytics event is sent.
        final AccountIdCallback callback = (AccountIdCallback) dialogHelper.c;
        if (callback != null) {
            final String text = ((AccountIdInput) dialogHelper.b).getText();
            final x3_2 idDialog = ((PersonInfoActivity) callback.activity).idDialog;
            final Dialog dialog = (AlertDialog2) idDialog.a;
            // Dismisses the id dialog only when it exists and is showing.
            if (dialog != null && dialog.isShowing()) {
                ((AlertDialog2) idDialog.a).dismiss();
            }
            ((PersonInfoActivity) callback.activity).presenter.accountId = text;
            // The entered id is stored on the presenter before the task is queued.
            final TaskRunner task = new TaskRunner(callback, 20);
            // The shared main-thread handler is created on first use.
            if (MainHandlerHolder.handler == null) {
                MainHandlerHolder.handler = new Handler(Looper.getMainLooper());
            }
            // The task runs on the main thread 200 ms later.
            MainHandlerHolder.handler.postDelayed(task, 200L);
        }
    }
}
