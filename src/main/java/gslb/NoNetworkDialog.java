/*
 * Shows the no-network dialog, with a button that opens the network settings and a cancel button.
 * It keeps a weak hold on the last dialog, so a repeat call while that dialog is on screen leaves
 * it as it is.
 */
package gslb;

import android.app.Dialog;
import android.content.Context;

import com.transsion.tecnospot.R;

import java.lang.ref.WeakReference;

import app.account.ui.SettingsClickListener;
import app.dialog.AlertDialog2;
import app.dialog.AlertDialogBuilder;

/**
 * The account screens' "no network" dialog, offering the network settings (the dialog kind of the
 * merged MultiTypeHandler, whose lines these are).
 */
public final class NoNetworkDialog {
    public WeakReference<Dialog> target;

    public void showNoNetworkDialog(Context context) {
        Dialog dialog = target != null ? target.get() : null;
        // A dialog that was dismissed or collected is built anew with this call's context.
        if (dialog == null || !dialog.isShowing()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context, R.style.dialog_soft_input);
            builder.params.title = context.getString(R.string.xn_no_net);
            builder.params.message = context.getString(R.string.xn_set_net_note);
            builder.setPositiveButton(context.getString(R.string.xn_set_net), new SettingsClickListener(context, 2));
            builder.setNegativeButton(context.getString(R.string.xn_cancel), null);
            dialog = builder.create();
            target = new WeakReference<>(dialog);
        }
        // Only a newly built dialog gets here without showing, so show() never runs twice on the
        // same dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
