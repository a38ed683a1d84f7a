/*
 * Claims touch gestures that move at least as far sideways as up or down. The down point is
 * recorded, and on a move whose horizontal travel reaches the vertical travel, the view intercepts
 * and asks its ancestors not to intercept. Lift events never intercept.
 */
package com.transsion.tecnospot.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {
  public ScrollRecyclerView(@NonNull Context context) {
    super(context);
  }

  public ScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public float downX, downY;

  @Override public boolean onInterceptTouchEvent(MotionEvent e) {
    boolean isIntercept = super.onInterceptTouchEvent(e);
    switch (e.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = e.getX();
        downY = e.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        float moveX = Math.abs(e.getX() - downX);
        float moveY = Math.abs(e.getY() - downY);
        // Example: down at (100, 100), then a move to (110, 104), gives 10 against 4, so the view
        // intercepts; a 5 by 5 diagonal also counts as sideways because the test is >=.
        if (moveX > 0 || moveY > 0) {
          if (moveX >= moveY) {
            requestDisallowInterceptTouchEvent(true);
            isIntercept = true;
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        return false;
    }
    return isIntercept;
  }
}
