/*
 * Wires VideoDetailHeaderView to its inflated layout. It finds the back, share and more views by
 * id, stores them in the target's fields, and sends each click to the target's onClick through a
 * DebouncingOnClickListener. The constructor does all the binding, and unbind undoes it once: it
 * clears the fields and removes the listeners. A second unbind call finds target null and throws
 * IllegalStateException.
 */
package com.transsion.tecnospot.activity.videodetail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoDetailHeaderView_ViewBinding implements Unbinder {
    public VideoDetailHeaderView target;

    /**
     * Kept so that unbind can remove each listener after the target's fields are cleared.
     */
    public View backView;
    public View shareView;
    public View moreView;

    public VideoDetailHeaderView_ViewBinding(final VideoDetailHeaderView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws on a missing id and castView checks the type; the description
        // strings name the field and method in those errors.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onClick'");
        target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is nulled before the fields are cleared, so a repeated unbind fails fast instead
        // of clearing twice.
        VideoDetailHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_share = null;
        target.rl_more = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
