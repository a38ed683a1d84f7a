/*
 * Looks up six views of a NationActivity under a root view by resource id, stores them in the
 * activity's fields, and clears those fields again on unbind. Utils.findRequiredViewAsType fails
 * when an id is missing or its view has a different type, so the constructor only completes with
 * all six fields set.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.sortlistview.SideBar;

import net.quamebex.base.myview.EditTextWithDel;

public class NationActivity_ViewBinding implements Unbinder {
  public NationActivity target;

  public NationActivity_ViewBinding(NationActivity target, View source) {
    this.target = target;

    // The quoted field name ends up in the error message raised when this id cannot be found or
    // cast.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditTextWithDel.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.tvNofriends = Utils.findRequiredViewAsType(source, R.id.title_layout_no_friends, "field 'tvNofriends'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_layout_catalog, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    NationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.et_title = null;
    target.sortListView = null;
    target.tvNofriends = null;
    target.title = null;
    target.titleLayout = null;
    target.sideBar = null;
  }
}
