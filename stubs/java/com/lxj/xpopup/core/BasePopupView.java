/*
 * Stand-in for the XPopup library (not served by the registry): a popup whose content a subclass
 * names by getImplLayoutId(). show() inflates that content once into attachPopupContainer, calls
 * onCreate() that first time, and opens it in a PopupWindow beside the anchor view; dismiss()
 * closes it, after which doAfterDismiss() runs.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class BasePopupView extends FrameLayout {

    public FrameLayout attachPopupContainer;
    public View atView;
    public PopupPosition popupPosition = PopupPosition.Bottom;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg;
    public boolean requestFocus = true;
    private PopupWindow window;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void doAfterDismiss() {
    }

    public boolean isShow() {
        return window != null && window.isShowing();
    }

    public BasePopupView show() {
        if (!created) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, true);
            created = true;
            onCreate();
        }
        if (isShow()) {
            return this;
        }
        if (hasShadowBg) {
            setBackgroundColor(0x80000000);
        }
        window = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, requestFocus);
        window.setOutsideTouchable(dismissOnTouchOutside);
        window.setOnDismissListener(this::doAfterDismiss);
        if (atView == null) {
            window.showAtLocation(getRootView(), android.view.Gravity.CENTER, 0, 0);
        } else if (popupPosition == PopupPosition.Top) {
            window.showAsDropDown(atView, 0, -atView.getHeight() - getMeasuredHeight());
        } else {
            window.showAsDropDown(atView);
        }
        return this;
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }
}
