/*
 * Binds the views of the vote activity's layout into the activity when constructed, and clears
 * them in unbind. Five views are stored in the activity's fields. Clicks on nine views all go to
 * the activity's single onClick, which has to tell them apart by view id. The constructor runs
 * first, and unbind may be called once; a second call throws.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyRecycleView;
import com.transsion.tecnospot.myview.PictureAndTextEditorView;

public class VoteActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value here means the bindings were already cleared.
   */
  private VoteActivity target;

  /**
   * Each clickable view is kept here, whether or not the activity has a field for it, so that
   * unbind can detach its listener.
   */
  private View tvPlateView;

  private View tvCategoryView;

  private View ivBackView;

  private View tvMoreSettingView;

  private View ivGalleyView;

  private View ivCarmerView;

  private View tvAiteView;

  private View ivYoutubeView;

  private View ivRightView;

  public VoteActivity_ViewBinding(final VoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted description is what the error message names.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", PictureAndTextEditorView.class);
    // tvPlate is both a field and a click source, so the view is looked up once, cast for the
    // field, and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_plate, "field 'tvPlate' and method 'onClick'");
    target.tvPlate = Utils.castView(view, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    tvPlateView = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onClick'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rvOption is bound as a field only and gets no click listener.
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", MyRecycleView.class);
    // This view and the ones after it have no field in the activity and are referenced only from
    // this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_setting, "method 'onClick'");
    tvMoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_galley, "method 'onClick'");
    ivGalleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carmer, "method 'onClick'");
    ivCarmerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aite, "method 'onClick'");
    tvAiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_youtube, "method 'onClick'");
    ivYoutubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the activity's fields can still be cleared after this.target
    // is nulled.
    VoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released along with the activity.
    target.etTitle = null;
    target.etContent = null;
    target.tvPlate = null;
    target.tvCategory = null;
    target.rvOption = null;

    // Each anonymous listener captures the activity, so it is removed before the view reference is
    // dropped.
    tvPlateView.setOnClickListener(null);
    tvPlateView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMoreSettingView.setOnClickListener(null);
    tvMoreSettingView = null;
    ivGalleyView.setOnClickListener(null);
    ivGalleyView = null;
    ivCarmerView.setOnClickListener(null);
    ivCarmerView = null;
    tvAiteView.setOnClickListener(null);
    tvAiteView = null;
    ivYoutubeView.setOnClickListener(null);
    ivYoutubeView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
