/*
 * Declares one hook that applies a render effect, passed untyped as Object, to a Paint.
 */
package com.transsion.hubsdk.interfaces.graphics;

import android.graphics.Paint;

public interface ITranPaintAdapter {
    void setUnionRenderEffect(Paint paint, Object renderEffect);
}
