/*
 * Implements the union render effect adapter for the AOSP view layer without applying any effect:
 * each overridden method writes one error-level log entry naming itself as unsupported and then
 * returns. The class holds no state besides its log tag, so calls may arrive in any order and
 * enable/disable pairs leave nothing behind. Every boolean query answers false and getRealObject
 * answers null, so callers reading state back see each effect as off and must cope with a null
 * wrapper.
 */
package com.transsion.hubsdk.aosp.view;

import android.graphics.Bitmap;

import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranUnionRenderEffectAdapter;
import com.transsion.hubsdk.view.TranUnionRenderEffect;

public class TranAospUnionRenderEffect implements ITranUnionRenderEffectAdapter {
    /**
     * Every log entry from this class uses this tag, so filtering logs by the class name instead
     * will not find them.
     */
    private static final String TAG = "TranAospView";

    /**
     * All six color arguments are ignored, so there are no value ranges to check and no exceptions
     * for unusual inputs.
     */
    @Override
    public void enableBlendColorDark(int blendColorValue, int blendModeValue, int blendStartRatio, int blendStopRatio,
                                     int rotateDegree, int alpha) {
        TranSdkLog.e(TAG, "enableBlendColorDark not support");
    }

    @Override
    public void enableBlendColorLight(int blendColorValue, int blendModeValue, int blendStartRatio, int blendStopRatio,
                                      int rotateDegree, int alpha) {
        TranSdkLog.e(TAG, "enableBlendColorLight not support");
    }

    /**
     * None of the nine parameters is read or validated, so inverted start/end pairs or alpha
     * values outside 0..255 are accepted silently apart from the log entry.
     */
    @Override
    public void enableDynamicBlendColorDark(int color, int blendModeValue, int start1, int start2, int end1,
                                            int end2, int alpha1, int alpha2, int dynamicRange) {
        TranSdkLog.e(TAG, "enableDynamicBlendColorDark not support");
    }

    @Override
    public void enableDynamicBlendColorLight(int color, int blendModeValue, int start1, int start2, int end1,
                                             int end2, int alpha1, int alpha2, int dynamicRange) {
        TranSdkLog.e(TAG, "enableDynamicBlendColorLight not support");
    }

    /**
     * This overload logs the same text as the int-argument version above, so the log does not show
     * which overload was called; blendColor is never dereferenced, so null is accepted.
     */
    @Override
    public void enableBlendColorDark(TranUnionRenderEffect.TranBlendColor blendColor) {
        TranSdkLog.e(TAG, "enableBlendColorDark not support");
    }

    @Override
    public void enableBlendColorLight(TranUnionRenderEffect.TranBlendColor blendColor) {
        TranSdkLog.e(TAG, "enableBlendColorLight not support");
    }

    @Override
    public void disableBlendColorDark() {
        TranSdkLog.e(TAG, "disableBlendColorDark not support");
    }

    @Override
    public void disableBlendColorLight() {
        TranSdkLog.e(TAG, "disableBlendColorLight not support");
    }

    @Override
    public void enableRoundCorner(float radiusPixels, boolean showBorder, float borderWidthPixels) {
        TranSdkLog.e(TAG, "enableRoundCorner not support");
    }

    @Override
    public void disableRoundCorner() {
        TranSdkLog.e(TAG, "disableRoundCorner not support");
    }

    /**
     * The bitmap is neither read nor stored, so null is accepted and the caller keeps full
     * ownership of it, including recycling.
     */
    @Override
    public void enableStaticBlur(Bitmap backgroundBlurBitmap, boolean allowAnyFrame, float endBlurRadiusInDp) {
        TranSdkLog.e(TAG, "enableStaticBlur not support");
    }

    @Override
    public void disableStaticBlur() {
        TranSdkLog.e(TAG, "disableStaticBlur not support");
    }

    /**
     * No mode is recorded, so later calls behave the same whatever apiMode was passed.
     */
    @Override
    public void setApiMode(int apiMode) {
        TranSdkLog.e(TAG, "setApiMode not support");
    }

    @Override
    public void enableMirrorScale(float mirrorScale) {
        TranSdkLog.e(TAG, "enableMirrorScale not support");
    }

    @Override
    public void disableMirrorScale() {
        TranSdkLog.e(TAG, "disableMirrorScale not support");
    }

    @Override
    public void enableUnionBlur() {
        TranSdkLog.e(TAG, "enableUnionBlur not support");
    }

    @Override
    public void disableUnionBlur() {
        TranSdkLog.e(TAG, "disableUnionBlur not support");
    }

