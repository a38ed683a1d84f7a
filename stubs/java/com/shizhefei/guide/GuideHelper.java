/*
 * Stand-in for the GuideHelper library (a tip overlay over an activity), which no registry serves:
 * the members the home fragment calls. A page is a set of tip views, each placed by its gravity on
 * a dimmed full-screen dialog; show() opens the first page, dismiss() closes the overlay.
 */
package com.shizhefei.guide;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideHelper {
    private final Activity activity;
    private final List<TipData[]> pages = new ArrayList<>();
    private Dialog dialog;

    public GuideHelper(Activity activity) {
        this.activity = activity;
    }

    public View inflate(int layoutId) {
        return activity.getLayoutInflater().inflate(layoutId, new FrameLayout(activity), false);
    }

    public GuideHelper addPage(boolean clickDismiss, TipData... tips) {
        pages.add(tips);
        return this;
    }

    public void show(boolean autoPlay) {
        if (pages.isEmpty()) {
            return;
        }
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x99000000);
        for (TipData tip : pages.get(0)) {
            if (tip.view.getParent() != null) {
                ((ViewGroup) tip.view.getParent()).removeView(tip.view);
            }
            root.addView(tip.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, tip.gravity));
        }
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /** One tip: a view and where it stands on the overlay. */
    public static class TipData {
        final View view;
        final int gravity;

        public TipData(View view, int gravity) {
            this.view = view;
            this.gravity = gravity;
        }
    }
}
