/*
 * Stand-in for the XPopup library (not served by the registry): the loading popup, a spinner with
 * a title below it.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.transsion.tecnospot.R;

public class LoadingPopupView extends BasePopupView {

    private CharSequence title;

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.xpopup_loading;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate() {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
    }
}
