/*
 * Wraps the photography publish layout for the data-binding library with just the back button
 * exposed; as there are no variables or observed fields, each binding hook does nothing and
 * reports nothing pending.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_photography_publish, the photography publish page: its back
 * button. It has no variables.
 */
public class ActivityPhotographyPublishBinding extends ViewDataBinding {
    public final View ivBack;

    public ActivityPhotographyPublishBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 is the number of observable fields tracked, which is why onFieldChange returns
        // false.
        super(component, root, 0);
        ivBack = root.findViewById(R.id.ivBack);
        // setRootTag stores this binding on the root so DataBindingUtil.getBinding(root) can find
        // it later.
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
