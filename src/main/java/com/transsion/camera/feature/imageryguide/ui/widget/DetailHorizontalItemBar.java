/*
 * A horizontal bar view that draws a rounded background with one text label per item in a row,
 * highlights the selected item with a rounded rectangle, and reports taps on items to a listener.
 * Measuring, layout and drawing go through a Renderer, which by default places the items left to
 * right after the padding and stores each item's center and hit bounds. handleTap later tests
 * touch points against those stored bounds, so layout must have run before taps arrive. Selecting
 * a new item animates the highlight's alpha and corner radius, while tapping the item that is
 * already selected plays a shrink-then-grow sequence on the corner radius.
 */
package com.transsion.camera.feature.imageryguide.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import cg.ItemClickListeners;

import java.util.ArrayList;
import java.util.List;

import rf.ColorRes;
import rf.DimenRes;

public class DetailHorizontalItemBar extends View {

    /**
     * getZoomPointNum treats null as empty; with no items, measure and layout fall back to the
     * plain View behavior and nothing is drawn.
     */
    public List<Item> items = new ArrayList<>();
    // Item 的大小
    public Size itemSize;
    // Item 圆心距离背景最上方的距离
    public float centerY;
    // Item 背景的半径
    public float itemRadius;
    // 背景和 item 之间的边距
    public float backgroundPadding;
    /**
     * Corner radius of the whole bar background, as opposed to itemRadius for the selection
     * highlight.
     */
    public float backgroundRadius;
    public Paint backgroundPaint;
    public Paint textPaint;
    public Paint selectedTextPaint;
    public Paint selectedCirclePaint;
    // 每个项目之间的间隔
    public float itemInterval;
    public ItemClickListeners.OnItemClickListener onItemClickListener;
    /**
     * Index into items; onDraw2 reads items.get(selectedIndex) whenever items is non-empty, so it
     * must be in range by then.
     */
    public int selectedIndex;

    /**
     * Scratch rectangle reused by drawItem for text measurement, so no Rect is allocated per draw.
     */
    public Rect textBounds = new Rect();
    public Renderer renderer = new DefaultRenderer();

    /**
     * Alpha of the highlight paint on the 0..255 scale; 51 is 20% of 255, and the select animation
     * drives it from 0 up to 51.
     */
    public int alpha = 51; // 20%
    /**
     * Multiplier on itemRadius for the highlight's corner radius: 0.5 to 1 during the select
     * animation, 1 to 0.9 and back during the scale sequence.
     */
    public float scale = 1f;

    public ValueAnimator selectAnimator;
    public ValueAnimator scaleDownAnimator;
    public ValueAnimator scaleUpAnimator;
    /**
     * Runs scaleDownAnimator then scaleUpAnimator; while it runs, handleTap ignores taps.
     */
    public AnimatorSet scaleSequence;
    public GestureDetector gestureDetector;

    public DetailHorizontalItemBar(Context context) {
        this(context, null);
    }

