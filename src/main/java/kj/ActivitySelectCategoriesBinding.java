/*
 * Keeps the category picker's four views, found by id once at construction, for the activity to
 * fill. The two RecyclerViews get their adapters and layout managers from the activity, not from
 * here. No variables are declared, so binding does nothing and setVariable refuses every id.
 */
package kj;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_select_categories, the category picker: back, the title bar's
 * other control, the categories and the chosen category's subsections. It has no variables.
 */
public class ActivitySelectCategoriesBinding extends ViewDataBinding {
    public final View backView;
    public final View noOpView;
    public final RecyclerView mainList;
    public final RecyclerView subList;

    public ActivitySelectCategoriesBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 observed fields mean onFieldChange never has a field to react to.
        super(component, root, 0);
        backView = root.findViewById(R.id.back_view);
        noOpView = root.findViewById(R.id.no_op_view);
        mainList = root.findViewById(R.id.main_list);
        subList = root.findViewById(R.id.sub_list);
        // Tags the root so that the library can map the view back to this binding.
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
