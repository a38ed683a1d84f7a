/*
 * Click listener that closes its FolderPopupWindow through the window's own dismiss, so the
 * fade-out and arrow reset still run.
 */
package picker;

import android.view.View;

import androidx.annotation.NonNull;

public final class DismissClickListener implements View.OnClickListener {

    @NonNull
    public final FolderPopupWindow popup;

    public DismissClickListener(@NonNull FolderPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(@NonNull View view) {
        popup.dismiss();
    }
}
