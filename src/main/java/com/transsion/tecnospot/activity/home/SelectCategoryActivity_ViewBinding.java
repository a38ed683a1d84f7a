/*
 * Binds SelectCategoryActivity's rvTag field to its view and routes clicks on the submit button to
 * the activity's onClick. The button view is kept in a field so that unbind can remove its
 * listener. unbind clears the references and throws IllegalStateException on a second call; after
 * it runs, taps on the button no longer reach the activity.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class SelectCategoryActivity_ViewBinding implements Unbinder {
    private SelectCategoryActivity target;

    private View submitView;

    public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target, View source) {
        this.target = target;

        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);

        submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        // The debouncing wrapper drops a click that follows right after another, so a quick double
        // tap on submit reaches onClick only once.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelectCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTag = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
