/*
 * Finds the emoji panel page's two lists in the constructor and exposes them as final fields; the
 * layout holds no variables, so the overridden hooks below never bind or rebind anything.
 */
package com.transsion.tecnospot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.fragment_emotion, an emoji panel page: the preview of a picked sticker
 * and the grid of emojis. The layout has no variables.
 */
public class FragmentEmotionBinding extends ViewDataBinding {
    public final RecyclerView rvReview;
    public final RecyclerView rvEmotion;

    /**
     * 0 means no observed fields; a list whose id is missing from the root stays null.
     */
    public FragmentEmotionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        rvReview = root.findViewById(R.id.rvReview);
        rvEmotion = root.findViewById(R.id.rvEmotion);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * False tells the caller that the given variable id is unknown here, which holds for every id.
     */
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
