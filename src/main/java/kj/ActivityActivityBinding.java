/*
 * Holds the activities page's views, looked up once by id from the inflated root and kept in
 * public fields for the screen to drive. The layout declares no variables, so every binding hook
 * is empty. executeBindings writes nothing, setVariable returns false for any id, and
 * hasPendingBindings always reports nothing pending.
 */
package kj;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_activity, the activities page: back, the period tabs, the
 * refreshable list and its empty view. It has no variables.
 */
public class ActivityActivityBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final RecyclerView rvTab;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvActivity;
    public final View layoutEmpty;

    public ActivityActivityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 is the count of observed fields. None are watched, which is why onFieldChange
        // always returns false.
        super(component, root, 0);
        ivBack = root.findViewById(R.id.iv_back);
        rvTab = root.findViewById(R.id.rv_tab);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvActivity = root.findViewById(R.id.rv_activity);
        layoutEmpty = root.findViewById(R.id.layout_empty);
        // Stores this binding as the root view's tag, so the data binding library can find the
        // same object again from that view.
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
        // Returning false tells the caller that the id is not a variable of this layout, so the
        // value is ignored.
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
