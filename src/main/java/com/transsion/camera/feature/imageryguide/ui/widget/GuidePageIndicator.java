/*
 * Draws a row of filled dots, one per page, with the dot at the selected index larger and in its
 * own colour, and the centres stepping down toward the middle of the row and back up so the row
 * forms a V. Radii, spacing and colours come from styled attributes, with resource values as
 * defaults. setPageSize changes the count and re-measures, and setSelectPosition clamps the index
 * and redraws. Each onDraw first advances and applies a canvas rotation about the view centre,
 * then draws the dots, then restores the canvas. Only the selected index is kept in saved instance
 * state.
 */
package com.transsion.camera.feature.imageryguide.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import logging.Logger;
import logging.Logger.LogTag;

import res.ImageryColors;
import res.ImageryDimens;
import res.ResourceStyleables;

public class GuidePageIndicator extends View {

    public static final LogTag LOG = new LogTag("Guide_PageIndicator");
    /**
     * Dot geometry in pixels, fixed at construction. selectRadius is used only for the selected
     * dot. horizontalInterval is the gap between the edges of neighbouring dots, and
     * verticalInterval is the vertical step between neighbouring centres.
     */
    public final float normalRadius;
    public final float selectRadius;
    public final float horizontalInterval;
    public final float verticalInterval;
    public final Paint normalPaint;
    public final Paint selectPaint;
    /**
     * Kept in [0, pageCount - 1] by setSelectPosition, or -1 when the count is 0.
     */
    public int selectedIndex;
    public int pageCount;

    /**
     * When false, a new angle and any pending animation jump straight to the target.
     */
    public boolean animating = true;

    public GuidePageIndicator(Context context) {
        this(context, null);
    }

    {
        // Created in an initializer so both final paints exist before the constructor sets their
        // style and colour.
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * Rotation state in whole degrees within [0, 360). currentAngle is what onDraw applies,
     * startAngle and animStartTime anchor the running animation, and animEndTime is when it
     * reaches targetAngle. clockwise chooses the sign of each step.
     */
    public int currentAngle = 0;
    public int startAngle = 0;
    public int targetAngle = 0;
    public boolean clockwise;
    public long animStartTime = 0;
    public long animEndTime = 0;

    // rotation speed in degrees per second
    private static final float MAX_SPEED = 270;

    /**
     * Normalises the angle into [0, 360), so -90 becomes 270 and 450 becomes 90, and returns at
     * once if it already equals the target. With animation on it records the start point and the
     * shorter direction; otherwise it jumps there. invalidate() then lets applyRotation drive the
     * frames.
     */
    private void setDegree(int angle) {
        if (angle >= 0) {
            angle = angle % 360;
        } else {
            angle = 360 + angle % 360;
        }

        if (angle == targetAngle) {
            return;
        }
        targetAngle = angle;

        if (animating) {
            startAngle = currentAngle;
            animStartTime = AnimationUtils.currentAnimationTimeMillis();

            // take the shorter way round
            int diff = targetAngle - currentAngle;
            // From 350 to 10 the difference is -340, raised to 20, so the turn is 20 degrees
            // clockwise. From 10 to 300 it is 290, lowered to -70, so the turn is 70 degrees the
            // other way.
            if (diff < 0) {
                diff += 360;
            }

            if (diff > 180) {
                diff -= 360;
            }

            clockwise = diff >= 0;

            // Duration is the arc at 270 degrees per second in integer milliseconds: 20 degrees
            // takes 1000*20/270 = 74 ms, and 180 degrees takes 666 ms.
            animEndTime = animStartTime + 1000 * Math.abs(diff) / (int) MAX_SPEED;
        } else {
            currentAngle = angle;
        }

        invalidate();
    }

    public GuidePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Reads each dimension and colour from the styled attributes, falling back to the resource
     * defaults loaded first. The TypedArray is recycled only after every value has been copied
     * out.
     */
    public GuidePageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        Resources res = getResources();
        float defaultNormalRadius = res.getDimension(ImageryDimens.imagery_default_page_indicator_normal_radius);
        float defaultSelectRadius = res.getDimension(ImageryDimens.imagery_default_page_indicator_select_radius);
        float defaultHorizontalInterval = res.getDimension(ImageryDimens.imagery_default_page_indicator_horizontal_interval);
        float defaultVerticalInterval = res.getDimension(ImageryDimens.imagery_default_page_indicator_vertical_interval);
        int defaultNormalColor = res.getColor(ImageryColors.imagery_default_page_indicator_normal_color, context.getTheme());
        int defaultSelectColor = res.getColor(ImageryColors.imagery_default_page_indicator_select_color, context.getTheme());

        final TypedArray a = context.obtainStyledAttributes(attrs,
                ResourceStyleables.ImageryGuidePageIndicator,
                defStyleAttr,
                defStyleRes);

        normalRadius = a.getDimension(ResourceStyleables.ImageryGuidePageIndicator_imagery_normalRadius, defaultNormalRadius);
        selectRadius = a.getDimension(ResourceStyleables.ImageryGuidePageIndicator_imagery_selectRadius, defaultSelectRadius);
        horizontalInterval = a.getDimension(ResourceStyleables.ImageryGuidePageIndicator_imagery_horizontalInterval, defaultHorizontalInterval);
        verticalInterval = a.getDimension(ResourceStyleables.ImageryGuidePageIndicator_imagery_verticalInterval, defaultVerticalInterval);
        int normalColor = a.getColor(ResourceStyleables.ImageryGuidePageIndicator_imagery_normalColor, defaultNormalColor);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(normalColor);

        int selectColor = a.getColor(ResourceStyleables.ImageryGuidePageIndicator_imagery_selectColor, defaultSelectColor);
        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setColor(selectColor);

        a.recycle();

    }

