/*
 * Two-argument callback that replays one of three composable calls using arguments captured at
 * construction. Each constructor fixes kind and packs its arguments into the shared fields first,
 * second, label and action, and invoke casts first and second back according to kind. Kind 0 draws
 * a no-ripple text button, kind 1 a modal bottom sheet, and any other kind a profile settings
 * field row. The stored changed flags get their lowest bit set before conversion, while the
 * default flags pass through unchanged.
 */
package com.transsion.tecnospot.ui.others;

/**
 * Adapted Kotlin lambda bridging helper.
 */
public final class OsDialogLambda implements xq.n_2 {
    /**
     * Set only by the constructors, to 0, 1 or 2, and read only by invoke to choose a branch.
     */
    public final int kind;
    /**
     * first and second hold differently typed values depending on kind: modifier and button colors
     * for kind 0, sheet state and content for kind 1, label content and supporting text for kind
     * 2.
     */
    public final Object first;
    public final Object second;
    public final String label;
    public final xq.a_2 action;
    public final int changedFlags;
    public final int defaultFlags;

    public OsDialogLambda(androidx.compose.ui.o_2 modifier, String text, OsButtonColor buttonColors, xq.a_2 onClick, int changed, int defaultsFlags) {
        this.kind = 0;
        this.first = modifier;
        this.label = text;
        this.second = buttonColors;
        this.action = onClick;
        this.changedFlags = changed;
        this.defaultFlags = defaultsFlags;
    }

    public OsDialogLambda(String label, xq.a_2 onDismiss, OsModalBottomSheetState sheetState, xq.o_2 content, int changed, int defaultsFlags) {
        this.kind = 1;
        this.label = label;
        this.action = onDismiss;
        this.first = sheetState;
        this.second = content;
        this.changedFlags = changed;
        this.defaultFlags = defaultsFlags;
    }

    /**
     * The label content goes into first and the supporting string into second, so invoke must cast
     * them as xq.o_2 and String in its default branch.
     */
    public OsDialogLambda(String label, xq.o_2 labelContent, String supporting, xq.a_2 trailingContent, int changed, int defaultsFlags) {
        this.kind = 2;
        this.label = label;
        this.first = labelContent;
        this.second = supporting;
        this.action = trailingContent;
        this.changedFlags = changed;
        this.defaultFlags = defaultsFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) first;
                OsButtonColor buttonColors = (OsButtonColor) second;
                androidx.compose.runtime.Composer composerObj = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // OR-ing with 1 sets the lowest bit before conversion; for example, a stored 6
                // becomes 7, while a stored 7 stays 7.
                int flags = androidx.compose.runtime.p_2.K(changedFlags | 1);
                OsDialogKt.OsTextButtonNoRipple(modifier, label, buttonColors, action, composerObj, flags, defaultFlags);
                break;
            case 1:
                OsModalBottomSheetState sheetState = (OsModalBottomSheetState) first;
                xq.o_2 content = (xq.o_2) second;
                androidx.compose.runtime.Composer composerObj1 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int flags1 = androidx.compose.runtime.p_2.K(changedFlags | 1);
                OsDialogKt.OsModalBottomSheet(label, action, sheetState, content, composerObj1, flags1, defaultFlags);
                break;
            default:
                // This local variable shadows the label field, which is why the call below reads
                // the stored string as this.label.
                xq.o_2 label = (xq.o_2) first;
                String supporting = (String) second;
                androidx.compose.runtime.Composer composerObj2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                int flags2 = androidx.compose.runtime.p_2.K(changedFlags | 1);
                UserProfileSettingsPageKt.ProfileFieldRow(this.label, label, supporting, action, composerObj2, flags2, defaultFlags);
                break;
        }
        return jq.v_2.a;
    }
}
