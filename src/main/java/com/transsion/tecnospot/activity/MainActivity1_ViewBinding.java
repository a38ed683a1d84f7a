/*
 * Wires MainActivity1 to its layout: the constructor finds each needed view under the root view by
 * id, stores most of them in the activity's fields, and gives seven of them a click listener that
 * forwards to the activity's single onClick(View). The seven clickable views are also kept in
 * private fields here so that unbind can later detach their listeners. unbind reverses the
 * constructor. It clears the activity's fields and then removes every listener, and it may be
 * called only once, because it nulls target and a second call throws.
 */
package com.transsion.tecnospot.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

import net.quamebex.base.myview.CustomViewPager;

public class MainActivity1_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MainActivity1 target;

  /**
   * This and the six View fields below are held only so unbind can remove the click listeners. The
   * activity itself has no field for three of them (rl_main_mine, ll_release, tv_skip).
   */
  private View viewMainHome;

  private View viewMainWork;

  private View viewMainNews;

  private View viewPicture;

  private View viewRelease;

  private View viewMainMine;

  private View viewSkip;

  public MainActivity1_ViewBinding(final MainActivity1 target, View source) {
    this.target = target;

    View view;
    // The pager is bound as a field only and gets no click handler.
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", CustomViewPager.class);
    // The description string names what the view is needed for. Butterknife puts it in the
    // exception it throws when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_main_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = Utils.castView(view, R.id.tv_main_home, "field 'tvHome'", TextView.class);
    viewMainHome = view;
    // Every listener here calls the same target.onClick, so the activity has to tell the source
    // apart by v's id. DebouncingOnClickListener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_work, "field 'tvWork' and method 'onClick'");
    target.tvWork = Utils.castView(view, R.id.tv_main_work, "field 'tvWork'", TextView.class);
    viewMainWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_news, "field 'tvNews' and method 'onClick'");
    target.tvNews = Utils.castView(view, R.id.tv_main_news, "field 'tvNews'", TextView.class);
    viewMainNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvMine and tvMsgCount are bound as fields only, with no listener.
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_main_mine, "field 'tvMine'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onClick'");
    target.ivPicture = Utils.castView(view, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    viewPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.rl_picture, "field 'llPicture'", RelativeLayout.class);
    // These last three views are bound for their click only, so the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_main_mine, "method 'onClick'");
    viewMainMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release, "method 'onClick'");
    viewRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity1 target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means it no longer holds references to views from the layout
    // after unbinding.
    target.mainPager = null;
    target.tvHome = null;
    target.tvWork = null;
    target.tvNews = null;
    target.tvMine = null;
    target.tvMsgCount = null;
    target.ivPicture = null;
    target.llPicture = null;

    // Removing each listener stops the views from keeping the anonymous listeners, and through
    // them the activity, alive.
    viewMainHome.setOnClickListener(null);
    viewMainHome = null;
    viewMainWork.setOnClickListener(null);
    viewMainWork = null;
    viewMainNews.setOnClickListener(null);
    viewMainNews = null;
    viewPicture.setOnClickListener(null);
    viewPicture = null;
    viewMainMine.setOnClickListener(null);
    viewMainMine = null;
    viewRelease.setOnClickListener(null);
    viewRelease = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
