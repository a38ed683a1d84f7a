/*
 * A NestedScrollView that only takes over a touch gesture when its vertical movement has been at
 * least as large as its horizontal movement, so horizontally swiping children keep their drags.
 * Distances are summed from ACTION_DOWN in the public tracking fields. The scrollEnabled flag, set
 * through setFocusable, can stop it from ever intercepting on move. Scroll position changes are
 * also forwarded to an optional listener.
 */
package net.quamebex.base.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 *
 * 可与水平滑动控件共存的ScrollView：水平滑动为主时不拦截事件
 *
 */
public class MyScrollView extends NestedScrollView {
    // 上一次触摸点x坐标
    public float lastX;

    // 上一次触摸点y坐标
    public float lastY;

    // 手指上下滑动总距离
    public float accumulatedDy;

    // 手指左右滑动总距离
    public float accumulatedDx;

    // 是否允许拦截上下滑动
    public boolean scrollEnabled = true;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener onScrollChangedListener;

    /**
     * 设置滚动坐标监听
     *
     * @param onScrollChangedListener
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     */
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造
     *
     * @param context
     */
    public MyScrollView(Context context) {
        super(context);
    }

    /**
     * 拦截事件
     *
     * @param ev 事件
     * @return 是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept;
        // getAction is not masked, so multi-touch actions such as ACTION_POINTER_DOWN carry a
        // pointer index and land in the default branch.
        switch (ev.getAction()) {

            // Each gesture starts its sums from zero, so earlier gestures do not bias the
            // comparison.
            case MotionEvent.ACTION_DOWN:
                // 手指按下时
                accumulatedDy = 0;
                accumulatedDx = 0;

                lastX = ev.getX();
                lastY = ev.getY();

                intercept = super.onInterceptTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // 手指移动时
                float dx = ev.getX();
                float dy = ev.getY();
                accumulatedDx += Math.abs(dx - lastX);

                accumulatedDy += Math.abs(dy - lastY);

                lastX = dx;
                lastY = dy;
                // The sums compare whole paths, not the last step. Moves of (3,1) then (4,2) total
                // dx 7 against dy 3, so the view declines and the child keeps the gesture. Ties go
                // to the superclass.
                if (scrollEnabled && accumulatedDx <= accumulatedDy) {
                    // 如果允许上下滑动，并且上下滑动总距离不小于左右滑动总距离
                    intercept = super.onInterceptTouchEvent(ev);
                } else {
                    intercept = false;
                }
                break;

            default:
                // 其他事件（如手指离开）
                intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Stores the flag as scrollEnabled, which the move branch above reads; the superclass's
        // focusability is not changed.
        this.scrollEnabled = focusable;

    }
}
