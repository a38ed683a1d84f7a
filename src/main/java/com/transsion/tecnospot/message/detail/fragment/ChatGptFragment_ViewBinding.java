/*
 * Binds ChatGptFragment's views to its fields and wires its clickable images, using ButterKnife's
 * generated-binding pattern. The constructor looks up each required view in the inflated source
 * hierarchy by id and assigns it to a field of the target fragment; a missing view or one of the
 * wrong type makes the lookup throw, so the layout must contain every listed id. Four image views
 * also get a click listener that forwards to the fragment's onClick. Those four views are kept in
 * this object's fields so unbind can detach their listeners. unbind may run only once per binding;
 * a second call throws.
 */
package com.transsion.tecnospot.message.detail.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.message.detail.view.MessageEllaView;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatGptFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; clearing it marks the binding as released.
     */
    public ChatGptFragment target;
    /**
     * Kept so unbind can remove the listener set on the send image.
     */
    public View ivSendView;
    public View ivBackView;
    public View ivPickerSelectView;
    public View ivPicView;

    /**
     * Call after the fragment's layout is inflated, passing its root as source.
     */
    public ChatGptFragment_ViewBinding(final ChatGptFragment target, View source) {
        this.target = target;

        View view;
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etMessgae = Utils.findRequiredViewAsType(source, R.id.et_messgae, "field 'etMessgae'", EditText.class);
        // Looked up and cast in two steps because the same view is needed both for the field and
        // for the listener; the description names both so a failed lookup reports each use.
        view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
        target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
        ivSendView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so
        // double taps don't reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners share the fragment's onClick, which must tell the images
                // apart by the clicked view's id.
                target.onClick(v);
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_picker_select, "field 'iv_picker_select' and method 'onClick'");
        target.iv_picker_select = Utils.castView(view, R.id.iv_picker_select, "field 'iv_picker_select'", ImageView.class);
        ivPickerSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'onClick'");
        target.iv_pic = Utils.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_message_ella = Utils.findRequiredViewAsType(source, R.id.ll_message_ella, "field 'll_message_ella'", MessageEllaView.class);
        target.rl_times = Utils.findRequiredViewAsType(source, R.id.rl_times, "field 'rl_times'", RelativeLayout.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the fragment's fields are reset.
        ChatGptFragment target = this.target;
        if (target == null) {
            // Makes a second unbind fail loudly instead of clearing fields that may already belong
            // to a newer binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's view fields lets the old view hierarchy be collected once the
        // fragment's view is destroyed; any code reading these fields after unbind sees null.
        target.rvMessage = null;
        target.refreshLayout = null;
        target.etMessgae = null;
        target.ivSend = null;
        target.contentLayout = null;
        target.iv_picker_select = null;
        target.iv_back = null;
        target.tv_title = null;
        target.ll_bottom = null;
        target.ll_root = null;
        target.iv_pic = null;
        target.ll_message_ella = null;
        target.rl_times = null;
        target.tv_times = null;
        target.iv_user_header = null;

        // Each stored view has its listener removed before the reference is dropped, so a view
        // that outlives the binding no longer calls into the fragment.
        ivSendView.setOnClickListener(null);
        ivSendView = null;
        ivPickerSelectView.setOnClickListener(null);
        ivPickerSelectView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivPicView.setOnClickListener(null);
        ivPicView = null;
    }
}
