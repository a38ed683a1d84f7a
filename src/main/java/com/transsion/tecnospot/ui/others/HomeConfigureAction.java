/*
 * No-argument callback that forwards a stored HomeConfigureBean and its index to a wrapped
 * two-argument function. It then returns the static value jq.v_2.a rather than the wrapped
 * function's result.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.HomeConfigureBean;

/**
 * Adapted Kotlin lambda bridging helper.
 */
public final class HomeConfigureAction implements xq.a_2 {
    public final int kind;
    public final xq.n_2 inner;
    public final HomeConfigureBean bean;
    public final int index;

    public HomeConfigureAction(xq.n_2 conditionFn, HomeConfigureBean myClubCategory, int index, int kind) {
        this.kind = kind;
        this.inner = conditionFn;
        this.bean = myClubCategory;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // All three branches make the identical call with the bean and the boxed index, so the
        // value of kind does not change what happens.
        switch (kind) {
            case 0:
                Integer number = index;
                inner.invoke(bean, number);
                break;
            case 1:
                Integer value = index;
                inner.invoke(bean, value);
                break;
            default:
                Integer num = index;
                inner.invoke(bean, num);
                break;
        }
        return jq.v_2.a;
    }

}
