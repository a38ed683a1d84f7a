/*
 * Watches window insets for the soft keyboard. When the keyboard shows it cancels any pending
 * message 1001. When it hides after having been seen, it posts 1001 with a 300 ms delay so the
 * builder's handler clears the picker's focus.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class DialogInsetsListener implements OnApplyWindowInsetsListener {

    public final DateTimeDialogBuilder dialogBuilder;

    public DialogInsetsListener(DateTimeDialogBuilder dateTimeDialogBuilder) {
        this.dialogBuilder = dateTimeDialogBuilder;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        boolean keyboardShown = insets.isVisible(WindowInsetsCompat.Type.ime());
        DateTimeDialogBuilder dateTimeDialogBuilder = this.dialogBuilder;
        // Cancelling here means a keyboard that hides and shows again within 300 ms leaves focus
        // alone.
        if (keyboardShown) {
            dateTimeDialogBuilder.keyboardVisible = true;
            Handler handler = dateTimeDialogBuilder.alertDialog;
            if (handler != null) {
                handler.removeMessages(1001);
            }
        } else if (dateTimeDialogBuilder.keyboardVisible) {
            Handler handler = dateTimeDialogBuilder.alertDialog;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1001, 300L);
            }
        }
        // The insets are returned unchanged, so child views still receive them.
        return insets;
    }
}