    public DetailHorizontalItemBar(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public DetailHorizontalItemBar(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    public DetailHorizontalItemBar(Context context, AttributeSet attrs, int defStyle,
                                   int defStyleRes) {
        super(context,attrs,defStyle,defStyleRes);
        // Java runs field initializers before this body, so gestureListener is already set when
        // the GestureDetector is built below.
        initResources();
        initAnimators();
        renderer = new DefaultRenderer();
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    /**
     * Item size and highlight radius are rounded to whole pixels with getDimensionPixelSize, while
     * padding, interval and background radius keep fractional pixels from getDimension.
     */
    public final void initResources() {
        itemSize = new Size(
                getResources().getDimensionPixelSize(DimenRes.detail_item_bar_item_width),
                getResources().getDimensionPixelSize(DimenRes.detail_item_bar_item_height));
        itemRadius = getResources().getDimensionPixelSize(DimenRes.detail_item_bar_item_radius);
        backgroundPadding = getResources().getDimension(DimenRes.detail_item_bar_background_padding);
        itemInterval = getResources().getDimension(DimenRes.detail_item_bar_item_interval);
        backgroundRadius = getResources().getDimension(DimenRes.detail_item_bar_background_radius);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(ColorRes.detail_item_bar_bg_color, null));
        selectedCirclePaint = new Paint();
        selectedCirclePaint.setColor(getResources().getColor(ColorRes.detail_item_bar_selected_circle_color, null));
        selectedCirclePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(ColorRes.detail_item_bar_text_color, null));
        textPaint.setTextSize(getResources().getDimension(DimenRes.detail_item_bar_item_text_size));
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Tabular figures give every digit the same advance width in both text paints.
        textPaint.setFontFeatureSettings("tnum");
        selectedTextPaint = new Paint();
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setColor(getResources().getColor(ColorRes.detail_item_bar_text_selected_color, null));
        selectedTextPaint.setTextSize(getResources().getDimension(DimenRes.detail_item_bar_item_selected_text_size));
        selectedTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        selectedTextPaint.setFontFeatureSettings("tnum");
    }

    public final void initAnimators() {
        selectAnimator = ValueAnimator.ofFloat(0f, 1f);
        selectAnimator.setInterpolator(INTERPOLATOR);
        selectAnimator.setDuration(200);
        selectAnimator.addUpdateListener(animation -> {
            float animatedFraction = animation.getAnimatedFraction();
            // Over 200 ms, fraction 0.5 gives alpha (int)(51 * 0.5) = 25 and scale 0.75; at the
            // end alpha is 51 and scale 1.
            alpha = (int) (51 * animatedFraction);
            scale = 0.5f + 0.5f * animatedFraction;
            postInvalidateOnAnimation();
        });
        // On cancel the values snap to their resting 51 and 1, so restartSelectAnimator's cancel
        // shows the full highlight until start replays from fraction 0.
        selectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                alpha = 51;
                scale = 1f;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        // Both scale animators share this listener and write their animated value straight into
        // scale.
        ValueAnimator.AnimatorUpdateListener scaleUpdateListener = animation -> {
            scale = (float) animation.getAnimatedValue();
            postInvalidateOnAnimation();
        };
        scaleDownAnimator = new ValueAnimator();
        scaleDownAnimator.setFloatValues(1f , 0.9f);
        scaleDownAnimator.setDuration(150);
        scaleDownAnimator.setInterpolator(INTERPOLATOR);
        scaleDownAnimator.addUpdateListener(scaleUpdateListener);

        scaleUpAnimator = new ValueAnimator();
        scaleUpAnimator.setFloatValues(.9f , 1f);
        scaleUpAnimator.setDuration(150);
        scaleUpAnimator.setInterpolator(INTERPOLATOR);
        scaleUpAnimator.addUpdateListener(scaleUpdateListener);

        scaleSequence = new AnimatorSet();
        // Total sequence length is 150 ms down plus 150 ms up, 300 ms.
        scaleSequence.playSequentially(scaleDownAnimator,scaleUpAnimator);
    }

    /**
     * Returns false when there are no items, the scale sequence is running, or the point lies
     * outside every item; the loop keeps the last item whose bounds contain the point.
     */
    public boolean handleTap(MotionEvent event) {
        if (getZoomPointNum() == 0 || scaleSequence.isRunning()) {
            return false;
        }
        int selectedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).bounds.contains(event.getX(), event.getY())) {
                selectedIndex = i;
            }
        }
        if (selectedIndex == -1) {
            return false;
        }
        // Tapping the current item neither notifies the listener nor restarts the select
        // animation; it only plays the renderer's temporary feedback.
        if (selectedIndex == this.selectedIndex) {
            renderer.showTemporarily();
            return true;
        }
        selectIndex(selectedIndex);
        return true;
    }

    /**
     * Unlike setSelectedIndex, this path notifies the listener before restarting the select
     * animation.
     */
    public final void selectIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = (selectedIndex == i);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemSelected(index);
        }
        restartSelectAnimator();
    }

    /**
     * Cancelling first makes a repeated call restart from scale 1 instead of being ignored.
     */
    public final void playScaleSequence() {
        scaleSequence.cancel();
        scaleSequence.start();
    }

    public final void restartSelectAnimator() {
        selectAnimator.cancel();
        selectAnimator.start();
    }

    /**
     * For selection set in code: the listener is not called, and without animation alpha and scale
     * keep their current values and only a redraw is requested.
     */
    public void setSelectedIndex(int index,boolean animated) {
        selectedIndex = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = i == index;
        }
        if (animated) {
            restartSelectAnimator();
        } else {
            invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forces a fresh measure and layout so items set before attaching get their sizes and
        // bounds.
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        renderer.onDraw2(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getZoomPointNum() == 0) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // centerY must be set before layoutItems, which builds every item's vertical bounds from
        // it.
        centerY = getMeasuredHeight() / 2f;
        renderer.layoutItems();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getZoomPointNum() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        renderer.onMeasure2(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false so the touch stream is not consumed; otherwise every event
        // returns true so later events, including ACTION_UP, keep arriving.
        if (!isEnabled()) {
            return false;
        }
        // An up that the gesture detector did not handle as a tap is handled here.
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
            handleTap(event);
        }
        return true;
    }

    public void setOnItemClickListener(ItemClickListeners.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Cubic Bézier with control points (0.33, 0) and (0.66, 1), an ease-in-out curve shared by all
     * three animators.
     */
    public static final PathInterpolator INTERPOLATOR = new PathInterpolator(0.33f, 0, 0.66f, 1f);

    private int getZoomPointNum() {
        return items == null ? 0 : items.size();
    }

    /**
     * A single tap goes to handleTap; a long press goes to the renderer, whose result the detector
     * ignores.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return handleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            renderer.handleLongPress();
        }
    };

    public interface Renderer {
        void onMeasure2(int widthMeasureSpec, int heightMeasureSpec);

        void onDraw2(Canvas canvas);

        void layoutItems();

        boolean handleLongPress();

        void showTemporarily();
    }

    public class DefaultRenderer implements Renderer{
        /**
         * Posted by showTemporarily to redraw the bar two seconds later.
         */
        public Runnable invalidateRunnable = new Runnable() {
            @Override
            public void run() {
                DetailHorizontalItemBar.this.invalidate();
            }
        };

        @Override
        public void onMeasure2(int widthMeasureSpec, int heightMeasureSpec) {
            int minWidth = getSuggestedMinimumWidth();
            int minHeight = getSuggestedMinimumHeight();
            int width = getDefaultSize(minWidth, widthMeasureSpec);
            int height = getDefaultSize(minHeight, heightMeasureSpec);
            int itemCount = getZoomPointNum();
            // Under AT_MOST the width wraps the content: padding 8, three items 40 wide and
            // interval 4 give 16 + 120 + 8 = 144; other modes keep getDefaultSize's result.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                float desiredWidth = backgroundPadding * 2
                        + itemCount * itemSize.getWidth()
                        + itemInterval * (itemCount - 1);
                width = (int) desiredWidth;
            }
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                // Under AT_MOST the height is item height plus both paddings, e.g. 32 + 16 = 48.
                float desiredHeight = itemSize.getHeight() + backgroundPadding * 2;
                height = (int) desiredHeight;
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void layoutItems() {
            int itemCount = getZoomPointNum();
            for (int i = 0; i < itemCount; i++) {
                Item item = items.get(i);
                // With padding 8, item width 40 and interval 4, item 1 gets centerX 8 + 44 + 20 =
                // 72 and bounds from 52 to 92.
                item.centerX = backgroundPadding
                                    + i * (itemSize.getWidth() + itemInterval)
                                    + itemSize.getWidth() / 2f;
                item.bounds = new RectF(
                        item.centerX - (itemSize.getWidth() / 2f),
                        centerY - (itemSize.getHeight() / 2f),
                        item.centerX + (itemSize.getWidth() / 2f),
                        centerY + (itemSize.getHeight() / 2f));
            }
        }

        @Override
        public void onDraw2(Canvas canvas) {
            if (getZoomPointNum() == 0) {
                return;
            }
            // The background fills the full measured area of the view.
            canvas.drawRoundRect(0f,0f,getMeasuredWidth(),getMeasuredHeight(),
                    backgroundRadius,backgroundRadius,
                    backgroundPaint);
            // Only the highlight's corner radius follows scale; the rectangle itself always
            // matches the selected item's bounds.
            float roundLength = itemRadius * scale;
            selectedCirclePaint.setAlpha(alpha);
            canvas.drawRoundRect(items.get(selectedIndex).bounds, roundLength,roundLength,selectedCirclePaint);
            for (Item item : items) {
                // Each item is drawn between save and restore so anything drawItem changes on the
                // canvas does not carry over to the next item.
                canvas.save();
                drawItem(canvas,item);
                canvas.restore();
            }
        }

        public final void drawItem(Canvas canvas, Item item) {
            String text = item.label;
            Paint paint;
            if(item.selected) {
                paint = selectedTextPaint;
            }else {
                paint = textPaint;
            }
            // Measured text bounds differ per label and per paint, so each item computes its own
            // baseline.
            paint.getTextBounds(text,0,text.length(),textBounds);
            // The baseline sits half the text height below centerY to center the glyphs, e.g.
            // centerY 24 and text height 14 give 31.
            float textY = centerY + textBounds.height() / 2f;
            canvas.drawText(text, item.centerX, textY, paint);
        }

        @Override
        public boolean handleLongPress() {
            // The default renderer does nothing on long press.
            return false;
        }

        @Override
        public void showTemporarily() {
            playScaleSequence();
            // Removing the pending runnable first means repeated calls keep only one redraw, two
            // seconds after the latest call.
            removeCallbacks(invalidateRunnable);
            postDelayed(invalidateRunnable,2000);
        }
    }

    /**
     * label must be non-null for drawItem; centerX and bounds are filled by layoutItems, and
     * selected by selectIndex or setSelectedIndex.
     */
    public abstract class Item {
        public String label;
        public float centerX;
        public RectF bounds;
        public boolean selected;
    }
}
