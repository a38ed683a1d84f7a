package com.transsion.tecnospot.utils;

import android.view.View;

import com.transsion.tecnospot.myview.ContentLayout;

import java.util.Collection;

/**
 * Shows a list screen's state after a load. The view is either a ContentLayout, which switches
 * between content, empty and error, or a plain empty view, shown only while the list is empty.
 * A list that already holds items keeps showing them, even when a later load fails.
 */
public final class ContentStateUtils {

    private ContentStateUtils() {
    }

    /** After a load that succeeded. */
    public static void updateState(Collection<?> list, View view) {
        boolean empty = list == null || list.isEmpty();
        if (view instanceof ContentLayout) {
            if (empty) {
                ((ContentLayout) view).showEmpty();
            } else {
                ((ContentLayout) view).showContent();
            }
        } else if (view != null) {
            view.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /** After a load that failed. */
    public static void showError(Collection<?> list, View view) {
        boolean empty = list == null || list.isEmpty();
        if (view instanceof ContentLayout) {
            if (empty) {
                ((ContentLayout) view).showError();
            } else {
                ((ContentLayout) view).showContent();
            }
        } else if (view != null) {
            view.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
