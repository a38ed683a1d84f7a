package com.transsion.tecnospot.utils;

import com.transsion.tecnospot.myview.ContentLayout;

import java.util.List;

/** Shows a list's page in the state its data gives. */
public class ListStateUtils {

    /** The empty state when the list holds nothing, else the content. */
    public static void showState(List<?> list, ContentLayout contentLayout) {
        if (list == null || list.isEmpty()) {
            contentLayout.showEmpty();
        } else {
            contentLayout.showContent();
        }
    }
}
