package com.transsion.tecnospot.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.ui.others.OsDialogKt;

import kotlin.Unit;

import functions.ActivityContentLambda;

/**
 * Compose content for the activity's loading dialog: it renders OsLoadingDialog with the
 * activity's "loading" string and takes no part in dismissal.
 */
final class OldLoadingWorkaroundActivity$loadingDialog$1$dialog$1 implements ActivityContentLambda {
    public final OldLoadingWorkaroundActivity activity;

    public OldLoadingWorkaroundActivity$loadingDialog$1$dialog$1(OldLoadingWorkaroundActivity activity) {
        this.activity = activity;
    }
    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        // Unboxes the three generic arguments for the typed overload and returns Unit as the
        // lambda result.
        invoke(((Boolean)o).booleanValue(), (Composer)o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
    public final void invoke(boolean isDismissed, Composer composer, int i) {
        // When the change flags report nothing changed and the composer is skipping, the group is
        // skipped without redrawing the dialog.
        if ((i & 0x11) == 0x10 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return ;
        }
        // Trace start and end markers are emitted only while composition tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1169673903, i, -1, "com.transsion.tecnospot.utils.OldLoadingWorkaroundActivity.loadingDialog.<anonymous>.<anonymous> (LoadingDialog.kt:102)");
        }
        String msg =this.activity.getString(R.string.loading);
        OsDialogKt.OsLoadingDialog(msg, false, false, composer, 0, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

    }
}
