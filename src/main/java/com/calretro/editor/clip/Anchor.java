package com.calretro.editor.clip;

import android.graphics.RectF;

/**
 * The edges of the clip frame that a finger holds: one side, or the two sides of a corner.
 */
public enum Anchor {
    LEFT(true, false, false, false),
    TOP(false, true, false, false),
    RIGHT(false, false, true, false),
    BOTTOM(false, false, false, true),
    LEFT_TOP(true, true, false, false),
    RIGHT_TOP(false, true, true, false),
    LEFT_BOTTOM(true, false, false, true),
    RIGHT_BOTTOM(false, false, true, true);

    public final boolean left, top, right, bottom;

    Anchor(boolean left, boolean top, boolean right, boolean bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The edges within reach of (x, y), corners first; null when the point is near none of them.
     */
    public static Anchor at(RectF frame, float x, float y, float reach) {
        if (x < frame.left - reach || x > frame.right + reach || y < frame.top - reach || y > frame.bottom + reach) {
            return null;
        }
        boolean left = Math.abs(x - frame.left) <= reach;
        boolean right = !left && Math.abs(x - frame.right) <= reach;
        boolean top = Math.abs(y - frame.top) <= reach;
        boolean bottom = !top && Math.abs(y - frame.bottom) <= reach;
        for (Anchor anchor : values()) {
            if (anchor.left == left && anchor.top == top && anchor.right == right && anchor.bottom == bottom) {
                return anchor;
            }
        }
        return null;
    }

    /**
     * Moves the held edges by (dx, dy), inside bounds and never closer than minSize to the
     * opposite edge.
     */
    public void move(RectF bounds, RectF frame, float dx, float dy, float minSize) {
        if (left) {
            frame.left = Math.max(bounds.left, Math.min(frame.left + dx, frame.right - minSize));
        }
        if (right) {
            frame.right = Math.min(bounds.right, Math.max(frame.right + dx, frame.left + minSize));
        }
        if (top) {
            frame.top = Math.max(bounds.top, Math.min(frame.top + dy, frame.bottom - minSize));
        }
        if (bottom) {
            frame.bottom = Math.min(bounds.bottom, Math.max(frame.bottom + dy, frame.top + minSize));
        }
    }
}
