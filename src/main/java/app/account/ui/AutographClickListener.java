/*
 * Acts as the confirm button for the signature edit dialog. It dismisses the holder's dialog if it
 * is showing and logs a confirm event. It then sends the edited text to updateSignature on the
 * presenter of the PersonInfoActivity that is the row listener's target.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;

import analytics.AnalyticsTracker;
import app.click.PersonInfoClickListener;
import app.dialog.AlertDialog2;
import input.InputViewHolder;

public final class AutographClickListener implements View.OnClickListener {
    public final InputViewHolder holder;
    public final BaseActivity activity;

    public AutographClickListener(final InputViewHolder holder, final BaseActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final InputViewHolder holder = this.holder;
        final Dialog dialog = (AlertDialog2) holder.dialog;
        // The isShowing check only guards the dismiss. The event and the update run either way.
        if (dialog != null && dialog.isShowing()) {
            ((AlertDialog2) holder.dialog).dismiss();
        }
        CommonUtils.sendBundleString(AnalyticsTracker.getInstance(this.activity), "button", "confirm", "modify_autograph_cl");
        // The holder's row listener saves the text. Without it, no update is sent.
        final PersonInfoClickListener rowListener = (PersonInfoClickListener) holder.textHolder;
        if (rowListener != null) {
            // The text is sent as entered, with no trimming or empty check here.
            final String string = ((EditText) holder.editText).getText().toString();
            ((PersonInfoActivity) rowListener.target).presenter.updateSignature(string);
        }
    }
}
