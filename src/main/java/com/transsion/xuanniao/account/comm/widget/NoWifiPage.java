/*
 * Shows an inflated page with a reload button inside a scroll view; all three constructors build
 * it the same way through initView. The page can take itself out of an activity's root content
 * view, guarded by the attached flag.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;

import account.RetryCallback;
import account.RetryClickListener;

public class NoWifiPage extends FrameLayout {

    public RetryCallback reloadListener;
    /**
     * removeFromActivity checks this flag, but nothing here sets it to true; whoever adds the page
     * to the content view must set it, or removal is skipped.
     */
    public boolean attached;


    public NoWifiPage(@NonNull Context context) {
        super(context);
        initView();
    }

    public NoWifiPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoWifiPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_no_wifi_page, this, true);
        // Reload clicks go to a RetryClickListener built with this page; reloadListener is set
        // separately through setReload.
        findViewById(R.id.reLoading).setOnClickListener(new RetryClickListener(this));
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).init();
    }

    public void setReload(RetryCallback reloadListener) {
        this.reloadListener = reloadListener;
    }

    public final void removeFromActivity(Activity activity) {
        // Removes the page from the activity's root content view and clears the flag, so a second
        // call does nothing.
        if (attached) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(this);
            attached = false;
        }
    }
}
