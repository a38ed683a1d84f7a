/*
 * Stand-in for the XPopup library (not served by the registry): the builder that places a popup
 * at an anchor view and hands it back ready to show().
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {

    public static class Builder {
        private View atView;
        private PopupPosition popupPosition = PopupPosition.Bottom;

        public Builder(Context context) {
        }

        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            this.popupPosition = position;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.atView = atView;
            popupView.popupPosition = popupPosition;
            return popupView;
        }
    }
}
