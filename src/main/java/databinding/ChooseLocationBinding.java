/*
 * Wraps the location picker layout for the data-binding library, exposing a back button, a search
 * input and the places list for the screen to wire up. It declares no variables or observed
 * fields, so each binding hook is empty and nothing is ever pending.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_choose_location, the location picker: the back button, the
 * place search and the list of places. It has no variables.
 */
public class ChooseLocationBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final EditText searchInput;
    public final RecyclerView recyclerView;

    public ChooseLocationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 means no observable fields are registered, so onFieldChange never has a field to
        // handle.
        super(component, root, 0);
        backButton = root.findViewById(R.id.back_button);
        searchInput = root.findViewById(R.id.search_input);
        recyclerView = root.findViewById(R.id.recyclerView);
        // Tagging the root lets DataBindingUtil.getBinding(root) return this binding later.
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
        // false tells the caller that no variable id is handled by this layout.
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
