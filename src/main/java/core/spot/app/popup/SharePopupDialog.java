/*
 * Builds a dialog that holds a plain column of three tappable share names. Each tap closes the
 * dialog and sends the name's position to the ShareListener, which can be set after construction.
 */
package core.spot.app.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;

import core.spot.app.bridge.ShareListener;

/** The share choices of a post: Facebook, Twitter, WhatsApp (positions 0, 1, 2). */
public class SharePopupDialog extends Dialog {
    private ShareListener shareListener;

    public SharePopupDialog(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int[] names = {R.string.share_facebook, R.string.share_twitter, R.string.share_whatsapp};
        // 16 dp in pixels: 32 px at density 2.0, with the cast truncating any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setPadding(pad, pad, pad, pad);
            item.setText(names[i]);
            item.setOnClickListener(v -> {
                dismiss();
                // The listener is read at tap time. With none set, a tap only closes the dialog.
                if (shareListener != null) shareListener.onShare(position);
            });
            column.addView(item);
        }
        setContentView(column);
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
