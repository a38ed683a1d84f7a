/*
 * Butter Knife binding for SwitchLanguageActivity: the constructor looks up the Chinese and
 * English views in source and sends their debounced clicks to target.onClick, and unbind detaches
 * both listeners and drops all three references.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class SwitchLanguageActivity_ViewBinding implements Unbinder {
  private SwitchLanguageActivity target;

  /**
   * Both views are kept only so unbind can remove the listeners set in the constructor.
   */
  private View viewTvChinese;

  private View viewTvEnglish;

  public SwitchLanguageActivity_ViewBinding(final SwitchLanguageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_chinese, "method 'onClick'");
    viewTvChinese = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_english, "method 'onClick'");
    viewTvEnglish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvChinese.setOnClickListener(null);
    viewTvChinese = null;
    viewTvEnglish.setOnClickListener(null);
    viewTvEnglish = null;
  }
}
