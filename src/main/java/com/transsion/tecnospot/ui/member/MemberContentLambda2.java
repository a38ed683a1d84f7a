/*
 * Re-invokes one of two composables with stored arguments. Kind 0 calls MemberRightsPageContent
 * with the modifier and a list. Kind 1 calls SignDayItem with one DailySignItem, its index and the
 * modifier.
 */
package com.transsion.tecnospot.ui.member;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.model.DailySignItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class MemberContentLambda2 implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * A List for kind 0 and a DailySignItem for kind 1; invoke casts by kind.
     */
    public final Object data;
    // Changed flags for kind 0, item index for kind 1
    public final int intArg;

    public MemberContentLambda2(Modifier modifier, List data, int intArg) {
        kind = 0;
        this.modifier = modifier;
        this.data = data;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0:
                {
                    List items = (List) this.data;
                    Composer composer = (Composer) o1;
                    // intArg is ORed with 1 before K, so intArg 6 becomes 7 and intArg 7 stays 7.
                    int flags = androidx.compose.runtime.p_2.K(intArg | 1);
                    MemberRightsPageKt.MemberRightsPageContent(this.modifier, items, composer, flags);
                    break;
                }
            default:
                {
                    DailySignItem item = (DailySignItem) this.data;
                    Composer composer = (Composer) o1;
                    // Kind 1 always uses K(1); intArg goes to SignDayItem as the item index, not
                    // as flags.
                    int flags = androidx.compose.runtime.p_2.K(1);
                    SignPageKt.SignDayItem(item, intArg, this.modifier, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets kind 1; the int changed argument is not stored.
     */
    public MemberContentLambda2(DailySignItem data, int intArg, Modifier modifier, int changed) {
        kind = 1;
        this.data = data;
        this.intArg = intArg;
        this.modifier = modifier;
    }
}
