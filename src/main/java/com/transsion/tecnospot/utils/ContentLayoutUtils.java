package com.transsion.tecnospot.utils;

import com.transsion.tecnospot.myview.ContentLayout;

import java.util.Collection;

/**
 * Puts a screen's ContentLayout in the state its last load left: the list, an empty notice, or
 * the error notice.
 */
public class ContentLayoutUtils {

    /** The content when the loaded items hold any, else the empty notice. */
    public static void showContentOrEmpty(Collection<?> items, ContentLayout contentLayout) {
        if (contentLayout == null) {
            return;
        }
        if (items == null || items.isEmpty()) {
            contentLayout.showEmpty();
        } else {
            contentLayout.showContent();
        }
    }

    public static void showError(ContentLayout contentLayout) {
        if (contentLayout != null) {
            contentLayout.showError();
        }
    }
}
