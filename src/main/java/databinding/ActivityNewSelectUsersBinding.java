/*
 * Inflates the user picker and holds its back button, a frame for the search box, a refresh
 * layout, two separate lists, and three plain views for the empty-search, empty-list and content
 * states. The state views are typed as View, so callers can toggle their visibility without
 * knowing their concrete class, and the root stays private behind getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;

/**
 * Binding of R.layout.activity_new_select_users, the user picker: a search box, the recently
 * picked users and the user's contacts.
 */
public final class ActivityNewSelectUsersBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    /**
     * searchContainer is a FrameLayout, so child views can be added to or replaced inside it at
     * runtime.
     */
    public final FrameLayout searchContainer;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView userRecyclerView;
    public final RecyclerView followingRecyclerView;
    public final View searchEmptyView;
    public final View listEmptyView;
    public final View contentStateView;

    private ActivityNewSelectUsersBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.backButton);
        searchContainer = rootView.findViewById(R.id.searchContainer);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // userRecyclerView and followingRecyclerView are distinct lists with their own ids; each
        // needs its own adapter and layout manager.
        userRecyclerView = rootView.findViewById(R.id.userRecyclerView);
        followingRecyclerView = rootView.findViewById(R.id.followingRecyclerView);
        searchEmptyView = rootView.findViewById(R.id.searchEmptyView);
        listEmptyView = rootView.findViewById(R.id.listEmptyView);
        contentStateView = rootView.findViewById(R.id.contentStateView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNewSelectUsersBinding inflate(LayoutInflater inflater) {
        // Inflated detached from any parent; the layout's root element must be a LinearLayout or
        // the cast throws.
        return new ActivityNewSelectUsersBinding((LinearLayout) inflater.inflate(R.layout.activity_new_select_users, null, false));
    }
}
