/*
 * Binds a TPointsHeaderView by looking up the back arrow and the points text into the target's
 * fields. The back arrow and the more row each get a debouncing click listener that forwards to
 * the target's onClick. unbind clears the fields and listeners, and it throws if called a second
 * time.
 */
package com.transsion.tecnospot.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class TPointsHeaderView_ViewBinding implements Unbinder {

    public TPointsHeaderView target;

    public View ivBackView;

    /**
     * The more row needs only a listener, so it is held here but has no field in the target.
     */
    public View rlMoreView;

    public TPointsHeaderView_ViewBinding(final TPointsHeaderView target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(
                view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        target.tv_points = Utils.findRequiredViewAsType(
                source, R.id.tv_points, "field 'tv_points'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_more, "method 'onClick'");
        this.rlMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
    }

    @Override
    public void unbind() {
        TPointsHeaderView target = this.target;
        // A null target means unbind has already run.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_points = null;

        // Detaching the listeners drops their reference to the target.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.rlMoreView.setOnClickListener(null);
        this.rlMoreView = null;
    }
}
