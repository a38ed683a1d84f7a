/*
 * Stand-in for the XPopup library (not served by the registry): a popup that opens just below (or
 * above) its anchor view, spanning the width of the screen.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }
}
