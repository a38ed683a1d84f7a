/*
 * Inflates the goods screen and holds its coin balance text, entries for coins and orders, and a
 * refreshable goods list with empty-state text. coinsEntry and orderEntry are typed as plain View,
 * so callers use them for clicks and visibility rather than for text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;

/**
 * View binding of R.layout.activity_store, the T-Store goods grid.
 */
public final class ActivityStoreBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView coinsText;
    public final View coinsEntry;
    public final View orderEntry;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    private ActivityStoreBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Lookups run once; an id missing from the layout leaves its field null.
        coinsText = rootView.findViewById(R.id.coinsText);
        coinsEntry = rootView.findViewById(R.id.coinsEntry);
        orderEntry = rootView.findViewById(R.id.orderEntry);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.emptyView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityStoreBinding inflate(LayoutInflater inflater) {
        // The layout's root element must be a LinearLayout for this cast; the root is inflated
        // detached, so the caller attaches it.
        return new ActivityStoreBinding((LinearLayout) inflater.inflate(R.layout.activity_store, null, false));
    }
}
