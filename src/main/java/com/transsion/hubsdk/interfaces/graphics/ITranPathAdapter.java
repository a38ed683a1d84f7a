/*
 * Declares a factory that builds a smooth capsule Path from float bounds, a radius and a
 * smoothness value, plus a no-argument boolean query.
 */
package com.transsion.hubsdk.interfaces.graphics;

import android.graphics.Path;

public interface ITranPathAdapter {
    Path getSmoothCapsule(float left, float top, float right, float bottom,
            float radius, float smoothness);
    boolean smoothCapsuleEnabled();
}
