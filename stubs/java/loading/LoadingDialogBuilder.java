/*
 * Stand-in for the OS widget library's loading dialog builder (not served by the registry): it
 * builds a LoadingTipDialog with the message set on it and the padding it was made with.
 */
package loading;

import android.app.Dialog;
import android.content.Context;

import com.transsion.tecnospot.R;

import dialog.LoadingTipDialog;

public class LoadingDialogBuilder {
    public final Context context;
    public final int paddingDp;
    public String message;
    public Dialog dialog;

    public LoadingDialogBuilder(Context context, int paddingDp) {
        this.context = context;
        this.paddingDp = paddingDp;
        this.message = context.getString(R.string.loading);
    }

    public LoadingTipDialog create() {
        return new LoadingTipDialog(context, message, paddingDp);
    }
}
