/*
 * SmartRefreshLayout that stops intercepting a drag when its horizontal travel outweighs its
 * vertical travel, or whenever setFocusable(false) has turned scrolling off. Scroll position
 * changes are passed on with their deltas to an optional listener.
 */
package com.transsion.tecnospot.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 自定义刷新控件
 */

public class MyRefreshLayout extends SmartRefreshLayout {

  private ScrollChangedListener scrollListener;
  /**
   * Summed absolute travel on each axis since the last ACTION_DOWN, plus the previous pointer
   * position.
   */
  float totalDx, totalDy, lastX, lastY;
  boolean scrollable = true;

  public MyRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyRefreshLayout(Context context) {
    super(context);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        totalDy = totalDx = 0;
        lastX = ev.getX();
        lastY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        float curX = ev.getX();
        float curY = ev.getY();
        totalDx += Math.abs(curX - lastX);
        totalDy += Math.abs(curY - lastY);
        lastX = curX;
        lastY = curY;
        // Example: moves of (5,2) then (4,3) give totalDx 9 > totalDy 5, so the child keeps the
        // gesture.
        if (totalDx > totalDy)
          return false;
        if (!scrollable)
          return false;
        break;
    }

    return super.onInterceptTouchEvent(ev);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (scrollListener != null) {
      // dx and dy are the new position minus the old one.
      scrollListener.onScrolled(l, t, l - oldl, t - oldt);
    }
  }

  @Override
  public void setFocusable(boolean focusable) {
    // super is not called, so view focusability is unchanged; the flag only blocks interception of
    // move events.
    scrollable = focusable;
  }

  public void setOnScrollChangedListener(ScrollChangedListener listener) {
    this.scrollListener = listener;
  }

  public interface ScrollChangedListener {
    void onScrolled(int l, int t, int dx, int dy);
  }

}
