/*
 * Click handler whose only effect is dismissing the AlertDialog2 it was built with.
 */
package app.account.bind;

import android.view.View;

import app.dialog.AlertDialog2;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog2 dialog;

    public DismissClickListener(AlertDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
