package com.transsion.tecnospot.ui.others;

/**
 * Hands a sheet-state block to kotlinx.coroutines.d0.w on the stored scope when invoked. Variant 0
 * builds the OsModalBottomSheet block and any other value builds the OsModalBottomSheetFrame
 * block; both carry sheetState and a null last argument.
 */
public final class OsModalBottomSheetLauncher implements functions.NoArgFunction {
    /**
     * Only 0 is told apart; 1, -1 or any other value chooses the default branch.
     */
    public final int variant;
    public final kotlinx.coroutines.b0_2 scope;
    public final OsModalBottomSheetState sheetState;

    public OsModalBottomSheetLauncher(kotlinx.coroutines.b0_2 scope, OsModalBottomSheetState sheetState, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                kotlinx.coroutines.d0.w(scope, null, null,
                    new OsDialogKt$OsModalBottomSheet$2$1$1$1$1$3$1$1(sheetState, null),
                    3);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlinx.coroutines.d0.w(scope, null, null,
                    new OsDialogKt$OsModalBottomSheetFrame$2$1$2$1$1(sheetState, null),
                    3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
