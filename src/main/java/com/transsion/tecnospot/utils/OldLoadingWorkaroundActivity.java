package com.transsion.tecnospot.utils;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.fragment.app.FragmentActivity;

import com.transsion.tecnospot.model.ComposeDialogFragment;
import com.transsion.tecnospot.model.DialogHolder;
import com.transsion.tecnospot.model.DialogHolderFactory;

@kotlin.e_2
public abstract class OldLoadingWorkaroundActivity extends FragmentActivity {
    public final DialogHolder loadingDialog;

    public OldLoadingWorkaroundActivity() {
        final OldLoadingWorkaroundActivity activity = this;
        // The holder receives a factory rather than a built dialog, so no dialog is constructed
        // inside this constructor.
        loadingDialog = DialogHolderFactory.create(() -> createLoadingDialog(activity));
    }

    /**
     * Builds the fragment whose content is the loading composable bound to this activity.
     */
    public static final ComposeDialogFragment createLoadingDialog(OldLoadingWorkaroundActivity activity) {
        ComposeDialogFragment dialog = new ComposeDialogFragment(
                null,
                null,
                null,
                null,
                ComposableLambdaKt.composableLambdaInstance(-1169673903, true,
                        new OldLoadingWorkaroundActivity$loadingDialog$1$dialog$1(activity)),
                8,
                null);
        return dialog;
    }

    public final DialogHolder getLoadingDialog() {
        return loadingDialog;
    }
    @Override
    public void onDestroy() {
        // Dismisses only a dialog the holder already has, before super.onDestroy runs.
        ComposeDialogFragment dialog = loadingDialog.getIfCreated();
        if (dialog != null) {
            ComposeDialogFragment.Companion.dismissDialogFragment(dialog);
        }
        super.onDestroy();
    }
}
