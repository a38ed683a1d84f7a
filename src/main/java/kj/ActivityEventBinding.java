/*
 * Exposes the reminders screen's views as fields, found by id in the constructor, for the screen
 * to fill and listen to directly. The layout has no variables, so the overridden hooks do nothing.
 * Nothing is bound, setVariable returns false for any id, and no bindings are ever pending.
 */
package kj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_event, the event and system reminders: the top bar with its
 * back button and title, the list in its refresh layout, and the empty view. It has no variables.
 */
public class ActivityEventBinding extends ViewDataBinding {
    public final View topBar;
    public final View backButton;
    public final TextView titleText;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public ActivityEventBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // findViewById returns null for an id that is missing from the layout, so each field is
        // non-null only when the inflated view holds that id.
        topBar = root.findViewById(R.id.top_bar);
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        // Tags the root with this binding, so a later lookup from the root view yields this object
        // rather than a new binding.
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
        // False for every id: the layout has no variable a generic setter could fill.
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
