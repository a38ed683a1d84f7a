/*
 * Binds GuideFragment's background container from its layout by ID when constructed; unbind nulls
 * that field and the target, and a second unbind throws.
 */
package com.transsion.tecnospot.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class GuideFragment_ViewBinding implements Unbinder {
    private GuideFragment target;

    public GuideFragment_ViewBinding(GuideFragment target, View source) {
        this.target = target;

        // Throws if the layout has no ll_bg view or that view is not a LinearLayout.
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GuideFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the field, so any later unbind call fails with the "already
        // cleared" exception.
        this.target = null;

        target.llBg = null;
    }
}
