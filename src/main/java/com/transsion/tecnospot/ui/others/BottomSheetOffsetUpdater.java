/*
 * Writes the first Float argument into the sheet state's offset field through setValue each time
 * it is invoked, then returns Unit. Mode 0 and every other mode do the same write. The second
 * argument is only cast to Float and never read.
 */
package com.transsion.tecnospot.ui.others;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetOffsetUpdater implements Function2 {
    public final int mode;
    public final OsModalBottomSheetState sheetState;

    public BottomSheetOffsetUpdater(OsModalBottomSheetState sheetState, int mode) {
        this.mode = mode;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        Float offset = (Float) object;
        // Unboxing here throws NullPointerException on a null first argument, before anything is
        // written.
        offset.floatValue();
        ((Float) object2).getClass();
        switch (mode) {
            case 0:
                ((androidx.compose.runtime.l2_2) this.sheetState.offset).setValue(offset);
                break;
            default:
                ((androidx.compose.runtime.l2_2) this.sheetState.offset).setValue(offset);
                break;
        }
        return Unit.INSTANCE;
    }
}
