package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.model.HomeConfigureBean;

/**
 * Passes the captured bean and index to onItemClick. The handler always sees the position this
 * action was built with, boxed as Integer.
 */
public final class HomeConfigureClickAction implements xq.a_2 {
    public final xq.n_2 onItemClick;
    public final HomeConfigureBean bean;
    public final int index;

    public HomeConfigureClickAction(xq.n_2 onItemClick, HomeConfigureBean bean, int index) {
        this.onItemClick = onItemClick;
        this.bean = bean;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.onItemClick.invoke(this.bean, Integer.valueOf(this.index));
        return jq.v_2.a;
    }
}
