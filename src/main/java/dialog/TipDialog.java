package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Shows a message (for example an order's redemption code); tapping outside closes it.
 */
public class TipDialog extends Dialog {
    private final TextView message;

    public TipDialog(Context context) {
        super(context);
        message = new TextView(context);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        message.setTextIsSelectable(true);
        setContentView(message);
    }

    public TipDialog setMessage(String text) {
        message.setText(text);
        return this;
    }
}
