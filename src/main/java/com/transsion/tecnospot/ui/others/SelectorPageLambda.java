/*
 * Draws one selector row. Id 0 casts item to CountryCodeData and calls
 * CountryCodeSelectorPageKt.CountryCodeItem; any other id casts it to SiteItem and calls
 * CountrySelectorPageKt.drawCountryItem. Both calls receive the stored selected flag and onClick.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.SiteItem;

public final class SelectorPageLambda implements xq.n_2 {
    public final int id;
    public final Object item;
    public final boolean selected;
    public final xq.a_2 onClick;

    /**
     * The changed argument is accepted but not stored, and invoke always passes K(1) as the change
     * flags.
     */
    public SelectorPageLambda(Object item, boolean selected, xq.a_2 onClick, int changed, int id) {
        this.id = id;
        this.item = item;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (id) {
            case 0:
                {
                    CountryCodeData data = (CountryCodeData) this.item;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    ((Integer) changedObj).getClass();
                    int changed = androidx.compose.runtime.p_2.K(1);
                    CountryCodeSelectorPageKt.CountryCodeItem(data, selected, this.onClick, composer, changed);
                    break;
                }
            default:
                {
                    SiteItem site = (SiteItem) this.item;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    ((Integer) changedObj).getClass();
                    int changed = androidx.compose.runtime.p_2.K(1);
                    CountrySelectorPageKt.drawCountryItem(site, selected, this.onClick, composer, changed);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
