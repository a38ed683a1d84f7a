/*
 * Binds the RecyclerView and content layout into the badge and rule activity, and nulls them in
 * unbind. Both lookups throw if the view is missing or has the wrong type.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

public class BadgeAndRuleActivity_ViewBinding implements Unbinder {
  private BadgeAndRuleActivity target;

  public BadgeAndRuleActivity_ViewBinding(BadgeAndRuleActivity target, View source) {
    this.target = target;

    target.rvBadge = Utils.findRequiredViewAsType(source, R.id.rv_badge, "field 'rvBadge'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind call throw.
    BadgeAndRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBadge = null;
    target.contentLayout = null;
  }
}