    /**
     * pageCount is not written, so a recreated view shows no dots until its owner sets the page
     * count again.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.selectedIndex = this.selectedIndex;

        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from this class's onSaveInstanceState; any other
        // Parcelable throws ClassCastException.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        this.selectedIndex = ss.selectedIndex;

        this.requestLayout();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        // The view is square, using the larger of the two measured sizes for both sides.
        int size = Math.max(width, height);
        setMeasuredDimension(size, size);

    }

    /**
     * Height is one largest diameter plus one vertical step for each dot the row descends. For 5
     * dots with radii 3 and 5 and a step of 4, that is 10 + 2*4 = 18 px plus padding. AT_MOST caps
     * the result at the offered size, and EXACTLY returns the offered size unchanged.
     */
    public final int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }

        int specSize;
        final int localPageCount = pageCount;
        if (localPageCount <= 0) {
            specSize = 0 + getPaddingTop() + getPaddingBottom();
        } else if (localPageCount == 1) {
            specSize = (int) (getPaddingTop() + 2 * selectRadius + getPaddingBottom());
        } else if (localPageCount == 2) {
            specSize = (int) (getPaddingTop() + 2 * Math.max(normalRadius, selectRadius) + getPaddingBottom());
        } else {
            int halfCount = localPageCount / 2;
            specSize = (int) (getPaddingTop() + 2 * Math.max(normalRadius, selectRadius) + halfCount * verticalInterval + getPaddingBottom());
        }

        if (mode == MeasureSpec.AT_MOST) {
            specSize = Math.min(specSize, size);
        }

        return specSize;

    }

    /**
     * Width is one selected diameter, plus pageCount - 1 normal diameters and pageCount - 1 gaps.
     * For 3 dots with radii 3 and 5 and a gap of 8, that is 12 + 10 + 16 = 38 px plus padding.
     * With no pages or an EXACTLY spec, the offered size is returned.
     */
    public final int measureWidth(int measureSpec) {

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int specSize;
        final int localPageCount = pageCount;

        if (mode == MeasureSpec.EXACTLY || localPageCount <= 0) {
            specSize = size;
        } else {
            if (localPageCount == 1) {
                specSize = (int) (getPaddingStart() + 2 * selectRadius + getPaddingEnd());
            } else {
                specSize = (int) (getPaddingStart() + 2 * (localPageCount - 1) * normalRadius + 2 * selectRadius + (localPageCount - 1) * horizontalInterval + getPaddingEnd());
            }

            if (mode == MeasureSpec.AT_MOST) {
                specSize = Math.min(specSize, size);
            }
        }
        return specSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rotation is saved before the dots are drawn and restored after them, so it does not
        // carry into later drawing on the same canvas.
        int saveCount = applyRotation(canvas);

        drawPages(canvas);

        restoreCanvas(canvas, saveCount);

    }

    public final void restoreCanvas(Canvas canvas, int saveCount) {
        canvas.restoreToCount(saveCount);
    }


    /**
     * Each centre is placed one previous radius, one gap and its own radius after the last, so
     * dots of different sizes never overlap. The first centre sits one largest radius below the
     * top padding. Later centres move down one step until index secondNormalCount and up after it:
     * 5 dots give secondNormalCount 3, so dots 1 and 2 move down and dots 3 and 4 move back up.
     */
    public final void drawPages(Canvas canvas) {
        final int localPageCount = pageCount;
        // dots step down until this index, then step back up
        int secondNormalCount = localPageCount / 2 + 1;
        float previousRadius = 0;
        if (localPageCount > 0) {
            int currentIndex = selectedIndex;

            // 1 is View.LAYOUT_DIRECTION_RTL. The index is mirrored so the highlight follows
            // reading order: index 0 of 4 pages is drawn at position 3.
            if (1 == getLayoutDirection()) {
                currentIndex = localPageCount - selectedIndex - 1;
            }

            float left = getPaddingStart();
            float top = getPaddingTop();
            for (int i = 0; i < localPageCount; ++i) {
                float radius;
                Paint paint;
                if (currentIndex == i) {
                    radius = selectRadius;
                    paint = selectPaint;
                } else {
                    radius = normalRadius;
                    paint = normalPaint;
                }

                if (i == 0) {
                    left += radius;
                    top += Math.max(normalRadius, selectRadius);
                }else {
                    left += previousRadius + horizontalInterval + radius;
                    // secondNormalCount is below 2 only for a single page.
                    if (secondNormalCount >= 2){
                        if (i >= secondNormalCount) {
                            top -= verticalInterval;
                        } else {
                            top += verticalInterval;
                        }
                    }
                }

                canvas.drawCircle(left, top, radius, paint);

                // Kept so the next centre can clear this dot's edge.
                previousRadius = radius;

            }

        }
    }

    /**
     * Advances currentAngle by elapsed time at 270 degrees per second and calls invalidate() for
     * each frame until animEndTime, then snaps to the target. The canvas is saved and rotated by
     * -currentAngle about the view centre, so a positive angle turns the dots counter-clockwise on
     * screen. The returned count is what restoreCanvas needs.
     */
    public final int applyRotation(Canvas canvas) {
        final int localCurrentAngle = currentAngle;
        final int localTargetAngle = targetAngle;

        if (localCurrentAngle != localTargetAngle) {

            long now = AnimationUtils.currentAnimationTimeMillis();
            long endTime = animEndTime;

            if (now >= endTime || !animating) {
                currentAngle = localTargetAngle;
            } else {
                int diff = (int) (now - animStartTime);
                if (!clockwise) {
                    diff = -diff;
                }
                // 100 ms after a clockwise start at 350 this gives 350 + 100*270/1000 = 377, which
                // normalises to 17.
                int angle = startAngle + diff * (int) MAX_SPEED / 1000;

                if (angle >= 0) {
                    angle = angle % 360;
                } else {
                    angle = 360 + angle % 360;
                }
                currentAngle = angle;

                invalidate();
            }

        } else {
            // With no animation pending, a View rotation property that differs from currentAngle
            // is reset to 0, leaving the canvas rotation as the only one applied.
            if (getRotation() != localCurrentAngle) {
                setRotation(0);
            }
        }

        int width = getWidth();
        int height = getHeight();
        int saveCount = canvas.save();

        float cX = width / 2.0f;
        float cY = height / 2.0f;

        canvas.translate(cX, cY);
        canvas.rotate(-currentAngle);
        canvas.translate(-cX, -cY);
        return saveCount;
    }

    //================================  inner  ===============================

    public static class SavedState extends View.BaseSavedState {

        /**
         * Required by Parcelable so the framework can rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public int selectedIndex;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Write order must match the Parcel constructor: super state first, then the index.
            out.writeInt(selectedIndex);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            selectedIndex = in.readInt();
        }
    }


    //================================  public  ===============================

    public void setNormalColor(int color) {
        normalPaint.setColor(color);
        invalidate();
    }

    public void setSelectColor(int color) {
        selectPaint.setColor(color);
        invalidate();
    }


    /**
     * Negative or unchanged counts are ignored. A new count re-measures, because both width and
     * height depend on it.
     */
    public void setPageSize(int pageCount) {
        Logger.info(LOG, "setPageSize size: " + pageCount);
        if (pageCount >= 0 && this.pageCount != pageCount) {
            this.pageCount = pageCount;
            requestLayout();
        }
    }


    /**
     * Clamps into [0, pageCount - 1]: with 4 pages, 7 becomes 3 and -2 becomes 0. With 0 pages,
     * any index of 0 or more becomes -1, which matches no dot. Only a redraw is needed because the
     * size does not depend on the index.
     */
    public void setSelectPosition(int index) {
        Logger.info(LOG, "setSelectPosition position: " + index);
        final int localPageCount = this.pageCount;
        if (index >= localPageCount) {
            index = localPageCount - 1;
            this.selectedIndex = index;
        } else {
            this.selectedIndex = Math.max(index, 0);
        }

        invalidate();
    }

}
