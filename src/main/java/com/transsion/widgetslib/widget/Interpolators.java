/*
 * Shared path interpolators, each a cubic Bezier from (0,0) to (1,1) with control points (0.2,0)
 * and (0.1,1), giving a fast start and a long settle.
 */
package com.transsion.widgetslib.widget;

import android.view.animation.PathInterpolator;

public abstract class Interpolators {
    public static final PathInterpolator standardInterpolator;

    public static final PathInterpolator emphasizedInterpolator;

    static {
        standardInterpolator = new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        emphasizedInterpolator = new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
    }
}
