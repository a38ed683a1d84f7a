package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;

/**
 * One class serves three related composable roles chosen by kind. Kind 0 wraps a frame in
 * UtilKt.ScriptMapping, kind 1 draws OsDialogKt.OsDialogFrameNoDpi as that wrapped content, and
 * kind 2 repeats the frame call directly. Kind 0 creates a kind 1 instance carrying the same two
 * flags and content and passes it through e2.b.d as ScriptMapping's content, so both branches see
 * the same inputs.
 */
public final class ScriptMappingLambda implements xq.n_2 {
    // 0 wraps the dialog frame in a script mapping, 1 draws the frame, otherwise restarts the frame
    public final int kind;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final androidx.compose.runtime.internal.a_2 content;

    // Restart variant; the int argument is not used.
    public ScriptMappingLambda(boolean firstFlag, boolean secondFlag, androidx.compose.runtime.internal.a_2 content, int changed) {
        this.kind = 2;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.content = content;
    }

    /**
     * The byte parameter makes this signature distinct from the other constructor's. Its value is
     * ignored, and kind comes from the int argument.
     */
    public ScriptMappingLambda(boolean firstFlag, boolean secondFlag, androidx.compose.runtime.internal.a_2 content, int kind, byte marker) {
        this.kind = kind;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                int changed = (Integer) arg2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    // A new ByMinLength is made on every pass. Only the UiCallbackDispatcher below
                    // is remembered.
                    ScriptMappingType.ByMinLength byMinLength = new ScriptMappingType.ByMinLength();
                    Object rememberedValue = composerImpl.R();
                    // There is no input check here: the dispatcher is built only when R yields the
                    // i_2.a marker, then reused after that.
                    if (rememberedValue == androidx.compose.runtime.i_2.a) {
                        rememberedValue = new UiCallbackDispatcher(8);
                        composerImpl.o0(rememberedValue);
                    }
                    UtilKt.ScriptMapping(
                        byMinLength,
                        false,
                        (xq.k) rememberedValue,
                        null,
                        e2.b.d(
                            -1045317707,
                            true,
                            new ScriptMappingLambda(this.firstFlag, this.secondFlag, this.content, 1, (byte) 0),
                            composer
                        ),
                        composer,
                        28032,
                        2
                    );
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            case 1:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) arg1;
                int changed2 = (Integer) arg2;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(changed2 & 1, (changed2 & 3) != 2)) {
                    // Passes 0 as flags, while the last branch passes p_2.K(1).
                    OsDialogKt.OsDialogFrameNoDpi(this.firstFlag, this.secondFlag, this.content, composer2, 0);
                } else {
                    composerImpl2.X();
                }
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) arg1;
                ((Integer) arg2).intValue();
                // Flags are the fixed p_2.K(1), because no changed value is stored.
                int updateChangedFlags = androidx.compose.runtime.p_2.K(1);
                OsDialogKt.OsDialogFrameNoDpi(this.firstFlag, this.secondFlag, this.content, composer3, updateChangedFlags);
                return jq.v_2.a;
        }
    }
}
