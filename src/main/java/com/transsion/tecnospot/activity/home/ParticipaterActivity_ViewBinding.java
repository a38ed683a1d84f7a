/*
 * Binds ParticipaterActivity's three view fields to the views with matching ids inside the given
 * source view, and clears them again on unbind. The constructor does all lookups at once, and
 * findRequiredViewAsType fails if an id is missing or of the wrong type. unbind works only once: a
 * second call throws IllegalStateException because target has already been set to null.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

public class ParticipaterActivity_ViewBinding implements Unbinder {
    private ParticipaterActivity target;

    public ParticipaterActivity_ViewBinding(ParticipaterActivity target, View source) {
        this.target = target;

        target.rvMembership = Utils.findRequiredViewAsType(source, R.id.rv_membership, "field 'rvMembership'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    }

    @Override
    public void unbind() {
        ParticipaterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMembership = null;
        target.refreshLayout = null;
        target.contentLayout = null;
    }
}
