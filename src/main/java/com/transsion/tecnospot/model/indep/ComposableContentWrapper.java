/*
 * Adapts one of four composable functions to a two-argument callback that receives a composer and
 * an Integer. The kind field picks the function, and each branch passes the stored content, the
 * composer and flags built from updatedFlags. Kinds 0 and 1 reach the LoginEventEffect of two
 * different files, kind 2 reaches Card, and any other value reaches
 * ActivityLifecycleToScreenLifecycle.
 */
package com.transsion.tecnospot.model.indep;

import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.model.user.TecnoIdLoginModelKt;
import com.transsion.tecnospot.ui.product_mall.ProductDetailPageKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;

import jq.v_2;

import xq.n_2;

public final class ComposableContentWrapper implements n_2 {
    public final n_2 content;
    public final int kind;
    public final int updatedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 content = this.content;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // Bit 0 is always set on updatedFlags before p_2.K sees it, so a stored 4 becomes
                // 5 and a stored 5 stays 5.
                int flags = p_2.K(this.updatedFlags | 1);
                IndependentSiteLoginModelKt.LoginEventEffect(content, composer, flags);
                break;
            }
            case 1: {
                int flags = p_2.K(this.updatedFlags | 1);
                TecnoIdLoginModelKt.LoginEventEffect(content, composer, flags);
                break;
            }
            case 2: {
                int flags = p_2.K(this.updatedFlags | 1);
                ProductDetailPageKt.Card(content, composer, flags);
                break;
            }
            default: {
                int flags = p_2.K(this.updatedFlags | 1);
                FlutterNavKt.ActivityLifecycleToScreenLifecycle(content, composer, flags);
                break;
            }
        }
        return v_2.a;
    }

    /**
     * Arguments arrive as flags, kind, content, which is not the order the fields are declared in.
     */
    public ComposableContentWrapper(int updatedFlags, int kind, n_2 content) {
        this.kind = kind;
        this.content = content;
        this.updatedFlags = updatedFlags;
    }
}
