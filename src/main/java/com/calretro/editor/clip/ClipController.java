/*
 * Keeps the crop frame's geometry for the clip editor in several RectF fields and a shared Matrix.
 * resetFrame sizes the frame to a rectangle's rotated bounding box, and setWindowSize sets the
 * window bounds and centres the frame in the upper window area. resetFrame reads boundsFrame,
 * which only setWindowSize fills, so calling setWindowSize first gives it real bounds. Both
 * methods copy frame into targetFrame, so the two match after either call.
 */
package com.calretro.editor.clip;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import geometry.RectMath;

public final class ClipController {
    public ClipSettings settings;
    public final RectF frame = new RectF();
    public final RectF baseFrame = new RectF();
    public final RectF targetFrame = new RectF();
    public final RectF winFrame = new RectF();
    public final RectF boundsFrame = new RectF();
    public boolean clipping = false;
    public boolean frameChanged = true;
    public boolean pending = false;
    public final Matrix matrix = new Matrix();

    public ClipController() {
        new Path();
    }

    public final ClipSettings getSettings() {
        if (this.settings == null) {
            this.settings = new ClipStyle();
        }
        return this.settings;
    }

    /**
     * Rotating around the centre and mapping the rectangle gives its axis-aligned bounding box;
     * for example, a 100x50 rectangle rotated by 90 degrees yields a 50x100 frame placed at the
     * origin.
     */
    public final void resetFrame(RectF rect, float rotation) {
        RectF rotated = new RectF();
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        this.matrix.setRotate(rotation, centerX, centerY);
        this.matrix.mapRect(rotated, rect);
        float width = rotated.width();
        float height = rotated.height();
        this.frameChanged = true;
        this.frame.set(0.0f, 0.0f, width, height);
        // The cast requires settings to be a ClipStyle, which getSettings creates when none was
        // set.
        float margin = ((ClipStyle) getSettings()).clipMargin;
        RectMath.fitInside(this.boundsFrame, this.frame, margin);
        this.targetFrame.set(this.frame);
    }

    public final void setWindowSize(float width, float height) {
        this.boundsFrame.set(0.0f, 0.0f, width, height);
        // Only the top 80 percent of the height is used; a 1000x2000 window gives a winFrame of
        // 1000x1600 centred at (500, 800).
        this.winFrame.set(0.0f, 0.0f, width, 0.8f * height);
        // An empty frame is left where it is; otherwise it is shifted so that its centre lands on
        // winFrame's centre.
        if (!this.frame.isEmpty()) {
            float fCenterX = this.winFrame.centerX() - this.frame.centerX();
            float fCenterY = this.winFrame.centerY() - this.frame.centerY();
            Matrix matrix = RectMath.matrix;
            this.frame.offset(fCenterX, fCenterY);
            this.targetFrame.set(this.frame);
        }
    }
}
