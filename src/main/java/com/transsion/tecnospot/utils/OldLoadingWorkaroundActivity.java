/*
 * A base activity that owns one loading dialog fragment through a DialogHolder. onDestroy
 * dismisses that dialog before the activity goes away, but only if it was ever built.
 */
package com.transsion.tecnospot.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.transsion.tecnospot.model.ComposeDialogFragment;
import com.transsion.tecnospot.model.DialogHolder;
import com.transsion.tecnospot.model.DialogHolderFactory;

public abstract class OldLoadingWorkaroundActivity extends AppCompatActivity {
    public final DialogHolder loadingDialog;

    public OldLoadingWorkaroundActivity() {
        final OldLoadingWorkaroundActivity activity = this;
        // The holder gets a supplier rather than a dialog, so the fragment is built through
        // createLoadingDialog only when the holder calls it.
        loadingDialog = DialogHolderFactory.create(() -> createLoadingDialog(activity));
    }

    public static final ComposeDialogFragment createLoadingDialog(OldLoadingWorkaroundActivity activity) {
        ComposeDialogFragment dialog = LoadingDialog.Companion.buildLoadingDialogFragment(activity);
        return dialog;
    }

    public final DialogHolder getLoadingDialog() {
        return loadingDialog;
    }
    @Override
    protected void onDestroy() {
        // getIfCreated avoids building a dialog just to dismiss it; a null result means there is
        // nothing to close.
        ComposeDialogFragment dialog = loadingDialog.getIfCreated();
        if (dialog != null) {
            ComposeDialogFragment.Companion.dismissDialogFragment(dialog);
        }
        super.onDestroy();
    }
}
