/*
 * Unlike the library's CommonNavigator, which also tells titles how far they enter or leave while
 * the pager scrolls, this stub passes scroll only to the indicator and tells titles nothing but
 * that they were selected or deselected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator (a tab indicator library that no registry here serves): the members that the app calls, written from its callers.
 * A scrolling row of the adapter's titles with its indicator drawn over them; selecting a page
 * marks its title and scrolls it to the pivot (a fraction of the width).
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private LinearLayout titles;
    private IPagerIndicator indicator;
    private int selected = -1;
    private boolean adjustMode;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    /** Titles share the width alike, rather than scroll. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Lays out the titles and the indicator; the indicator shows once it is attached. */
    public void build() {
        removeAllViews();
        selected = -1;
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(getContext());
        titles = new LinearLayout(getContext());
        content.addView(titles, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                titles.addView((View) adapter.getTitleView(getContext(), i), adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        scrollView.setFillViewport(adjustMode);
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titles.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (indicator != null) {
                List<Rect> bounds = new ArrayList<>();
                for (int i = 0; i < titles.getChildCount(); i++) {
                    View title = titles.getChildAt(i);
                    bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
                }
                indicator.onPositionDataProvide(bounds);
            }
        });
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        if (titles == null || position < 0 || position >= titles.getChildCount()) return;
        int count = titles.getChildCount();
        if (selected >= 0 && selected < count && selected != position) {
            ((IPagerTitleView) titles.getChildAt(selected)).onDeselected(selected, count);
        }
        selected = position;
        ((IPagerTitleView) titles.getChildAt(position)).onSelected(position, count);
        View title = titles.getChildAt(position);
        scrollView.smoothScrollTo((int) (title.getLeft() - getWidth() * scrollPivotX + title.getWidth() / 2f), 0);
        if (indicator != null) indicator.onPageScrolled(position, 0f);
    }

    /**
     * The library's version also takes the scroll offset in pixels. This one takes only the
     * position and its fraction.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset);
    }
}
