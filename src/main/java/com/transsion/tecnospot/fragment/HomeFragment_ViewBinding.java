/*
 * Connects a HomeFragment to the views of its inflated layout and undoes that link later. The
 * constructor looks up each view by resource id in the source view, casts it to the type of the
 * matching fragment field and stores it there. Seven rows also get a listener that forwards taps
 * to the fragment's single onClick method. The clickable views are also kept in this object's own
 * fields, so that unbind can detach their listeners after clearing the fragment's fields. unbind
 * works once per binding; a second call throws.
 */
package com.transsion.tecnospot.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyTabLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, where it is set to null; that null is how a repeated unbind
     * is detected.
     */
    private HomeFragment target;

    /**
     * This and the six fields below keep each view that has a click listener; the question,
     * registration and warranty rows have no fragment field, so these are the only references
     * unbind can use to detach them.
     */
    private View viewSite;

    private View viewSearch;

    private View viewMonitor;

    private View viewActivity;

    private View viewQuestion;

    private View viewRegistration;

    private View viewWarranty;

    /**
     * Every id looked up here must exist in source with a compatible type, or binding fails in the
     * constructor instead of later in the fragment.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // The description string names both the field and the method, so a missing view is
        // reported with both uses in the failure message.
        view = Utils.findRequiredView(source, R.id.ll_site, "field 'llSite' and method 'onClick'");
        target.llSite = Utils.castView(view, R.id.ll_site, "field 'llSite'", LinearLayout.class);
        viewSite = view;
        // The debouncing listener drops repeated taps that come before it re-enables itself, so a
        // fast double tap gives one doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every row forwards to the same target.onClick, so the fragment has to tell the
                // rows apart by the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llHomeBar = Utils.findRequiredViewAsType(source, R.id.ll_home_bar, "field 'llHomeBar'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", MyTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'ivSite'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_monitor, "field 'llMonitor' and method 'onClick'");
        target.llMonitor = Utils.castView(view, R.id.ll_monitor, "field 'llMonitor'", LinearLayout.class);
        viewMonitor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onClick'");
        target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
        viewActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llSite2 = Utils.findRequiredViewAsType(source, R.id.ll_site2, "field 'llSite2'", LinearLayout.class);
        // This row is only bound to the click handler and has no fragment field, so only
        // viewQuestion refers to it.
        view = Utils.findRequiredView(source, R.id.ll_question, "method 'onClick'");
        viewQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_registration, "method 'onClick'");
        viewRegistration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_warranty, "method 'onClick'");
        viewWarranty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Reading target into a local and checking it first makes a second unbind fail instead of
        // clearing fields on a fragment that is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.llSite = null;
        target.llSearch = null;
        target.llHomeBar = null;
        target.toolbar = null;
        target.collapsing_toolbar = null;
        target.appbar = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.refreshLayout = null;
        target.ivSite = null;
        target.llMonitor = null;
        target.llActivity = null;
        target.llSite2 = null;

        // Detaching the listeners matters because each anonymous listener captures target, and a
        // view that outlives the binding would otherwise keep the fragment reachable.
        viewSite.setOnClickListener(null);
        viewSite = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewMonitor.setOnClickListener(null);
        viewMonitor = null;
        viewActivity.setOnClickListener(null);
        viewActivity = null;
        viewQuestion.setOnClickListener(null);
        viewQuestion = null;
        viewRegistration.setOnClickListener(null);
        viewRegistration = null;
        viewWarranty.setOnClickListener(null);
        viewWarranty = null;
    }
}
