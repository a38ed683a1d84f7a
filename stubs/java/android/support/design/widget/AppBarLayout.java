package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support design library's AppBarLayout, which SmartRefreshLayout's kernel looks
 * for when it attaches (the library itself is built for the pre-AndroidX support library, and its
 * design resources clash with Material's here): a vertical bar that keeps the listeners told of its
 * offset, and whose scroll range is the height of its children.
 */
public class AppBarLayout extends LinearLayout {

    /** Told how far the bar has scrolled off. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            range += getChildAt(i).getHeight();
        }
        return range;
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        super.offsetTopAndBottom(offset);
        for (OnOffsetChangedListener listener : listeners) listener.onOffsetChanged(this, getTop());
    }
}
