/*
 * Animates the second and third entries of points between an open and a closed layout for an
 * overflow menu. animateTo records the start time, sets state 4 and takes one step. Each
 * updateAnimation call moves both points toward their x1,y1 targets by the eased fraction and
 * invalidates the menu. Once duration has elapsed, layoutPoints sets fresh targets and a resting
 * state: 2 when closing, 1 otherwise. No code here schedules frames, so updateAnimation must be
 * called repeatedly from outside for the movement to progress.
 */
package app.effects;

import android.content.res.Resources;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.widget.actionbar.OverflowMenu;

import java.util.ArrayList;

public final class OverflowAnimator {
    public final OverflowMenu menu;
    public int duration;
    public int state;
    public int centerX;
    public int centerY;
    public static int itemStep;
    public ArrayList points;
    public static float circleRadius;

    public boolean closing;
    public int direction;
    public long startTime;
    public final AccelerateInterpolator interpolator;
    public final PointRadius pointA;
    public final PointRadius pointB;
    public final PointRadius pointC;

    /**
     * Sets only the targets; x and y move toward them in updateAnimation. Example with centerX
     * 100, centerY 50, itemStep 20, direction 0 and not closing: the first point targets (120, 30)
     * and the second targets (100, 50).
     */
    public final void layoutPoints(PointRadius pointRadius, PointRadius pointRadius2) {
        if (closing) {
            state = 2;
            if (direction == 0) {
                pointRadius.x1 = centerX - itemStep;
                int y1 = centerY;
                pointRadius.y1 = y1;
                pointRadius2.x1 = pointRadius.x1;
                pointRadius2.y1 = y1 + itemStep;
            } else {
                pointRadius.x1 = centerX + itemStep;
                int y1 = centerY;
                pointRadius.y1 = y1;
                pointRadius2.x1 = pointRadius.x1;
                pointRadius2.y1 = y1 + itemStep;
            }
        } else {
            state = 1;
            if (direction == 0) {
                pointRadius.x1 = centerX + itemStep;
                pointRadius.y1 = centerY - itemStep;
                pointRadius2.x1 = centerX;
                pointRadius2.y1 = centerY;
            } else {
                pointRadius.x1 = centerX - itemStep;
                pointRadius.y1 = centerY - itemStep;
                pointRadius2.x1 = centerX;
                pointRadius2.y1 = centerY;
            }
        }
        menu.invalidate();
    }

    public final void animateTo(boolean closing) {
        // If called while state is 4, targets are first recomputed from the old closing flag,
        // before the new flag is stored.
        if (this.state == 4) {
            ArrayList arrayList = points;
            layoutPoints((PointRadius)arrayList.get(1), (PointRadius)arrayList.get(2));
        }
        this.closing = closing;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        state = 4;
        updateAnimation();
    }

    public final void updateAnimation() {
        long lCurrentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        // Gives the fraction of duration elapsed, capped at 1; for example, 150 ms into 300 gives
        // 0.5. Because the division is in float, a duration of 0 gives Infinity (capped to 1), or
        // NaN when no time has passed.
        float min = Math.min((lCurrentAnimationTimeMillis - startTime) / (duration * 1.0f), 1.0f);
        float interpolation = interpolator.getInterpolation(min);
        ArrayList arrayList = points;
        // The constructor adds three points, but points is public, so the size is checked before
        // indices 1 and 2 are read.
        if (arrayList.size() >= 3) {
            PointRadius pointRadius = (PointRadius)arrayList.get(1);
            int ly = pointRadius.x;
            // Each step covers the eased fraction of the distance that remains from the current
            // position, not from a fixed start. For example, x 0 with target 100 at 0.5 gives 50,
            // and a later call at 0.6 gives 50 + 30 = 80; the int cast truncates.
            int i = (int) ((ly + (pointRadius.x1 - ly) * interpolation));
            int ly2 = pointRadius.y;
            pointRadius.x = i;
            pointRadius.y = (int) (ly2 + (pointRadius.y1 - ly2) * interpolation);
            PointRadius pointRadius2 = (PointRadius)arrayList.get(2);
            int ly3 = pointRadius2.x;
            pointRadius2.x = (int) (ly3 + (pointRadius2.x1 - ly3) * interpolation);
            int ly4 = pointRadius2.y;
            pointRadius2.y = (int) (ly4 + (pointRadius2.y1 - ly4) * interpolation);
            menu.invalidate();
            // When the elapsed time reaches duration, the fraction and the eased value are both 1,
            // so both points land exactly on their targets before layoutPoints replaces them.
            if (lCurrentAnimationTimeMillis - startTime >= duration) {
                layoutPoints(pointRadius, pointRadius2);
            }
        }
    }

    public void setDuration(int ms){
        this.duration=ms;
    }

    public OverflowAnimator(OverflowMenu menu) {
        this.duration = 300;
        this.state = 1;
        this.closing = false;
        // 0xFFFFFFFF is -1, so layoutPoints takes its non-zero-direction branches until direction
        // is set to 0.
        this.direction = 0xFFFFFFFF;
        this.menu = menu;
        this.interpolator = new AccelerateInterpolator();
        Resources resources = menu.getResources();
        // circleRadius and itemStep are static, so every new instance overwrites them with values
        // from its own menu's resources.
        this.circleRadius = resources.getDimension(R.dimen.os_overflowmenu_circle_radiu);
        // the spacing is truncated to whole pixels before the diameter is added
        itemStep = (int)((int) resources.getDimension(R.dimen.os_overflowmenu_circle_spacing) + 2.0f * this.circleRadius);
        this.pointA = new PointRadius();
        this.pointB = new PointRadius();
        this.pointC = new PointRadius();
        this.points = new ArrayList();
        this.points.add(pointA);
        this.points.add(pointB);
        this.points.add(pointC);
    }
}