    @Override
    public void enableBackdropBlur() {
        TranSdkLog.e(TAG, "enableBackdropBlur not support");
    }

    @Override
    public void disableBackdropBlur() {
        TranSdkLog.e(TAG, "disableBackdropBlur not support");
    }

    /**
     * Returns false even right after enableUnionBlur, because the enable call stores nothing;
     * isBackdropBlur and isStaticBlur below follow the same pattern.
     */
    @Override
    public boolean isUnionBlur() {
        TranSdkLog.e(TAG, "isUnionBlur not support");
        return false;
    }

    @Override
    public boolean isBackdropBlur() {
        TranSdkLog.e(TAG, "isBackdropBlur not support");
        return false;
    }

    @Override
    public boolean isStaticBlur() {
        TranSdkLog.e(TAG, "isStaticBlur not support");
        return false;
    }

    @Override
    public void enableCrossWindowBlur() {
        TranSdkLog.e(TAG, "enableCrossWindowBlur not support");
    }

    @Override
    public void disableCrossWindowBlur() {
        TranSdkLog.e(TAG, "disableCrossWindowBlur not support");
    }

    @Override
    public void setOffscreenRenderingOptimization(boolean enable) {
        TranSdkLog.e(TAG, "setOffscreenRenderingOptimization not support");
    }

    /**
     * The parameter is typed Object and is never cast or inspected, so any type, or null, gets
     * through without a ClassCastException.
     */
    @Override
    public void setCustomBlender(Object blender) {
        TranSdkLog.e(TAG, "setCustomBlender not support");
    }

    @Override
    public void enableGlobalBlurRadius(float globalBlurRadius) {
        TranSdkLog.e(TAG, "enableGlobalBlurRadius not support");
    }

    @Override
    public void disableGlobalBlurRadius() {
        TranSdkLog.e(TAG, "disableGlobalBlurRadius not support");
    }

    @Override
    public void enableMaxCrossFadeRadius(float maxCrossFadeRadius) {
        TranSdkLog.e(TAG, "enableMaxCrossFadeRadius not support");
    }

    @Override
    public void disableMaxCrossFadeRadius() {
        TranSdkLog.e(TAG, "disableMaxCrossFadeRadius not support");
    }

    /**
     * Returns the same constant false as the other queries, whatever calls came before.
     */
    @Override
    public boolean requiresNoEffect() {
        TranSdkLog.e(TAG, "requiresNoEffect not support");
        return false;
    }

    @Override
    public void enableLocalBlurRadius(float localBlurRadius) {
        TranSdkLog.e(TAG, "enableLocalBlurRadius not support");
    }

    @Override
    public void disableLocalBlurRadius() {
        TranSdkLog.e(TAG, "disableLocalBlurRadius not support");
    }

    @Override
    public void setRequestWindowType(int type) {
        TranSdkLog.e(TAG, "setRequestWindowType not support");
    }

    /**
     * Answers false for every frameSpacing, including zero or negative values, so a caller that
     * reads the result as acceptance always sees the request declined.
     */
    @Override
    public boolean requestFrameSpacing(int frameSpacing) {
        TranSdkLog.e(TAG, "requestFrameSpacing not support");
        return false;
    }

    @Override
    public void enableAutoInvalidateWhenCrossWindowUpdate() {
        TranSdkLog.e(TAG, "enableAutoInvalidateWhenCrossWindowUpdate not support");
    }

    /**
     * Stays false even after enableAutoInvalidateWhenCrossWindowUpdate, since neither the enable
     * nor the disable call keeps a flag.
     */
    @Override
    public boolean isAutoInvalidate() {
        TranSdkLog.e(TAG, "isAutoInvalidate not support");
        return false;
    }

    @Override
    public void disableAutoInvalidateWhenCrossWindowUpdate() {
        TranSdkLog.e(TAG, "disableAutoInvalidateWhenCrossWindowUpdate not support");
    }

    /**
     * The algorithm id is not checked against any set of values, so unknown ids produce the same
     * single log entry as known ones.
     */
    @Override
    public void setBlurAlgorithm(int blurAlgorithm) {
        TranSdkLog.e(TAG, "setBlurAlgorithm not support");
    }

    /**
     * Always returns null, so callers must null-check the result before dereferencing it or they
     * will get a NullPointerException.
     */
    @Override
    public TranUnionRenderEffect getRealObject() {
        TranSdkLog.e(TAG, "getRealObject not support");
        return null;
    }
}
