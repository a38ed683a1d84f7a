/*
 * Stand-in for the XPopup library (not served by the registry): where a popup opens relative to
 * the view it is attached to. Only the values the app uses.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top,
    Bottom
}
