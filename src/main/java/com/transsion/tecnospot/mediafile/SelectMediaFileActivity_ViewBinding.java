/*
 * Binds the photo and video tabs, their indicator views, the fragment container and the bottom bar
 * of SelectMediaFileActivity by resource id. It routes taps on both tabs to the activity's single
 * onClick method. The clickable views are kept in fields so that unbind can detach their listeners
 * after clearing the activity's view fields.
 */
package com.transsion.tecnospot.mediafile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class SelectMediaFileActivity_ViewBinding implements Unbinder {
    public SelectMediaFileActivity target;

    public View photoClickView;
    public View videoClickView;

    @UiThread
    public SelectMediaFileActivity_ViewBinding(SelectMediaFileActivity target) {
        // Binding an activity uses its window decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectMediaFileActivity_ViewBinding(SelectMediaFileActivity target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tv_photo' and method 'onClick'");
        target.tv_photo = Utils.castView(view, R.id.tv_photo, "field 'tv_photo'", TextView.class);
        // This reference is kept only so unbind can later remove the listener set on it.
        photoClickView = view;
        // A debouncing listener passes rapid repeated taps to onClick only once. Both tabs call
        // the same onClick, so that method has to tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClick'");
        target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
        videoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.view_photo = Utils.findRequiredView(source, R.id.view_photo, "field 'view_photo'");
        target.view_video = Utils.findRequiredView(source, R.id.view_video, "field 'view_video'");
        target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectMediaFileActivity target = this.target;
        // A second unbind throws because target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_photo = null;
        target.tv_video = null;
        target.view_photo = null;
        target.view_video = null;
        target.fragment_container = null;
        target.ll_bottom = null;

        // Removing the listeners drops the anonymous click handlers, which still hold a reference
        // to the activity even after the fields are set to null.
        photoClickView.setOnClickListener(null);
        photoClickView = null;
        videoClickView.setOnClickListener(null);
        videoClickView = null;
    }
}
