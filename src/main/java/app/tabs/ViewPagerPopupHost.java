/*
 * Holds a ViewPager as a PopupListener and adds no methods of its own.
 */
package app.tabs;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerPopupHost implements PopupListener {
    public final ViewPager pager;

    public ViewPagerPopupHost(ViewPager pager) {
        this.pager = pager;
    }
}
