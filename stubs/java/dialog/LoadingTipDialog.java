/*
 * Stand-in for the OS widget library's loading tip dialog (not served by the registry): a dialog
 * that shows a spinner beside its message.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingTipDialog extends Dialog {
    public LoadingTipDialog(Context context, String message, int paddingDp) {
        super(context);
        int padding = Math.round(paddingDp * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        setCancelable(false);
    }
}
