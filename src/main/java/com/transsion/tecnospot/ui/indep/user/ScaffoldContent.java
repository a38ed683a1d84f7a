/*
 * Wraps ScaffoldTemplate_4H9BTSI with a title and a dialog lambda built from DialogConfirmContent.
 * The colour scheme, body, dialog text, dialog value and confirm action are passed straight
 * through to that dialog. When U rejects the derived flags, X is called instead.
 */
package com.transsion.tecnospot.ui.indep.user;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;

public final class ScaffoldContent implements xq.n_2 {
    public final String title;
    public final OsColorScheme colorScheme;
    public final androidx.compose.runtime.internal.a_2 body;
    public final String dialogText;

    public ScaffoldContent(String title, OsColorScheme colorScheme, androidx.compose.runtime.internal.a_2 body, String dialogText, long dialogValue, xq.a_2 onConfirm) {
        this.title = title;
        this.colorScheme = colorScheme;
        this.body = body;
        this.dialogText = dialogText;
        this.dialogValue = dialogValue;
        this.onConfirm = onConfirm;
    }
    /**
     * dialogValue and onConfirm are read only when the dialog lambda is built, and are passed
     * unchanged to DialogConfirmContent.
     */
    public final long dialogValue;
    public final xq.a_2 onConfirm;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Skip composition when the changed flags report nothing new.
        boolean shouldRun = (intValue & 3) != 2;
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.U(intValue & 1, shouldRun)) {
            long containerColor = androidx.compose.ui.graphics.v_2.l;
            androidx.compose.runtime.internal.a_2 dialogContent = e2.b.d(-1789855161, true, new DialogConfirmContent(colorScheme, body, dialogText, dialogValue, onConfirm), composer);
            // Only title, containerColor and dialogContent carry values from here; the remaining
            // slots get null, 0L or false.
            WidgetKt.ScaffoldTemplate_4H9BTSI(title, null, null, null, 0L, 0L, containerColor, false, false, null, dialogContent, composer, 1572864, 6, 958);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
