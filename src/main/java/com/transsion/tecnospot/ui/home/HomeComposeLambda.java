/*
 * Composable body shared by three contents and chosen by kind. Kind 0 draws HomePageInner and kind
 * 1 draws PostCommonContentPage with every leading argument null. Any other kind draws
 * HomePageInner again, with p_2.K(1) as its flags.
 */
package com.transsion.tecnospot.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.ui.post.PostCommonContentPageKt;

import jq.v_2;

import xq.n_2;

public final class HomeComposeLambda implements n_2 {
    public final int kind;

    /**
     * The byte argument is never read; kind comes from i.
     */
    public HomeComposeLambda(byte b, int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        v_2 unitValue = v_2.a;
        Composer composer = (Composer) obj;
        int intValue4 = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Runs the content unless the composer can skip this group.
                if (((ComposerImpl) composer).U(intValue4 & 1, (intValue4 & 3) != 2)) {
                    HomePageKt.HomePageInner(composer, 0);
                } else {
                    ((ComposerImpl) composer).X();
                }
                return unitValue;
            case 1:
                if (((ComposerImpl) composer).U(intValue4 & 1, (intValue4 & 3) != 2)) {
                    PostCommonContentPageKt.PostCommonContentPage(null, null, null, null, null, composer, 0, 31);
                } else {
                    ((ComposerImpl) composer).X();
                }
                return unitValue;
            // This branch has no U check and calls HomePageInner on every invocation.
            default:
                HomePageKt.HomePageInner(composer, p_2.K(1));
                return unitValue;
        }
    }

    /**
     * This form always yields kind 2, whatever value i has.
     */
    public HomeComposeLambda(int i) {
        this.kind = 2;
    }
}
