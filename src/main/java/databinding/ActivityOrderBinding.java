/*
 * Inflates the order list screen and holds its pull-to-refresh container, the list inside it and
 * an empty-state text, with the root kept private behind getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;

/**
 * View binding of R.layout.activity_store_order, the T-Store order list.
 */
public final class ActivityOrderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    private ActivityOrderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.emptyView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOrderBinding inflate(LayoutInflater inflater) {
        // The layout used is R.layout.activity_store_order, not a name matching the class; its
        // root must be a LinearLayout for this cast.
        return new ActivityOrderBinding((LinearLayout) inflater.inflate(R.layout.activity_store_order, null, false));
    }
}
