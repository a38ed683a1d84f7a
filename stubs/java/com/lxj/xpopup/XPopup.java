/*
 * Stand-in for the XPopup library (not served by the registry): the builder that places a popup
 * at an anchor view and hands it back ready to show().
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    public static class Builder {
        private View atView;
        private PopupPosition popupPosition = PopupPosition.Bottom;
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean hasShadowBg;
        private boolean requestFocus = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean shadow) {
            this.hasShadowBg = shadow;
            return this;
        }

        public Builder isRequestFocus(boolean focus) {
            this.requestFocus = focus;
            return this;
        }

        /** A popup in the middle of the screen with a spinner and the title below it. */
        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popupView = new LoadingPopupView(context);
            popupView.setTitle(title);
            return (LoadingPopupView) asCustom(popupView);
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
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.hasShadowBg = hasShadowBg;
            popupView.requestFocus = requestFocus;
            return popupView;
        }
    }
}
