/*
 * Handles a tap on a bottom navigation tab. It writes the tab index to the MainBottomNavBarModel's
 * selectedIndex, passes a handler built with the PagerState and that index to d0.w, and records a
 * module_click event named after the tab's HomeConfigureBean.
 */
package com.transsion.tecnospot.ui.home;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.l2_2;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.HomeConfigureBean;
import com.transsion.tecnospot.ui.others.MainBottomNavBarModel;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

public final class BottomNavClickAction implements xq.a_2 {
    public final MainBottomNavBarModel navBarModel;
    public final CoroutineScope scope;
    public final HomeConfigureBean configure;
    /**
     * One value serves as both the selected index and the pager handler's target, so the two
     * always refer to the same tab.
     */
    public final int tabIndex;
    public final PagerState pagerState;

    public BottomNavClickAction(MainBottomNavBarModel mainBottomNavBarModel, CoroutineScope coroutineScope, HomeConfigureBean homeConfigureBean, int i, PagerState pagerState) {
        this.navBarModel = mainBottomNavBarModel;
        this.scope = coroutineScope;
        this.configure = homeConfigureBean;
        this.tabIndex = i;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.navBarModel.selectedIndex;
        int i = this.tabIndex;
        l2_2 selectedState = (l2_2) mutableState;
        selectedState.setValue(Integer.valueOf(i));
        d0.w(this.scope, null, null, new HomePageKt$HomePageInner$1$bottomNav$1$buttonConfigs$1$2$2(this.pagerState, i, null), 3);
        HomeConfigureBean homeConfigureBean = this.configure;
        // The click is tracked under the module name, falling back to the module URL, then to "".
        String str = homeConfigureBean.moduleName;
        // An empty moduleName counts as missing. For example, moduleName "" with moduleUrl "feed"
        // is tracked as "feed", and with a null moduleUrl it is tracked as "".
        if (str.length() == 0) {
            str = null;
        }
        if (str == null) {
            str = homeConfigureBean.moduleUrl;
            if (str == null) {
                str = "";
            }
        }
        DynamiteUtilKt.trackClick(str, "module_click", new AnimatedContentHandler(1));
        return v_2.a;
    }
}
