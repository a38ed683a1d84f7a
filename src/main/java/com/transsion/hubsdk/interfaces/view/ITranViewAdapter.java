/*
 * Declares per-View rendering operations that implementations carry out on a given View. They
 * cover hardware light source geometry and local light translation, material noise from a Bitmap,
 * layer promotion, shadow clipping, backdrop blur, and a union render effect with a frame
 * listener. There are also queries for recording frame counts, key listener presence and display
 * list recreation, plus one Window-level system UI visibility setter. The interface only fixes
 * signatures, so no call order or shared state is implied here.
 */
package com.transsion.hubsdk.interfaces.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import com.transsion.hubsdk.api.view.TranUnionRenderEffectProxy;

import java.util.function.Consumer;

public interface ITranViewAdapter {
    float getDefaultLightZWhenAttached(View view);

    void setHwuiLightSourceGeometry(View view, float lightCenterX, float lightCenterY, float lightRadius, float lightDepth);

    void clearHwuiLightSourceGeometry(View view);

    void setMaterialNoise(View view, Bitmap bitmap);

    boolean setPromoteLayerEnabled(View view, boolean enable);

    long getRecordingFrameCount(View view);

    void setLocalLightSourceTranslation(View view, float deltaX, float deltaY);

    float getLocalLightSourceTranslationX(View view);

    float getLocalLightSourceTranslationY(View view);

    boolean getLocalLightSourceTranslationEnabled(View view);

    void setLocalLightSourceTranslationEnabled(View view, boolean enabled);

    boolean hasSetKeyListener(View view);

    boolean getForceClipOutShadow(View view);

    void setForceClipOutShadow(View view, boolean forceClipOutShadow);

    boolean isRecreateDisplayList(View view);

    boolean enableBackdropBlurFilter(View view, boolean enable, float blurRadius);

    /**
     * Overload of the previous method that also passes an int colorHint.
     */
    boolean enableBackdropBlurFilter(View view, boolean enable, float blurRadius, int colorHint);

    /**
     * The Consumer receives a View; the boolean result reports what the implementation returns for
     * the registration.
     */
    boolean setOnUnionRenderFrameAvailableListener(View view, Consumer<View> listener);

    void setUnionRenderEffect(View view, TranUnionRenderEffectProxy effect);

    void clearUnionRenderEffect(View view);

    TranUnionRenderEffectProxy getUnionRenderEffect(View view);

    void setSystemUiVisibility(Window window, int visibility);

    boolean forceRenderSdrUnderHdr(View view, boolean force);
}
