/*
 * Declares the boolean query dalvavioCubicEdgeEnabled and a setter that writes a smooth rounded
 * rectangle into an Outline from int bounds, a float radius and an int type.
 */
package com.transsion.hubsdk.interfaces.graphics;

import android.graphics.Outline;

public interface ITranOutlineAdapter {
    boolean dalvavioCubicEdgeEnabled();

    void setSmoothRoundRect(Outline outline, int left, int top, int right, int bottom, float radius, int type);
}
