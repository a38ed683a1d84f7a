/*
 * Declares the lighting-manager contract. It covers registering config-change listeners, and
 * reading and writing the whole lighting config. It also covers per-effect configs keyed by two
 * ints and per-scene configs keyed by scene type. Other methods start, stop, trigger and preview
 * scenes, add and remove effects, and acquire and draw shared-memory buffers by buffer type. The
 * rest lock and unlock the lighting display, and query custom effects and the color and effect id
 * lists.
 */
package com.transsion.hubsdk.interfaces.lighting;

import android.os.Bundle;
import android.os.SharedMemory;

import com.transsion.hubsdk.api.lighting.LightingConfigChangeListener;
import com.transsion.hubsdk.api.lighting.TranEffectConfig;
import com.transsion.hubsdk.api.lighting.TranLightingConfig;
import com.transsion.hubsdk.api.lighting.TranSceneConfig;

import java.util.List;

public interface ITranLightingManagerAdapter {
    void registerConfigChangeListener(LightingConfigChangeListener lightupListener);

    void unregisterConfigChangeListener(LightingConfigChangeListener lightupListener);

    TranLightingConfig getLightingConfig();

    void setLightingConfig(TranLightingConfig config);

    void setEffectConfig(int effect, int config, TranEffectConfig effectConfig);

    TranEffectConfig getEffectConfig(int effect, int config);

    void setLedMusicPlay(boolean isPlay);

    /**
     * Takes the same int bufferType key that acquireBuffer uses to hand out a SharedMemory region.
     */
    void drawBuffer(int bufferType);

    SharedMemory acquireBuffer(int bufferType);

    boolean addEffect(int layerId, int type, int color, String mId);

    /**
     * Overload that takes an array of light ids and an interval in place of a single color, and
     * names the effect with a String id.
     */
    boolean addEffect(int[] lightsId, int interval, int layerId, int type, String effectId);

    boolean delEffect(int mId);

    void setSceneConfig(int sceneType, TranSceneConfig sceneConfig);

    TranSceneConfig getSceneConfig(int sceneType);

    void setSceneParam(int sceneType, Bundle logEvent);

    void startScene(int effect, int layerId, int type, int color, Bundle param);

    void stopScene(int sceneType);

    void previewEffectWithScene(int sceneType, int category, int layerId, int type, Bundle params);

    void previewOff();

    void previewOffWithScene(int types, Bundle params);

    void unlockEffect();

    void triggerScene(int type, int sceneId, int category, int layerId, Bundle param);

    /**
     * The lock call reports its result as a boolean and takes a type, while the unlock call
     * returns nothing and takes a reason code instead.
     */
    boolean lockLightingDisplay(int type);

    void unlockLightingDisplay(int reason);

    TranEffectConfig getCustomEffectById(int effectType);

    int[] getPendingCustomEffectList();

    void bindSceneWithCustomEffect(int[] effects, int event);

    List<TranEffectConfig> getAllCustomEffects();

    int[] getColorIds();

    int[] getEffectIdList();
}
