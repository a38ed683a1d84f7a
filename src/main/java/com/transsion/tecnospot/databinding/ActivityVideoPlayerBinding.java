/*
 * Resolves the video player layout's views once, in the constructor, into public final fields that
 * callers then drive by hand. The layout declares no variables and observes no fields, so every
 * data-binding hook below reports that there is nothing to set, watch or rebind.
 */
package com.transsion.tecnospot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.GuideView;

/**
 * Data binding of R.layout.activity_video_player, the video player: the pager, the back button in
 * its container and the swipe guide. The layout has no variables.
 */
public class ActivityVideoPlayerBinding extends ViewDataBinding {
    public final ViewPager2 viewPager;
    public final ImageView backBtn;
    public final View backBtnContainer;
    public final GuideView guideView;
    public final View tipView;

    /**
     * The 0 passed to the superclass is the count of observed local fields; each findViewById
     * searches only the given root, and a field stays null if its id is not in that root.
     */
    public ActivityVideoPlayerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        viewPager = root.findViewById(R.id.viewPager);
        backBtn = root.findViewById(R.id.backBtn);
        backBtnContainer = root.findViewById(R.id.backBtnContainer);
        guideView = root.findViewById(R.id.guideView);
        tipView = root.findViewById(R.id.tipView);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view later.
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
