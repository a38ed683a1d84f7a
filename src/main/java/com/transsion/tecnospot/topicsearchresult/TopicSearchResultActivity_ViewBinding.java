/*
 * Connects TopicSearchResultActivity's annotated fields and its onClick handler to views under a
 * given root, and undoes this on unbind. Each required view is looked up by id and cast, failing
 * if it is absent or of the wrong type. The two clickable views are also kept here so unbind can
 * remove their listeners.
 */
package com.transsion.tecnospot.topicsearchresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.NoScrollViewPager;
import com.transsion.tecnospot.topicsearchresult.view.TopicItemView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopicSearchResultActivity_ViewBinding implements Unbinder {
  public TopicSearchResultActivity target;

  /**
   * Holds the rl_like view so unbind can clear its click listener.
   */
  public View believingDeityView;

  /**
   * Holds the rl_public view for the same reason.
   */
  public View yUpgradeView;

  public TopicSearchResultActivity_ViewBinding(final TopicSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll_top_item = Utils.findRequiredViewAsType(source, R.id.ll_top_item, "field 'll_top_item'", TopicItemView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'rl_like' and method 'onClick'");
    target.rl_like = Utils.castView(view, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    believingDeityView = view;
    // Clicks pass through a DebouncingOnClickListener and then reach target.onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_public, "field 'rl_public' and method 'onClick'");
    target.rl_public = Utils.castView(view, R.id.rl_public, "field 'rl_public'", RelativeLayout.class);
    yUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicSearchResultActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException, because the first call clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity's view fields are null, so code running later must not use
    // them.
    target.ll_top_item = null;
    target.magic_indicator = null;
    target.view_pager = null;
    target.rl_like = null;
    target.rl_public = null;
    target.iv_like = null;

    // The listeners are removed before the references are dropped, so these views stop calling
    // into the activity.
    believingDeityView.setOnClickListener(null);
    believingDeityView = null;
    yUpgradeView.setOnClickListener(null);
    yUpgradeView = null;
  }
}
