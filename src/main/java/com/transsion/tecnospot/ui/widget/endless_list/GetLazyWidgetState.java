/*
 * Exposes a lazy widget's emptiness and item count, and returns its first visible index as a boxed
 * Integer.
 */
package com.transsion.tecnospot.ui.widget.endless_list;

public interface GetLazyWidgetState {

    boolean isEmpty();

    int getItemCount();

    Integer getFirstVisibleIndex();
}
