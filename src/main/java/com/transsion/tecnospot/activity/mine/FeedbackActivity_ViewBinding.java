/*
 * Wires FeedbackActivity's views to its fields and routes clicks on the type text and the right
 * icon to its onClick, through ButterKnife's debouncing listener. unbind reverses this: it clears
 * the fields and listeners, and a second call throws.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

/**
 * 意见反馈
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;
    /**
     * The clicked views are kept so that unbind can detach the listeners set on them.
     */
    private View rightView;
    private View typeView;

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImage'", RecyclerView.class);
        // tv_type is both a field and a click target, so it is looked up once and then cast for
        // the field.
        View view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // iv_right has no field. It is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // target is set to null on the first unbind, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.etContent = null;
        target.rvImage = null;
        target.tvType = null;

        typeView.setOnClickListener(null);
        typeView = null;

        rightView.setOnClickListener(null);
        rightView = null;
    }
}
