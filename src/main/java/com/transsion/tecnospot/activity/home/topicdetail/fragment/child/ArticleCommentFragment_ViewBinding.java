/*
 * Looks up the three views by id under the given root and stores them in the fragment's fields;
 * findRequiredViewAsType throws if a view is missing or has another type. unbind sets the fields
 * back to null, which is why the fragment null-checks them in its late callbacks.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.jidcoo.android.widget.commentview.CommentView;
import com.transsion.tecnospot.R;

import butterknife.internal.Utils;

public class ArticleCommentFragment_ViewBinding implements Unbinder {
  public ArticleCommentFragment target;

  public ArticleCommentFragment_ViewBinding(ArticleCommentFragment target, View source) {
    this.target = target;

    target.commentView = Utils.findRequiredViewAsType(source, R.id.myCommentView, "field 'commentView'", CommentView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ArticleCommentFragment target = this.target;
    // Only the first unbind works; target is cleared there, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentView = null;
    target.ll_no_data = null;
    target.pb_progress = null;
  }
}
