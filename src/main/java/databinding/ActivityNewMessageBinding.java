/*
 * Inflates the message list screen and holds its pull-to-refresh container, the list inside it and
 * an empty-state text; the root is private and reached only through getRoot().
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
 * View binding of R.layout.activity_new_message, the message centre.
 */
public final class ActivityNewMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    private ActivityNewMessageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.emptyView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNewMessageBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent, so the caller attaches getRoot(); a root element
        // other than LinearLayout throws ClassCastException here.
        return new ActivityNewMessageBinding((LinearLayout) inflater.inflate(R.layout.activity_new_message, null, false));
    }
}
