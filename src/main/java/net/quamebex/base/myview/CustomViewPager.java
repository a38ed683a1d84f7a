/*
 * A ViewPager whose swipe paging can be switched off. While scanEnabled is false, both touch hooks
 * return false before reaching ViewPager, so the pager neither takes touches from its children nor
 * drags between pages.
 */
package net.quamebex.base.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean scanEnabled = true;

    /**
     *  构造
     * @param context
     */
    public CustomViewPager(Context context) {
        super(context);
    }

    /**
     *  构造
     * @param context
     * @param attrs
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     *  拦截事件
     * @param ev
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so a disabled pager never passes the event on to ViewPager and
        // its children keep the whole gesture.
        return scanEnabled && super.onInterceptTouchEvent(ev);
    }


    /**
     * 添加是否支持手势滑动
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scanEnabled && super.onTouchEvent(event);
    }


    /**
     * 设置是否支持手势滑动
     * @param enabled
     */
    public void setScanScroll(boolean enabled) {
        this.scanEnabled = enabled;
    }

}
