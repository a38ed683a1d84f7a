package hyperion.interstore.impl;

import androidx.databinding.l_2;
import androidx.databinding.m_2;

import kotlinx.coroutines.d0;

/**
 * Forwards insert and remove notifications, each with its sender, to handler objects bound to the
 * owning store.
 */
public final class StorePrefsListener extends l_2 {
    public final TranStorePrefs store;

    // items were inserted
    @Override
    public final void a(m_2 sender) {
        // The store is passed to each handler along with the sender.
        d0.B(new TranStorePrefs$2$onItemRangeInserted$1(sender, this.store, null));
    }

    // items were removed
    @Override
    public final void b(m_2 sender) {
        d0.B(new TranStorePrefs$2$onItemRangeRemoved$1(sender, this.store, null));
    }

    public StorePrefsListener(TranStorePrefs store) {
        this.store = store;
    }
}
