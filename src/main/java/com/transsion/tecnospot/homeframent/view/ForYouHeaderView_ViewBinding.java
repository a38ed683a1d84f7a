/*
 * On construction, looks up each header view in the source and assigns it to the target's fields,
 * then puts a debounced click listener on each of four frames, all calling target.onClick with the
 * tapped view. unbind reverses this by clearing the target's fields and the listeners, and it may
 * run only once.
 */
package com.transsion.tecnospot.homeframent.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.youth.banner.Banner;

/**
 * Wires the For-you header's banner and shop entrance rows to their fields, and the four entrance
 * frames' clicks to ForYouHeaderView.onClick.
 */
public class ForYouHeaderView_ViewBinding implements Unbinder {
    private ForYouHeaderView target;
    /**
     * Kept so unbind can remove the listeners; its length must match the ids array below.
     */
    private final View[] clickViews = new View[4];

    public ForYouHeaderView_ViewBinding(final ForYouHeaderView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tv_e_commerce = Utils.findRequiredViewAsType(source, R.id.tv_e_commerce, "field 'tv_e_commerce'", TextView.class);
        target.tv_points_mall = Utils.findRequiredViewAsType(source, R.id.tv_points_mall, "field 'tv_points_mall'", TextView.class);
        target.tv_e_commerce_fold = Utils.findRequiredViewAsType(source, R.id.tv_e_commerce_fold, "field 'tv_e_commerce_fold'", TextView.class);
        target.tv_points_mall_fold = Utils.findRequiredViewAsType(source, R.id.tv_points_mall_fold, "field 'tv_points_mall_fold'", TextView.class);
        target.ll_ecom = Utils.findRequiredViewAsType(source, R.id.ll_ecom, "field 'll_ecom'", LinearLayout.class);
        target.ll_ecom_fold = Utils.findRequiredViewAsType(source, R.id.ll_ecom_fold, "field 'll_ecom_fold'", LinearLayout.class);
        target.view_holder = Utils.findRequiredView(source, R.id.view_holder, "field 'view_holder'");
        int[] ids = {R.id.fl_e_commerce, R.id.fl_e_commerce_fold, R.id.fl_points_mall, R.id.fl_points_mall_fold};
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // DebouncingOnClickListener drops further taps until its posted reset runs, so a quick
            // double tap reaches onClick once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        ForYouHeaderView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.banner = null;
        target.tv_e_commerce = null;
        target.tv_points_mall = null;
        target.tv_e_commerce_fold = null;
        target.tv_points_mall_fold = null;
        target.ll_ecom = null;
        target.ll_ecom_fold = null;
        target.view_holder = null;
        // Removing the listeners drops their hold on target, which each anonymous listener
        // captures.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
