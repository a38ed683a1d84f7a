/*
 * A popup dismiss listener shared by four hosts, with the kind picking how target is treated. Kind
 * 0 unselects a foot bar's more view, kind 1 resets an arrow spinner, kind 2 tells an email
 * input's listener the list is hidden, and any other value dismisses a popup holder. Target must
 * match the kind's cast.
 */
package com.transsion.widgetslib.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import account.VisibilityListener;

import com.transsion.xuanniao.account.comm.widget.EmailInput;

import menu.PopupHolder;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                ((FootOperationBar) target).moreView.setSelected(false);
                return;
            case 1:
                InvertArrowSpinner spinner = (InvertArrowSpinner) target;
                Activity activity = InvertArrowSpinner.findActivity(spinner);
                // A configuration change keeps the popup state so it can be restored.
                if (activity == null || !activity.isChangingConfigurations()) {
                    spinner.popupShowing = false;
                }
                // The spinner's background is reset to this drawable on every dismiss, even when
                // popupShowing is kept for a configuration change.
                int dropDrawableRes = 2131231609;
                Drawable dropBg = spinner.getResources().getDrawable(dropDrawableRes);
                spinner.setBackground(dropBg);
                return;
            case 2:
                EmailInput emailInput = (EmailInput) target;
                VisibilityListener listener = emailInput.associationListener;
                // A null listener is skipped; otherwise it hears false on dismiss.
                if (listener != null) {
                    listener.onVisibilityChanged(false);
                }
                return;
            default:
                PopupHolder popupMenu = (PopupHolder) target;
                popupMenu.dismiss();
                return;
        }
    }
}
