package com.transsion.tecnospot.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.transsion.tecnospot.R;

/**
 * Fills llBg from the inflated view by id.
 */
public class GuideFragment_ViewBinding implements Unbinder {
    private GuideFragment target;

    public GuideFragment_ViewBinding(GuideFragment target, View source) {
        this.target = target;

        target.llBg = c_2.c(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    }

    @Override
    public void a() {
        GuideFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llBg = null;
    }
}
