/*
 * Two-argument callback that runs one of two composable bodies; each constructor fixes which one.
 * Kind 0 forwards a modifier, a mutable state, a section config and currency info to
 * MallHomePageKt.HomePageSection. Kind 1 lays out the product selector list from a color scheme, a
 * lazy list state, an updatable state and a ProductSelectorPageModel. It caches the item lambda
 * built from three of those objects in the composer, so the lambda is reused between runs. Both
 * kinds read the Composer and Integer flags from invoke's arguments and return the same unit
 * value.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.foundation.layout.d2_2;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.layout.y2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.z0_2;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.indep.HomePageSectionConfig;
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.others.OsDialogKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape;

import java.util.WeakHashMap;

public final class HomeSectionLambda implements xq.n_2 {
    public final int kind;
    /**
     * Four untyped slots whose real types depend on kind. invoke casts them back, so a slot
     * holding the wrong type fails with ClassCastException when the callback runs, not at
     * construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind 0: modifier, state, config and currency info go into first through fourth in the
     * order HomePageSection takes them.
     */
    public HomeSectionLambda(Modifier modifier, z0_2 mutableState, HomePageSectionConfig homePageSectionConfig, StoreCurrencyInfo storeCurrencyInfo, int i) {
        this.kind = 0;
        this.first = modifier;
        this.second = mutableState;
        this.third = homePageSectionConfig;
        this.fourth = storeCurrencyInfo;
    }

    /**
     * Fixes kind 1: color scheme, list state, updatable state and page model fill the slots that
     * the default branch casts back.
     */
    public HomeSectionLambda(OsColorScheme osColorScheme, androidx.compose.foundation.lazy.d0 lazyListState, UpdatableState updatableState, ProductSelectorPageModel productSelectorPageModel) {
        this.kind = 1;
        this.first = osColorScheme;
        this.second = lazyListState;
        this.third = updatableState;
        this.fourth = productSelectorPageModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        jq.v_2 unitValue = jq.v_2.a;
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                z0_2 mutableState = (z0_2) this.second;
                HomePageSectionConfig homePageSectionConfig = (HomePageSectionConfig) this.third;
                StoreCurrencyInfo storeCurrencyInfo = (StoreCurrencyInfo) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 0 ignores the incoming flag value and always hands p_2.K(1) to
                // HomePageSection.
                int updateChangedFlags = androidx.compose.runtime.p_2.K(1);
                MallHomePageKt.HomePageSection(modifier, mutableState, homePageSectionConfig, storeCurrencyInfo, composer, updateChangedFlags);
                break;
            default:
                OsColorScheme osColorScheme = (OsColorScheme) this.first;
                androidx.compose.foundation.lazy.d0 lazyListState = (androidx.compose.foundation.lazy.d0) this.second;
                UpdatableState updatableState = (UpdatableState) this.third;
                ProductSelectorPageModel productSelectorPageModel = (ProductSelectorPageModel) this.fourth;
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                // Only the value 2 in the low two bits makes this false. For example, flags 6
                // (binary 110) give 2 and so false, while 1 or 3 give true.
                boolean changedOrForced = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                // The list is built only when U returns true for the lowest bit and the test
                // above; otherwise the else branch calls X.
                if (composerImpl.U(intValue & 1, changedOrForced)) {
                    AbsoluteDalvaVioShape shape = OsDialogKt.dalvaVioShape(0.0F, 3);
                    // The same shape instance goes to both withShape and the containerColor call,
                    // so both use one outline. Padding d_2.z with 12 is applied before either.
                    Modifier modifier2 = androidx.compose.foundation.j_2.e(UtilKt.withShape(androidx.compose.foundation.layout.d_2.z(androidx.compose.ui.l_2.a, 12), shape), osColorScheme.containerColor, shape).w(n2_2.c);
                    WeakHashMap weakHashMap = y2_2.v;
                    // Only the fourth padding value is computed, from d_2.i over
                    // c_2.e(composer2).e; the other three are 0.
                    d2_2 contentPadding = androidx.compose.foundation.layout.d_2.f(0.0F, 0.0F, 0.0F, androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composer2).e, composer2).a(), 7);
                    // Uses bitwise OR instead of || so that all three h and f checks run on every
                    // pass, even after one reports true.
                    boolean changed = composerImpl.h(updatableState) | composerImpl.h(productSelectorPageModel) | composerImpl.f(osColorScheme);
                    Object content = composerImpl.R();
                    // A new ProductSelectorItemsLambda is built and stored through o0 when any of
                    // the three inputs changed, or when R returns the i_2.a marker. Otherwise the
                    // object R returned is reused.
                    if (changed || content == androidx.compose.runtime.i_2.a) {
                        content = new ProductSelectorItemsLambda(updatableState, 1, productSelectorPageModel, osColorScheme);
                        composerImpl.o0(content);
                    }
                    // The cached item lambda goes in as the xq.k content argument, next to the
                    // shaped modifier, the shared list state and the padding.
                    androidx.compose.foundation.lazy.t_2.a(modifier2, lazyListState, contentPadding, null, null, null, false, null, (xq.k) content, composer2, 0, 504);
                } else {
                    composerImpl.X();
                }
                break;
        }
        // Both kinds return this same jq.v_2.a value.
        return unitValue;
    }
}
