/*
 * Wraps the warranty lookup layout for the data-binding library, exposing the root itself as the
 * scroll view field plus a back button, an input for the search text and a dial hint text. No
 * variables are bound, so the binding hooks do nothing and the screen sets text and listeners
 * itself.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_warranty_check, the warranty check: the back button, the IMEI
 * search and the dial hint in a scroll view. It has no variables.
 */
public class ActivityWarrantyCheckBinding extends ViewDataBinding {
    public final View scrollview;
    public final ImageView backButton;
    public final EditText searchInput;
    public final TextView dialTextView;

    public ActivityWarrantyCheckBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // scrollview is the root view itself, not a child, so changes made through it apply to the
        // whole layout.
        scrollview = root;
        backButton = root.findViewById(R.id.back_button);
        searchInput = root.findViewById(R.id.search_input);
        dialTextView = root.findViewById(R.id.dial_text_view);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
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
