/*
 * Connects HomeFragment's ButterKnife fields and click handling to views found under a source
 * view, and undoes both in unbind. Each required lookup throws if its id is missing. The site
 * button is stored in a field and wired to onClick, while rl_message is only wired to onClick, and
 * both use debouncing listeners that forward to HomeFragment.onClick.
 */
package com.transsion.tecnospot.homeframent;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; when null, a further unbind throws.
     */
    public HomeFragment target;

    public View changeSiteView;

    public View messageView;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.iv_change_site, "field 'iv_change_site' and method 'onClick'");
        target.iv_change_site = Utils.castView(view, R.id.iv_change_site, "field 'iv_change_site'", ImageView.class);
        changeSiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Kept only so unbind can remove its click listener.
        View rls = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
        messageView = rls;
        rls.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so a second unbind fails at the check above
        // instead of touching views that are already null.
        this.target = null;

        target.magic_indicator = null;
        target.view_pager = null;
        target.iv_change_site = null;

        changeSiteView.setOnClickListener(null);
        changeSiteView = null;
        messageView.setOnClickListener(null);
        messageView = null;
    }
}
