/*
 * Resolves the photography list page's refresh container, list, empty view and publish button in
 * the constructor and exposes them as final fields for callers to drive by hand. Having no layout
 * variables, the binding never schedules or runs any bindings.
 */
package com.transsion.tecnospot.databinding;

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
 * Data binding of R.layout.fragment_list_photography, a photography list page: the refreshable
 * list, its empty view and the publish button. The layout has no variables.
 */
public class FragmentListPhotographyBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final TextView ivPublish;

    /**
     * Passing 0 registers no observed fields; a view missing from the root leaves its field null.
     */
    public FragmentListPhotographyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        ivPublish = root.findViewById(R.id.ivPublish);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Empty because no expression ties a value to a view; every update goes through the fields
     * directly.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
