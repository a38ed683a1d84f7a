/*
 * Routes one composable call per instance to one of eight targets picked by caseIndex, using two
 * stored arguments and a stored changed-flags value. Seven branches cast the two arguments, touch
 * the incoming Integer only to check it, and forward the arguments with p_2.K(changedFlags | 1).
 * Branch 2 instead gates on the incoming flags and builds its content itself through
 * UtilKt.ScriptMapping, using login info, a color scheme, a coroutine scope and a
 * NavigatorController.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.PromotionPopup;
import com.transsion.tecnospot.model.User;
import com.transsion.tecnospot.model._LazyResetImpl;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import androidx.compose.runtime.ComposerImpl;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class ComposableDispatcher implements xq.n_2 {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Setting the lowest bit before K means forwarded flags always carry it: 4 is sent as 5, and 5
     * stays 5.
     */
    public final int changedFlags;

    public ComposableDispatcher(Object firstArg, Object secondArg, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int caseIndex = this.caseIndex;

        int changedFlagSnapshot = this.changedFlags;
        jq.v_2 unit = jq.v_2.a;

        Object secondArgSnapshot = this.secondArg;
        Object firstArgSnapshot  = this.firstArg;

        switch (caseIndex) {
            case 0: {
                // The cast needs the concrete OsDialogKt$OsBaseTextField$2 type, so the decorator
                // used by branch 1 would throw here even though both are used as o1.j_2.
                o1.j_2 decorationProvider = (OsDialogKt$OsBaseTextField$2) firstArgSnapshot;
                xq.n_2 content                              = (xq.n_2) secondArgSnapshot;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((java.lang.Integer) changed).intValue();
                int flags = androidx.compose.runtime.p_2.K(changedFlagSnapshot | 1);
                decorationProvider.Decoration(content, currentComposer, flags);
                return unit;
            }

            case 1: {
                o1.j_2 decorationProvider = (OsDialogKt$OsSearchFieldRaw$2) firstArgSnapshot;
                xq.n_2 content                               = (xq.n_2) secondArgSnapshot;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((java.lang.Integer) changed).intValue();
                int flags = androidx.compose.runtime.p_2.K(changedFlagSnapshot | 1);
                decorationProvider.Decoration(content, currentComposer, flags);
                return unit;
            }

            case 2: {
                String  historyJson = (String)  firstArgSnapshot;
                Long typeFlag    = (Long) secondArgSnapshot;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                int changedBits     = ((Integer) changed).intValue();

                // Flags 2 give false with bit 0, and flags 3 give true with bit 1. Both values go
                // to composerImpl.U, and a false result leads to X() instead of building the
                // content.
                boolean needsUpdate = (changedBits & 3) != 2;
                int lowBit       = changedBits & 1;
                ComposerImpl composerImpl = (ComposerImpl) currentComposer;

                if (composerImpl.U(lowBit, needsUpdate)) {
                    OsColorScheme osColorScheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                    TecnoIdLoginModel lazyInstance = TecnoIdLoginModel.Companion.instance();
                    // Read from getInstance() on every pass through this branch, then captured by
                    // the inner callback.
                    TecnoIdLoginModel.LoggedInInfo loggedInInfo = TecnoIdLoginModel.Companion.getInstance().getLoggedInInfo();

                    // remembered coroutine scope, created on first composition
                    Object slotTable = composerImpl.R();
                    // When R() returns i_2.a, a scope is made by p_2.l over EmptyCoroutineContext
                    // and stored with o0. Any other value is used as the stored scope, so later
                    // passes reuse the same one.
                    if (slotTable == androidx.compose.runtime.i_2.a) {
                        slotTable = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, currentComposer);
                        composerImpl.o0(slotTable);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) slotTable;
                    // Read through composerImpl.j with FlutterNavKt.DefaultStateSaver, the same
                    // way the color scheme is read with ThemeKt.LocalOsColorScheme.
                    NavigatorController navigatorController = (NavigatorController) composerImpl.j(FlutterNavKt.DefaultStateSaver);

                    ScriptMappingType.ByMinLength scriptMappingType2 = new ScriptMappingType.ByMinLength();

                    // Captures every value gathered above plus this.changedFlags and index 1;
                    // e2.b.d then wraps it for ScriptMapping.
                    androidx.compose.material3.l2_2 innerCallback = new androidx.compose.material3.l2_2(
                            loggedInInfo, historyJson, osColorScheme, typeFlag,
                            coroutineScope, navigatorController, this.changedFlags, 1
                    );

                    UtilKt.ScriptMapping(scriptMappingType2, false, null, null,
                            e2.b.d(-1392790850, true, innerCallback, currentComposer), currentComposer, 24576, 14);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }

            case 3: {
                androidx.compose.runtime.z0_2 stateHolder = (androidx.compose.runtime.z0_2) firstArgSnapshot;
                xq.n_2 content                              = (xq.n_2) secondArgSnapshot;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((java.lang.Integer) changed).intValue();
                int flags = androidx.compose.runtime.p_2.K(changedFlagSnapshot | 1);
                // Same forwarding shape as branches 0 and 1, aimed at KingKongAreaScrolling.
                KingKongAreaKt.KingKongAreaScrolling(stateHolder, content, currentComposer, flags);
                return unit;
            }

            case 4: {
                xq.a_2 checkSupplier   = (xq.a_2) firstArgSnapshot;
                xq.k onCheckedChange     =  (xq.k) secondArgSnapshot;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((java.lang.Integer) changed).intValue();
                int flags = androidx.compose.runtime.p_2.K(changedFlagSnapshot | 1);
                OsDialogKt.OsSwitchAndroid(checkSupplier, onCheckedChange, currentComposer, flags);
                return unit;
            }

            case 5: {
                // This branch and the default branch call only getClass() on the incoming value,
                // so a null or non-Integer fails there, but the number itself is never read.
                OsModalBottomSheetState sheetState         = (OsModalBottomSheetState) firstArgSnapshot;
                androidx.compose.runtime.internal.a_2 contentLambda = (androidx.compose.runtime.internal.a_2) secondArgSnapshot;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((java.lang.Integer) changed).getClass();
                int flags = androidx.compose.runtime.p_2.K(changedFlagSnapshot | 1);
                OsDialogKt.OsModalBottomSheet(sheetState, contentLambda, currentComposer, flags);
                return unit;
            }

            case 6: {
                PromotionPopup popupData    = (PromotionPopup) firstArgSnapshot;
                xq.a_2 onActionCallback = (xq.a_2)        secondArgSnapshot;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((java.lang.Integer) changed).intValue();
                int flags = androidx.compose.runtime.p_2.K(changedFlagSnapshot | 1);
                PromotionPopupKt.PromotionPopupDialog(popupData, onActionCallback, currentComposer, flags);
                return unit;
            }

            // Reached by any caseIndex other than 0 through 6.
            default: {
                User userModel                = (User) firstArgSnapshot;
                xq.a_2 onUserClickAction = (xq.a_2) secondArgSnapshot;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((java.lang.Integer) changed).getClass();
                int flags = androidx.compose.runtime.p_2.K(changedFlagSnapshot | 1);
                UserSelectorPageKt.renderUserItem(userModel, onUserClickAction, currentComposer, flags);
                return unit;
            }
        }
    }
}
