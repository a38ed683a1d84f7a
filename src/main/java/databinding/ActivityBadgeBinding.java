/*
 * Holds the badge screen's views, looked up by id from the given root at construction. The data
 * binding overrides are empty or return false, so nothing is bound from variables. The content
 * view and the empty view are separate fields, which lets a caller switch between the list and the
 * empty state.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_badge, the member's badges: the top bar with its close button,
 * the content with the list, and the empty view. It has no variables.
 */
public class ActivityBadgeBinding extends ViewDataBinding {
    public final View topBar;
    public final View closeButton;
    public final View contentView;
    /**
     * Typed as RecyclerView: the field is null if recycler_view is absent, and a view of another
     * type there throws ClassCastException on assignment.
     */
    public final RecyclerView recyclerView;
    public final View emptyView;

    public ActivityBadgeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero local fields, so the base class has nothing to observe.
        super(component, root, 0);
        topBar = root.findViewById(R.id.top_bar);
        closeButton = root.findViewById(R.id.close_button);
        contentView = root.findViewById(R.id.content_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        // Lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
