package com.transsion.tecnospot.model.product_mall;

import androidx.compose.animation.core.f0_2;
import androidx.compose.runtime.l2_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.x_2;
import androidx.compose.runtime.z0_2;

import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;

public final class BookInfoState {

    public final x_2 canSubmit;

    /**
     * Both inputs start as empty strings.
     */
    public final z0_2 nameInput = p_2.z("");

    public final z0_2 phoneInput = p_2.z("");

    public final z0_2 selectedId;

    public BookInfoState(StoreListPage2Model storeListPage2Model) {
        // Derived from the store list model passed in.
        this.canSubmit = p_2.o(new f0_2(storeListPage2Model, 28));
        // Starts with nothing selected, so getSelectedId returns null until set.
        this.selectedId = p_2.z((Long) null);
    }

    public final Long getSelectedId() {
        return (Long) ((l2_2) this.selectedId).getValue();
    }
}
