/*
 * Binds PrivateMessageFragment's views to its fields and wires its clickable images, following
 * ButterKnife's generated-binding pattern. It looks up the same ids and types as
 * ChatGptFragment_ViewBinding does for ChatGptFragment, so both fragments need layouts that
 * contain every one of these views. The constructor assigns each found view to the fragment and
 * attaches a click listener to four image views, all forwarding to the fragment's onClick. Those
 * four views stay referenced here until unbind, which clears the fragment's fields, removes the
 * listeners, and throws if called again.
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

public class PrivateMessageFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding is already released.
     */
    public PrivateMessageFragment target;
    public View ivSendView;
    public View ivBackView;
    public View ivPickerSelectView;
    public View ivPicView;

    /**
     * Source must be the root of the inflated fragment layout; any required id that is absent or
     * of another type makes the lookup throw.
     */
    public PrivateMessageFragment_ViewBinding(final PrivateMessageFragment target, View source) {
        this.target = target;

        View view;
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etMessgae = Utils.findRequiredViewAsType(source, R.id.et_messgae, "field 'etMessgae'", EditText.class);
        // Fetched as a plain view first and then cast, since the uncast view is also stored for
        // unbind and receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
        target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
        ivSendView = view;
        // The debouncing wrapper suppresses clicks that arrive in quick succession, so onClick
        // sees one call per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Shared handler: the fragment distinguishes send, picker, back and picture taps
                // by the id of the clicked view.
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
        // Local copy lets the field be nulled first, marking the binding as cleared before any
        // fragment field is touched.
        PrivateMessageFragment target = this.target;
        if (target == null) {
            // A repeated unbind is an error rather than a silent no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the fragment's view fields are null, so code touching them after
        // unbind must check for null.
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

        // Listener removal goes through the views kept here, since the fragment's own fields were
        // already cleared above.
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
