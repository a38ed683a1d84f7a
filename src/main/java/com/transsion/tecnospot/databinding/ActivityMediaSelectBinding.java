/*
 * Gives typed access to the seven views of the media-select screen: a photo tab and a video tab
 * (each a TextView plus a View), two bottom LinearLayouts and a fragment container. inflate builds
 * the view tree from the layout, looks each view up by id and hands the views to
 * ActivityMediaSelectBindingImpl, whose constructor passes them back here to fill the public final
 * fields.
 */
package com.transsion.tecnospot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.transsion.tecnospot.R;

public abstract class ActivityMediaSelectBinding extends ViewDataBinding {
    public static final int INITIAL_FLAGS;
    public final LinearLayout bottomBar;
    public final FragmentContainerView fragmentContainer;
    public final LinearLayout llBottom;
    public final TextView tvPhoto;
    public final TextView tvVideo;
    public final View viewPhoto;
    public final View viewVideo;

    static {
        INITIAL_FLAGS = 0;
    }

    public ActivityMediaSelectBinding(View view, LinearLayout linearLayout, FragmentContainerView fragmentContainerView, LinearLayout linearLayout2, TextView textView, TextView textView2, View view2, View view3) {
        // The null component and the zero third argument mean the base class has no observable
        // fields to track for this layout.
        super((androidx.databinding.DataBindingComponent) null, view, 0);
        this.bottomBar = linearLayout;
        this.fragmentContainer = fragmentContainerView;
        this.llBottom = linearLayout2;
        this.tvPhoto = textView;
        this.tvVideo = textView2;
        this.viewPhoto = view2;
        this.viewVideo = view3;
    }

    /** Inflates R.layout.activity_media_select and binds its views. */
    public static ActivityMediaSelectBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, root comes back detached, so the caller must
        // attach it, for example as the activity's content view.
        View root = inflater.inflate(R.layout.activity_media_select, null, false);
        // The arguments follow the constructor's parameter order, not the order of the ids; an id
        // missing from the layout leaves its field null.
        return new ActivityMediaSelectBindingImpl(root, root.findViewById(R.id.bottom_bar), root.findViewById(R.id.fragment_container), root.findViewById(R.id.ll_bottom), root.findViewById(R.id.tv_photo), root.findViewById(R.id.tv_video), root.findViewById(R.id.view_photo), root.findViewById(R.id.view_video));
    }
}
