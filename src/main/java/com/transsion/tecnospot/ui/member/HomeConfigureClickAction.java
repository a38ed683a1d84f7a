/*
 * Captures a bean and its index when built, and on each invoke passes them to onItemClick with the
 * index boxed. This lets callers that accept only a Function0 still report which item and position
 * fired. It returns Unit.INSTANCE.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.model.HomeConfigureBean;

public final class HomeConfigureClickAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final kotlin.jvm.functions.Function2<HomeConfigureBean, Integer, kotlin.Unit> onItemClick;
    public final HomeConfigureBean bean;
    public final int index;

    public HomeConfigureClickAction(kotlin.jvm.functions.Function2<HomeConfigureBean, Integer, kotlin.Unit> onItemClick, HomeConfigureBean bean, int index) {
        this.onItemClick = onItemClick;
        this.bean = bean;
        this.index = index;
    }

    @Override
    public final kotlin.Unit invoke() {
        this.onItemClick.invoke(this.bean, Integer.valueOf(this.index));
        return kotlin.Unit.INSTANCE;
    }
}
