/*
 * Binds each annotated view field of PublishContentFragment by id from the inflated layout and
 * clears them again on unbind. The constructor fills every field at once, and the ButterKnife
 * utilities throw if a required view is missing or has the wrong type. unbind nulls the same
 * fields and may run only once per binding.
 */
package com.transsion.tecnospot.activity.topicpublic.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

import net.quamebex.base.mylayout.FlowLayout;

public class PublishContentFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the binding as cleared.
     */
    public PublishContentFragment target;

    public PublishContentFragment_ViewBinding(PublishContentFragment target, View source) {
        this.target = target;
        target.fl_list = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'fl_list'", FlowLayout.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.emoBtn = Utils.findRequiredViewAsType(source, R.id.emo_btn, "field 'emoBtn'", ImageView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_notice_number = Utils.findRequiredViewAsType(source, R.id.tv_notice_number, "field 'tv_notice_number'", TextView.class);
        target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
        // The divider is bound as a plain View, so no type check applies.
        target.rl_location_divider = Utils.findRequiredView(source, R.id.rl_location_divider, "field 'rl_location_divider'");
        target.tv_location_name = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tv_location_name'", TextView.class);
        target.rl_topic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rl_topic'", RelativeLayout.class);
        target.tv_topic_name = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tv_topic_name'", TextView.class);
        target.icon_topic_next = Utils.findRequiredViewAsType(source, R.id.icon_topic_next, "field 'icon_topic_next'", ImageView.class);
        target.icon_location_next = Utils.findRequiredViewAsType(source, R.id.icon_location_next, "field 'icon_location_next'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", FrameLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    /**
     * A second call throws IllegalStateException because target is already null; nulling the
     * fields means the fragment no longer holds references to the old views.
     */
    @Override
    public void unbind() {
        PublishContentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.fl_list = null;
        target.et_title = null;
        target.emoBtn = null;
        target.et_content = null;
        target.tv_notice_number = null;
        target.rl_location = null;
        target.rl_location_divider = null;
        target.tv_location_name = null;
        target.rl_topic = null;
        target.tv_topic_name = null;
        target.icon_topic_next = null;
        target.icon_location_next = null;
        target.content = null;
        target.bottomView = null;
        target.container = null;
    }
}
