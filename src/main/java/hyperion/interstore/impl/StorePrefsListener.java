/*
 * Passes changes in an observed string list on to TranStorePrefs, but only insertions and
 * removals; change and move events are ignored. Positions and counts are dropped, so the store
 * receives only the list after the change.
 */
package hyperion.interstore.impl;

import androidx.databinding.ObservableList;

public final class StorePrefsListener extends ObservableList.OnListChangedCallback<ObservableList<String>> {
    public final TranStorePrefs store;

    @Override
    public final void onChanged(ObservableList<String> sender) {
    }

    @Override
    public final void onItemRangeChanged(ObservableList<String> sender, int positionStart, int itemCount) {
    }

    @Override
    public final void onItemRangeMoved(ObservableList<String> sender, int fromPosition, int toPosition, int itemCount) {
    }

    // items were inserted
    @Override
    public final void onItemRangeInserted(ObservableList<String> sender, int positionStart, int itemCount) {
        this.store.onItemRangeInserted(sender);
    }

    // items were removed
    @Override
    public final void onItemRangeRemoved(ObservableList<String> sender, int positionStart, int itemCount) {
        this.store.onItemRangeRemoved(sender);
    }

    public StorePrefsListener(TranStorePrefs store) {
        this.store = store;
    }
}
