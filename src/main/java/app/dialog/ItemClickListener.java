/*
 * Handles taps on dialog list items in one of two modes. Mode 0 reports the tapped position to the
 * listener and dismisses the dialog. Any other mode reports the position, marks it selected in the
 * controller's SelectableListAdapter, and then passes the controller to
 * DialogController.onItemChosen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final DialogController dialog;
    public final DialogInterface.OnClickListener listener;

    public ItemClickListener(DialogController dialogController, DialogInterface.OnClickListener onClickListener, int i) {
        this.mode = i;
        this.dialog = dialogController;
        this.listener = onClickListener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2 = this.mode;
        DialogController dialogController = this.dialog;
        switch (i2) {
            case 0:
                Dialog dialog2 = dialogController.dialog;
                DialogInterface.OnClickListener onClickListener = this.listener;
                // Dismissal depends on the listener, so in mode 0 a tap with no listener leaves
                // the dialog open.
                if (onClickListener != null) {
                    onClickListener.onClick(dialog2, i);
                    dialog2.dismiss();
                    break;
                }
                break;
            default:
                DialogInterface.OnClickListener onClickListener2 = this.listener;
                if (onClickListener2 != null) {
                    // The listener hears about the tap before the adapter's selection changes.
                    onClickListener2.onClick(dialogController.dialog, i);
                }
                SelectableListAdapter selectableListAdapter = dialogController.listAdapter;
                if (selectableListAdapter != null) {
                    // The adapter position i becomes the selected position, so tapping row 2
                    // selects index 2.
                    selectableListAdapter.setSelectedPst(i);
                }
                DialogController.onItemChosen(dialogController);
                break;
        }
    }
}
