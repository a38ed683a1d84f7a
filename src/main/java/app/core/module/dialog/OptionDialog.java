/*
 * Shows a list of strings in an AlertDialog; the setters only store state, which show() reads each
 * time it builds a new dialog, so changes made after show() affect only the next dialog.
 */
package app.core.module.dialog;

import android.app.AlertDialog;
import android.content.Context;

import lib.base.common.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** A dialog that lists options; picking one closes it and tells the listener its position. */
public class OptionDialog {
    private final Context context;
    private List<String> items = new ArrayList<>();
    private OnItemClickListener listener;

    public OptionDialog(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items) {
        // The list is kept by reference, not copied.
        this.items = items;
    }

    public void setOnItemSelectedListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    // With no listener, a pick just closes the dialog.
                    if (listener != null) {
                        listener.onItemClick(which, ((AlertDialog) dialog).getListView());
                    }
                })
                .show();
    }
}
