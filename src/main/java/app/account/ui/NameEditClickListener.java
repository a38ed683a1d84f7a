/*
 * Acts as the confirm button for the full-name edit dialog. It dismisses the holder's dialog if it
 * is showing and logs a name confirm event. It then passes the typed text to updateFullName on the
 * presenter of the PersonInfoActivity behind the holder's textHolder. It mirrors
 * AutographClickListener except for the event name and the presenter method.
 */
package app.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

import analytics.AnalyticsTracker;
import app.click.PersonInfoClickListener;
import app.dialog.AlertDialog2;
import input.InputViewHolder;

public final class NameEditClickListener implements View.OnClickListener {
    public final InputViewHolder holder;
    public final Context context;

    public NameEditClickListener(final InputViewHolder holder, final Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        final InputViewHolder holder = this.holder;
        // The isShowing check only guards the dismiss. The event and the update run regardless.
        final Dialog dialog = (AlertDialog2) holder.dialog;
        if (dialog != null && dialog.isShowing()) {
            ((AlertDialog2) holder.dialog).dismiss();
        }
        CommonUtils.sendBundleString(AnalyticsTracker.getInstance(this.context), "button", "confirm", "modify_name_cl");
        final PersonInfoClickListener rowListener = (PersonInfoClickListener) holder.textHolder;
        // Without the row listener only the dismiss and the log happen.
        if (rowListener != null) {
            // The name is sent as typed, with no trimming or empty check here.
            final String string = ((EditText) holder.editText).getText().toString();
            ((PersonInfoActivity) rowListener.target).presenter.updateFullName(string);
        }
    }
}
