/*
 * Runs one of seven click or launch actions picked by kind. The receiver and argument fields
 * change meaning with each kind and are cast to match. Kinds 0 to 2 pass the receiver and a new
 * coroutine block to kotlinx.coroutines.d0.w. Kind 3 stores a badge in a state holder. The other
 * kinds push pages onto a NavigatorController.
 */
package com.transsion.tecnospot.ui.member;

import android.content.Context;

import com.transsion.tecnospot.model.Badge;
import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.Medal;
import com.transsion.tecnospot.model.MemberRightsPageModel;
import com.transsion.tecnospot.ui.others.OsModalBottomSheetState;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.TransAnimation;
import com.transsion.lib_domain.CacheUtils;
import com.transsion.tecnospot.utils.SystemUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemberPageActionLambda2 implements Function0 {
    public final int kind;
    /**
     * Kinds 0 to 2 use this as a b0_2, kind 3 as the Badge to store, and kinds 4 and up as the
     * NavigatorController.
     */
    public final Object receiver;
    /**
     * Holds the bottom sheet state, page model, messages model, state holder, Medal, Context or
     * URL string, depending on kind.
     */
    public final Object argument;

    public MemberPageActionLambda2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.d0.w((kotlinx.coroutines.b0_2) this.receiver, null, null, new MedalListPageKt$MedalPreviewDialog$1$2$3$1$1((OsModalBottomSheetState) this.argument, null), 3);
                return Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.d0.w((kotlinx.coroutines.b0_2) this.receiver, null, null, new MemberRightsPageKt$MemberRightsPage$1$1$1$1$2$1$1((MemberRightsPageModel) this.argument, null), 3);
                return Unit.INSTANCE;
            case 2:
                kotlinx.coroutines.d0.w((kotlinx.coroutines.b0_2) this.receiver, null, null, new MessagesPageKt$CommunityMessagesPage$2$1$1((MessagesPageModel) this.argument, null), 3);
                return Unit.INSTANCE;
            case 3:
                ((androidx.compose.runtime.z0_2) this.argument).setValue((Badge) this.receiver);
                return Unit.INSTANCE;
            case 4:
                NavigatorController navigatorController = (NavigatorController) this.receiver;
                TransAnimation timedSlideTransition = FlutterNavKt.TimedSlideTransition;
                Medal medal = (Medal) this.argument;
                // Medal details open with the timed slide transition; the other pushes use none.
                NavigatorController.push$default(navigatorController, timedSlideTransition, null, new androidx.compose.runtime.internal.a_2(1203968503, new MedalDetailContent(medal), true), 59);
                return Unit.INSTANCE;
            case 5:
                NavigatorController navigatorController2 = (NavigatorController) this.receiver;
                NavigatorController.push$default(navigatorController2, null, null, ComposableSingletons$MinePageV2Kt.versionPageContent, 63);
                Context context = (Context) this.argument;
                int version = SystemUtils.getVersionCode();
                CacheUtils.getInstance(context);
                // A missing "app_version" reads as 0, so the flag is set only when a stored
                // version is newer than the installed one. For example, installed 40 against
                // stored 42 sets "is_show_app_version" to true.
                if (version < CacheUtils.getSp().getInt("app_version", 0)) {
                    CacheUtils.getInstance(context);
                    CacheUtils.getInstance(context).putBoolean("is_show_app_version", true);
                }
                // The click is tracked after navigation and the version check, whatever that check
                // decided.
                DynamiteUtilKt.trackClick("mine", "mine_elemnt_click", new com.transsion.tecnospot.ui.indep.TrackParamsLambda(29));
                return Unit.INSTANCE;
            default:
                // Any kind above 5 lands here and opens the argument string in a web page.
                NavigatorController navigatorController3 = (NavigatorController) this.receiver;
                String str = (String) this.argument;
                NavigatorController.push$default(navigatorController3, null, null, new androidx.compose.runtime.internal.a_2(-1709949289, new WebPageLambda(str, 1), true), 63);
                return Unit.INSTANCE;
        }
    }
}
