/*
 * Holds the medal screen's top bar, back button and list, found by id once when the binding is
 * made from an inflated root. Its ViewDataBinding methods are empty or return false, so it binds
 * no variables and observes nothing.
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
 * Data binding of R.layout.activity_medal, the medal wall: the top bar with its back button over
 * the list of medals. It has no variables.
 */
public class ActivityMedalBinding extends ViewDataBinding {
    public final View topBar;
    public final View backButton;
    /**
     * Null if recycler_view is absent; a view of another type there throws ClassCastException on
     * assignment.
     */
    public final RecyclerView recyclerView;

    public ActivityMedalBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        topBar = root.findViewById(R.id.top_bar);
        backButton = root.findViewById(R.id.back_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        // Stores this binding on the root so it can be looked up again from that view.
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
