/*
 * A callback that draws either a product selector page or a messages page from stored model and
 * flag values. Kinds 0 and 1 make the identical ProductSelectorPage call with a List, and any
 * other kind calls MessagesPage with a MessagesPageModel. In every branch changedBits gets bit 0
 * set and goes through p_2.K, while flags and extraFlags are forwarded as they are.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.Composer;
import base.UnitValue;
import com.transsion.tecnospot.ui.member.MessagesPageKt;
import com.transsion.tecnospot.ui.member.MessagesPageModel;

import java.util.List;

public final class SelectorPageContent implements functions.BinaryFunction {
    public final int kind;
    public final int changedBits;
    public final int extraFlags;
    public final int flags;
    /**
     * Holds a List for kinds 0 and 1 and a MessagesPageModel otherwise; using the List constructor
     * with kind 2 makes the cast in invoke fail.
     */
    public final Object model;

    public SelectorPageContent(List list, int flags, int changedBits, int extraFlags, int kind) {
        this.kind = kind;
        this.model = list;
        this.flags = flags;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                List list = (List) this.model;
                int selectorFlags = this.flags;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // For example, a changedBits of 6 becomes 7 before p_2.K; extraFlags is passed on
                // untouched.
                int updatedFlags = androidx.compose.runtime.p_2.K(this.changedBits | 1);
                int defaultFlags = this.extraFlags;
                ProductSelectorPageKt.ProductSelectorPage(list, selectorFlags, composer, updatedFlags, defaultFlags);
                return UnitValue.INSTANCE;
            case 1:
                List selectorList = (List) this.model;
                int listFlags = this.flags;
                Composer listComposer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int listUpdatedFlags = androidx.compose.runtime.p_2.K(this.changedBits | 1);
                int listDefaultFlags = this.extraFlags;
                ProductSelectorPageKt.ProductSelectorPage(selectorList, listFlags, listComposer, listUpdatedFlags, listDefaultFlags);
                return UnitValue.INSTANCE;
            default:
                MessagesPageModel messagesPageModel = (MessagesPageModel) this.model;
                int messageFlags = this.flags;
                Composer messagesComposer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int messagesUpdatedFlags = androidx.compose.runtime.p_2.K(this.changedBits | 1);
                // MessagesPage takes flags before the model, the reverse of the
                // ProductSelectorPage calls above.
                MessagesPageKt.MessagesPage(messageFlags, messagesPageModel, messagesComposer, messagesUpdatedFlags, this.extraFlags);
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Fixes kind 2, so model always matches the cast in the default branch.
     */
    public SelectorPageContent(int flags, MessagesPageModel messagesPageModel, int changedBits, int extraFlags) {
        this.kind = 2;
        this.flags = flags;
        this.model = messagesPageModel;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }
}
