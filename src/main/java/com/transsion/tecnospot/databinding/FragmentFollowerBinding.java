/*
 * Looks up the follow or fans page's refresh container, list and state view once, in the
 * constructor, and hands them out as final fields. Nothing is data-bound, so every hook returns
 * false or does nothing.
 */
package com.transsion.tecnospot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.fragment_follower, a follow or fans list page: the refreshable list and
 * its empty state. The layout has no variables.
 */
public class FragmentFollowerBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View stateLayout;

    /**
     * The 0 tells ViewDataBinding there are no observed fields to track; each lookup runs against
     * the given root only.
     */
    public FragmentFollowerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        stateLayout = root.findViewById(R.id.stateLayout);
        // setRootTag marks the root so the binding can be fetched back from the view.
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
