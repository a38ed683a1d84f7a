/*
 * Wraps an AlertDialog holding one text field. The confirm button passes the trimmed, non-empty
 * text to the listener set with setOnLinkConfirmListener, and cancel dismisses.
 */
package module.core.forum.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.transsion.tecnospot.R;

/**
 * Asks for a video link (YouTube and the like) to put into a post; confirm hands the link on, an
 * empty one is not taken.
 */
public class MediaLinkDialog {

    public interface OnLinkConfirmListener {
        void onConfirm(String url);
    }

    private final AlertDialog dialog;
    private OnLinkConfirmListener listener;

    public MediaLinkDialog(Context context) {
        EditText link = new EditText(context);
        link.setHint(R.string.media_link_hint);
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.media_link_title)
                .setView(link)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.search_cancel, (d, which) -> d.dismiss())
                .create();
        // The confirm handler is attached to the button only once the dialog shows, which replaces
        // the builder's null one, so a tap does not close the dialog by itself; the caller
        // dismisses it when done.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String url = link.getText().toString().trim();
            // Blank or whitespace-only text, or no listener yet, makes the tap do nothing.
            if (!TextUtils.isEmpty(url) && listener != null) {
                listener.onConfirm(url);
            }
        }));
    }

    public void setOnLinkConfirmListener(OnLinkConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
