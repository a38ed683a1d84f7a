package app.main.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;

import app.main.core.listener.DialogClickListener;

/**
 * A message (simple HTML) with a positive button and, when shown, a negative one that offers to
 * change the number first. Either button closes the dialog and hands its option to the listener:
 * "1" for the positive button, "0" for the negative one.
 */
public class ConfirmDialog extends Dialog {
    private final TextView message;
    private final TextView negative;
    private final TextView positive;
    private DialogClickListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        message = new TextView(context);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        negative = button(context, buttons, context.getString(R.string.confirm_dialog_change_number), "0");
        negative.setVisibility(View.GONE);
        positive = button(context, buttons, context.getString(android.R.string.ok), "1");
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(Context context, LinearLayout row, String text, String option) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(dp(12), dp(8), dp(12), dp(8));
        button.setTextColor(0xFF1E88E5);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm(option);
        });
        row.addView(button);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public void setPositiveButton(String text, DialogClickListener listener) {
        positive.setText(text);
        this.listener = listener;
    }

    public void showNegativeButton() {
        negative.setVisibility(View.VISIBLE);
    }

    /** The message, and the least height in dp of the area that shows it. */
    public void setMessage(String html, int height) {
        message.setText(Html.fromHtml(html.replace("\n", "<br>")));
        message.setMinHeight(dp(height));
    }
}
