/*
 * Binds MainActivity's pager and bottom bar to views found under a source view, and clears them
 * again. The constructor fills the two fields and fails through Utils.findRequiredViewAsType if a
 * view is missing or has another type. unbind nulls the fields and may run only once, because a
 * second call throws.
 */
package com.transsion.tecnospot.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;

import net.quamebex.base.myview.CustomViewPager;

import butterknife.internal.Utils;

public final class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", CustomViewPager.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind finds null and throws
        // instead of touching the activity again.
        this.target = null;
        target.mainPager = null;
        target.llBottom = null;
    }
}
