/*
 * Closes the given BehaviorDialog when the view it listens to is clicked; dismiss does nothing if
 * that dialog is not showing.
 */
package ui2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final BehaviorDialog behaviorDialog;

    public DismissClickListener(BehaviorDialog behaviorDialog) {
        this.behaviorDialog = behaviorDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.behaviorDialog.dismiss();
    }
}
