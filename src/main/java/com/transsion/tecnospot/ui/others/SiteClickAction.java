/*
 * When invoked, first writes this entry's index into the shared selectedIndex state. It then
 * passes the SiteItem to the optional onClick callback. Last, it records a "home"/"site_click"
 * event through trackClick, with an EventParamsBuilder over the same item.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.SiteItem;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SiteClickAction implements Function0 {
    public final SiteItem siteItem;
    public final MutableState selectedIndex;
    public final int index;
    public final Function1 onClick;

    public SiteClickAction(int index, Function1 onClick, SiteItem siteItem, MutableState selectedIndex) {
        this.index = index;
        this.onClick = onClick;
        this.siteItem = siteItem;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke() {
        // The selection update comes first, so onClick already sees the new index in
        // selectedIndex.
        this.selectedIndex.setValue(Integer.valueOf(this.index));
        Function1 function1 = this.onClick;
        SiteItem siteItem = this.siteItem;
        // onClick may be null; then only the state update and the tracking call happen.
        if (function1 != null) {
            function1.invoke(siteItem);
        }

        DynamiteUtilKt.trackClick("home", "site_click", new EventParamsBuilder(siteItem, 1));
        return Unit.INSTANCE;
    }
}
