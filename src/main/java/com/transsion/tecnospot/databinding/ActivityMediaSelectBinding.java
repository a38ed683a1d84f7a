package com.transsion.tecnospot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.r;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding for the media select screen. Each view field is assigned once in the constructor.
 * INITIAL_FLAGS is always 0.
 */
public abstract class ActivityMediaSelectBinding extends r {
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
        super(view);
        this.bottomBar = linearLayout;
        this.fragmentContainer = fragmentContainerView;
        this.llBottom = linearLayout2;
        this.tvPhoto = textView;
        // Parameters map to fields by position, so callers must pass the views in exactly this
        // order.
        this.tvVideo = textView2;
        this.viewPhoto = view2;
        this.viewVideo = view3;
    }
}
