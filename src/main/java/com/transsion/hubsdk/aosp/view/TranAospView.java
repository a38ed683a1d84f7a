/*
 * Answers the per-view SDK calls on devices without the vendor renderer. Two queries read hidden
 * View state through TranDoorMan reflection, where a missing method or field, or a failed read,
 * turns into false instead of an exception. The system UI call goes straight to the window's decor
 * view. Every other call logs an error under TAG and returns zero, false, null or nothing. No
 * state is kept, so the calls may come in any order.
 */
package com.transsion.hubsdk.aosp.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import com.transsion.hubsdk.api.view.TranUnionRenderEffectProxy;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranViewAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Consumer;

/**
 * The per-view extras on AOSP. The view's display-list and key-listener state and the status bar
 * flags are the platform's own; the light source, shadow clipping, blur, noise, promoted layers,
 * HDR and union render effects exist only in the vendor's renderer, so those calls log and answer
 * that nothing is set.
 */
public class TranAospView implements ITranViewAdapter {
    /**
     * One tag for every unsupported call below, so this adapter's messages can be filtered
     * together.
     */
    private static final String TAG = "TranAospView";

    @Override
    public boolean isRecreateDisplayList(View view) {
        // Looked up on View and its superclasses at each call, not cached; a null Field is passed
        // on, and getFieldValue then returns null.
        Field field = TranDoorMan.getField(View.class, "mRecreateDisplayList");
        // Boolean.TRUE.equals turns a null value from a missing field or failed read into false,
        // so true comes only from a readable, set flag.
        return Boolean.TRUE.equals(TranDoorMan.getFieldValue(field, view));
    }

    @Override
    public boolean hasSetKeyListener(View view) {
        // Looked up with no parameter types; if the device lacks it, the null Method makes
        // invokeMethod return null too.
        Method getListenerInfo = TranDoorMan.getMethod(View.class, "getListenerInfo");
        Object listenerInfo = TranDoorMan.invokeMethod(getListenerInfo, view);
        // A null holder, whether the call failed or gave nothing back, counts as no key listener.
        if (listenerInfo == null) {
            return false;
        }
        // Looked up on the holder's runtime class, walking up its superclasses.
        Field field = TranDoorMan.getField(listenerInfo.getClass(), "mOnKeyListener");
        // Any non-null listener counts; a missing field or failed read gives null and so false.
        return TranDoorMan.getFieldValue(field, listenerInfo) != null;
    }

    /**
     * The value replaces the decor view's flags as a whole rather than being merged, so a caller
     * passes every bit it wants to keep.
     */
    @Override
    public void setSystemUiVisibility(Window window, int visibility) {
        // The STATUS_BAR_DISABLE_* values are the platform's own system UI visibility bits.
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    @Override
    public float getDefaultLightZWhenAttached(View view) {
        TranSdkLog.e(TAG, "getDefaultLightZWhenAttached not support");
        return 0;
    }

    @Override
    public void setHwuiLightSourceGeometry(View view, float lightCenterX, float lightCenterY, float lightRadius,
                                           float lightDepth) {
        TranSdkLog.e(TAG, "setHwuiLightSourceGeometry not support");
    }

    @Override
    public void clearHwuiLightSourceGeometry(View view) {
        TranSdkLog.e(TAG, "clearHwuiLightSourceGeometry not support");
    }

    @Override
    public void setMaterialNoise(View view, Bitmap bitmap) {
        TranSdkLog.e(TAG, "setMaterialNoise not support");
    }

    /**
     * False tells the caller no layer was promoted, whatever enable was.
     */
    @Override
    public boolean setPromoteLayerEnabled(View view, boolean enable) {
        TranSdkLog.e(TAG, "setPromoteLayerEnabled not support");
        return false;
    }

    @Override
    public long getRecordingFrameCount(View view) {
        TranSdkLog.e(TAG, "getRecordingFrameCount not support");
        return 0;
    }

    /**
     * Nothing is stored, so after setLocalLightSourceTranslation(view, 5, 5) the getters below
     * still answer 0 and 0.
     */
    @Override
    public void setLocalLightSourceTranslation(View view, float deltaX, float deltaY) {
        TranSdkLog.e(TAG, "setLocalLightSourceTranslation not support");
    }

    @Override
    public float getLocalLightSourceTranslationX(View view) {
        TranSdkLog.e(TAG, "getLocalLightSourceTranslationX not support");
        return 0;
    }

    @Override
    public float getLocalLightSourceTranslationY(View view) {
        TranSdkLog.e(TAG, "getLocalLightSourceTranslationY not support");
        return 0;
    }

    @Override
    public boolean getLocalLightSourceTranslationEnabled(View view) {
        TranSdkLog.e(TAG, "getLocalLightSourceTranslationEnabled not support");
        return false;
    }

    @Override
    public void setLocalLightSourceTranslationEnabled(View view, boolean enabled) {
        TranSdkLog.e(TAG, "setLocalLightSourceTranslationEnabled not support");
    }

    @Override
    public boolean getForceClipOutShadow(View view) {
        TranSdkLog.e(TAG, "getForceClipOutShadow not support");
        return false;
    }

    @Override
    public void setForceClipOutShadow(View view, boolean forceClipOutShadow) {
        TranSdkLog.e(TAG, "setForceClipOutShadow not support");
    }

    /**
     * Both overloads answer false, so the caller learns no blur was applied; colorHint in the
     * other is ignored.
     */
    @Override
    public boolean enableBackdropBlurFilter(View view, boolean enable, float blurRadius) {
        TranSdkLog.e(TAG, "enableBackdropBlurFilter not support");
        return false;
    }

    @Override
    public boolean enableBackdropBlurFilter(View view, boolean enable, float blurRadius, int colorHint) {
        TranSdkLog.e(TAG, "enableBackdropBlurFilter not support");
        return false;
    }

    /**
     * The listener is not kept and so is never called; false says so.
     */
    @Override
    public boolean setOnUnionRenderFrameAvailableListener(View view, Consumer<View> listener) {
        TranSdkLog.e(TAG, "setOnUnionRenderFrameAvailableListener not support");
        return false;
    }

    @Override
    public void setUnionRenderEffect(View view, TranUnionRenderEffectProxy effect) {
        TranSdkLog.e(TAG, "setUnionRenderEffect not support");
    }

    @Override
    public void clearUnionRenderEffect(View view) {
        TranSdkLog.e(TAG, "clearUnionRenderEffect not support");
    }

    /**
     * Null means no effect is set, even after setUnionRenderEffect, which keeps nothing.
     */
    @Override
    public TranUnionRenderEffectProxy getUnionRenderEffect(View view) {
        TranSdkLog.e(TAG, "getUnionRenderEffect not support");
        return null;
    }

    @Override
    public boolean forceRenderSdrUnderHdr(View view, boolean force) {
        TranSdkLog.e(TAG, "forceRenderSdrUnderHdr not support");
        return false;
    }
}
