/*
 * Moves the selection for the store at index using the Integer held in selectedState, where null
 * means nothing is selected yet. Outside pick mode, tapping the store that is already selected
 * changes nothing, so the selection only ever moves to a new index.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.Store;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class StoreSelectAction implements xq.a_2 {
    public final androidx.compose.runtime.z0_2 selectedState;
    public final boolean pickMode;
    public final NavigatorController controller;
    public final Store store;
    public final int index;

    public StoreSelectAction(int index, boolean pickMode, NavigatorController navigatorController, Store store, androidx.compose.runtime.z0_2 selectedState) {
        this.index = index;
        this.pickMode = pickMode;
        this.controller = navigatorController;
        this.store = store;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.z0_2 state = this.selectedState;
        // The cast assumes selectedState holds an Integer or null; any other value throws
        // ClassCastException.
        Integer selected = (Integer) state.getValue();
        int index = this.index;
        // The first tap selects the store; a repeated tap in pick mode pops back with it
        if (selected == null || selected.intValue() != index) {
            state.setValue(Integer.valueOf(index));
        } else if (this.pickMode) {
            NavigatorController.popSync$default(this.controller, this.store, null, 6);
        }
        return jq.v_2.a;
    }
}
