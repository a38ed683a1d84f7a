/*
 * Butter Knife binding for TopicActivity: the constructor assigns the title, body, board and
 * category views to the activity's fields and gives eight views a debounced click listener that
 * calls target.onClick. unbind reverses both steps, clearing the activity fields and detaching
 * every listener, and throws if it runs a second time. tv_plate and tv_category are each both a
 * field and a click target, so a single lookup serves both uses.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.PictureAndTextEditorView;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  /**
   * Each clicked view is kept here only so unbind can remove its listener.
   */
  private View viewTvPlate;

  private View viewTvCategory;

  private View viewIvBack;

  private View viewIvGalley;

  private View viewIvCarmer;

  private View viewTvAite;

  private View viewIvYoutube;

  private View viewIvRight;

  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails on a missing or wrongly typed view, so the layout must hold
    // et_title as an EditText and et_content as a PictureAndTextEditorView.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.tv_plate, "field 'tvPlate' and method 'onClick'");
    // The view found above is cast for the field and reused for the listener, so the board label
    // is looked up only once.
    target.tvPlate = Utils.castView(view, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    viewTvPlate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onClick'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    viewTvCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_galley, "method 'onClick'");
    viewIvGalley = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carmer, "method 'onClick'");
    viewIvCarmer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_aite gets a listener even though onClick has no case for it, so its clicks reach the
    // default branch.
    view = Utils.findRequiredView(source, R.id.tv_aite, "method 'onClick'");
    viewTvAite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_youtube, "method 'onClick'");
    viewIvYoutube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the activity's view fields
    // can still be nulled below.
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in TopicActivity that reads these fields gets null.
    target.etTitle = null;
    target.etContent = null;
    target.tvPlate = null;
    target.tvCategory = null;

    viewTvPlate.setOnClickListener(null);
    viewTvPlate = null;
    viewTvCategory.setOnClickListener(null);
    viewTvCategory = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvGalley.setOnClickListener(null);
    viewIvGalley = null;
    viewIvCarmer.setOnClickListener(null);
    viewIvCarmer = null;
    viewTvAite.setOnClickListener(null);
    viewTvAite = null;
    viewIvYoutube.setOnClickListener(null);
    viewIvYoutube = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
