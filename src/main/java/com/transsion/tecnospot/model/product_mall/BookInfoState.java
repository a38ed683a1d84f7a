/*
 * Holds form state for booking a product: name and phone inputs, a selected id, and the store and
 * submit flag, both taken from the StoreListPage2Model passed in at construction.
 */
package com.transsion.tecnospot.model.product_mall;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.transsion.tecnospot.model.Store;
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;

public final class BookInfoState {

    public final State<Boolean> canSubmit;

    /**
     * Starts empty; with structural equality, writing an equal string triggers no recomposition.
     */
    public final MutableState<String> nameInput = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<String> phoneInput = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<Long> selectedId;

    /** The store picked in the store list model (its first store until another is picked). */
    public final State<Store> store;

    public BookInfoState(StoreListPage2Model storeListPage2Model) {
        // True exactly when getCurrentSelectedStore returns non-null; derivedStateOf caches the
        // result and recomputes it when snapshot state read inside the lambda changes.
        this.canSubmit = SnapshotStateKt.derivedStateOf(() -> storeListPage2Model.getCurrentSelectedStore() != null);
        this.store = storeListPage2Model.getSelectedStore();
        this.selectedId = SnapshotStateKt.mutableStateOf((Long) null, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final Long getSelectedId() {
        return this.selectedId.getValue();
    }
}
