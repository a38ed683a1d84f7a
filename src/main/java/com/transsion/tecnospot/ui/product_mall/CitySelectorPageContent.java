/*
 * Stores every argument of one CitySelectorList call, including the two int bit sets, so that call
 * can be replayed later with a composer supplied to invoke. invoke takes the composer as its first
 * argument and checks the type of the second. It then forwards all stored values unchanged, except
 * the changed bits.
 */
package com.transsion.tecnospot.ui.product_mall;

import java.util.List;

public final class CitySelectorPageContent implements xq.n_2 {
    public final androidx.compose.ui.o_2 modifier;
    public final String title;
    public final List cities;
    public final xq.k onSelect;
    public final Object selected;
    public final androidx.compose.foundation.lazy.d0 listState;
    public final boolean enabled;
    public final boolean expanded;
    public final float cornerRadius;
    public final xq.n_2 dialogContent;
    public final int $$changed;
    public final int $$default;

    public CitySelectorPageContent(androidx.compose.ui.o_2 modifier, String title, List cities, xq.k onSelect,
            Object selected, androidx.compose.foundation.lazy.d0 listState, boolean enabled, boolean expanded,
            float cornerRadius, xq.n_2 dialogContent, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.cities = cities;
        this.onSelect = onSelect;
        this.selected = selected;
        this.listState = listState;
        this.enabled = enabled;
        this.expanded = expanded;
        this.cornerRadius = cornerRadius;
        this.dialogContent = dialogContent;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The second argument is cast to Integer only as a check: a value of another type throws
        // ClassCastException, and null throws NullPointerException, before CitySelectorList runs.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
        ((Integer) o2).getClass();
        // The stored changed bits get their lowest bit set before going through p_2.K, so 4
        // becomes 5 and 5 stays 5. The default bits are passed exactly as stored.
        int changedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
        CitySelectorPageKt.CitySelectorList(this.modifier, this.title, this.cities, this.onSelect, this.selected,
                this.listState, this.enabled, this.expanded, this.cornerRadius, this.dialogContent, composer,
                changedFlags, this.$$default);
        return jq.v_2.a;
    }
}
