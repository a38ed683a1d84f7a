/*
 * Composable entry that forwards a callback to one of three pages, chosen by kind. Kind 0 goes to
 * InitPageKt.BasicInitPageInner, kind 1 to InitPageKt.BasicInitPage, and any other value to
 * IntroductionPageKt.IntroductionPage.
 */
package com.transsion.tecnospot.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.ui.introduction.IntroductionPageKt;

import jq.v_2;

import xq.n_2;

public final class InitPageWrapper implements n_2 {
    public final xq.a_2 content;
    public final int flags;
    public final int kind;

    public InitPageWrapper(int i, int i2, xq.a_2 function0) {
        this.kind = i2;
        this.content = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = p_2.K(this.flags | 1);
        xq.a_2 function0 = this.content;
        switch (i) {
            case 0:
                InitPageKt.BasicInitPageInner(function0, composer, changed);
                return v_2.a;
            case 1:
                InitPageKt.BasicInitPage(function0, composer, changed);
                return v_2.a;
            default:
                IntroductionPageKt.IntroductionPage(function0, composer, changed);
                return v_2.a;
        }
    }
}
