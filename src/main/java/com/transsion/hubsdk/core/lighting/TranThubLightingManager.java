/*
 * Wraps the system lighting service's binder interface behind the SDK's lighting adapter. The
 * constructor looks the service up once and every public call is forwarded through it. When the
 * binder is absent, each call returns false or null, or does nothing. The converters copy the
 * service's lighting, scene and effect configs into the SDK's own types in both directions, one
 * copier per type and direction. Config-change listeners are wrapped in binder stubs kept in a
 * shared map guarded by this instance's lock, and the death recipient reads that map to tell every
 * registered listener when the service process dies.
 */
package com.transsion.hubsdk.core.lighting;

import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.util.SparseArray;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.hubsdk.api.lighting.LightingConfigChangeListener;
import com.transsion.hubsdk.api.lighting.TranEffectConfig;
import com.transsion.hubsdk.api.lighting.TranLightingConfig;
import com.transsion.hubsdk.api.lighting.TranSceneConfig;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.lighting.ITranLightingManagerAdapter;
import com.transsion.hubsdk.lighting.ITranLightingConfigChangeListener;
import com.transsion.hubsdk.lighting.ITranLightingManager;
import com.transsion.hubsdk.lighting.TranSharedBufferHandle;
import com.transsion.hubsdk.transs.TranSystemServerServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranThubLightingManager implements ITranLightingManagerAdapter {
    private static final String TAG = "TranThubLightingManager";
    /**
     * Raw service binder, kept so the death recipient can be linked to it; null when the service
     * lookup found nothing.
     */
    private IBinder mBinder;
    /**
     * Proxy built from mBinder; every forwarding method checks it for null before calling and
     * otherwise returns its default.
     */
    private ITranLightingManager mService;
    /**
     * Static, so one token object is shared by every instance in the process; it is passed to
     * lockLightingDisplay and startScene, but not to the unlock or stop calls.
     */
    private static IBinder mToken = new Binder();

    // 监听器映射表，用于管理监听器与AIDL回调的映射关系
    private final Map<LightingConfigChangeListener, ITranLightingConfigChangeListener> mListenerMap =
            new HashMap<>();

    // Death Recipient，用于监听服务进程死亡
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Runs on a binder thread when the service process dies; the listener map is not
            // cleared here, so listeners stay registered in it.
            TranSdkLog.e(TAG, "ITranLightingManager binder died, notifying listeners");
            // 通知所有监听器服务已死亡
            List<LightingConfigChangeListener> listeners;
            // Copies the keys under the lock, then calls listeners outside it, so a listener that
            // registers or unregisters from onServiceDied can neither deadlock nor disturb the
            // iteration.
            synchronized (TranThubLightingManager.this) {
                listeners = new ArrayList<>(mListenerMap.keySet());
            }
            for (LightingConfigChangeListener listener : listeners) {
                // Each listener is guarded on its own, so one throwing listener does not stop the
                // rest from being told.
                try {
                    listener.onServiceDied();
                } catch (Exception e) {
                    TranSdkLog.e(TAG, "Error notifying listener on service death", e);
                }
            }
        }
    };

    /**
     * The service is looked up once here; no later call retries the lookup, so an instance created
     * before the service exists stays without a service for its whole life.
     */
    public TranThubLightingManager() {

        mBinder = TranSystemServerServiceManager.getServiceIBinder("tran_lighting");
        mService = ITranLightingManager.Stub.asInterface(mBinder);

        // 注册死亡监听，用于在服务进程死亡时通知所有监听器
        if (mBinder != null) {
            try {
                // Linking with flags 0 makes the death recipient fire once when the service
                // process goes away; a failure here is only logged and the instance stays usable.
                mBinder.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                TranSdkLog.e(TAG, "Unable to register DeathRecipient for: " + mService, e);
            }
        }
    }


    /**
     * Returns null when there is no service, when the service gives no handle or descriptor, or on
     * SDK levels below TIRAMISU, where the descriptor is not wrapped at all.
     */
    @Override
    public SharedMemory acquireBuffer(int screenTarget) {
        SharedMemory sharedMemory = null;
        try {
            if (mService != null) {
                TranSharedBufferHandle handle = mService.acquireBuffer(screenTarget);
                if (handle != null && handle.mPfd != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        sharedMemory = SharedMemory.fromFileDescriptor(handle.mPfd);
                    }
                }
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getCustomEffectById: " + e);
            // rethrowFromSystemServer turns the checked RemoteException into an unchecked
            // exception; the throw keyword only tells the compiler this branch does not fall
            // through.
            throw e.rethrowFromSystemServer();
        }
        return sharedMemory;
    }

    /**
     * The whole int array goes across the binder together with the offset and length values, which
     * are passed on unchanged and not checked here.
     */
    @Override
    public boolean addEffect(int[] data, int from, int int64BitLen, int dataLen, String userName) {
        try {
            if (mService != null) {
                return mService.addEffect(data, from, int64BitLen, dataLen, userName);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "addEffect: " + e);
            throw e.rethrowFromSystemServer();
        }
        // Reached only when mService is null, so false can mean either that the service refused
        // the effect or that there is no service.
        return false;
    }

    @Override
    public void bindSceneWithCustomEffect(int[] effectIds, int sceneId) {
        try {
            if (mService != null) {
                mService.bindSceneWithCustomEffect(effectIds, sceneId);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "bindSceneWithCustomEffect: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public boolean delEffect(int id) {
        try {
            if (mService != null) {
                return mService.delEffect(id);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "delEffect: " + e);
            throw e.rethrowFromSystemServer();
        }
        return false;
    }

    @Override
    public void drawBuffer(int bufferByteSize) {
        try {
            if (mService != null) {
                mService.drawBuffer(bufferByteSize);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getCustomEffectById: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    /**
     * Each service effect is converted into the SDK type and any entry that comes back null is
     * left out. An empty result is reported as null, the same as when the service itself returns
     * null. For example, a service list of [e1, null] gives [c1], while an empty service list
     * gives null.
     */
    @Override
    public List<TranEffectConfig> getAllCustomEffects() {
        try {
            if (mService != null) {
                List<TranEffectConfig> transEffectList = null;
                List<com.transsion.hubsdk.lighting.TranEffectConfig> effectList =
                        mService.getAllCustomEffects();
                if (effectList != null) {
                    transEffectList = new ArrayList<>();
                    for (com.transsion.hubsdk.lighting.TranEffectConfig effect : effectList) {
                        TranEffectConfig transEffectConfig = convertEffect(effect);
                        if (transEffectConfig != null) {
                            transEffectList.add(transEffectConfig);
                        }
                    }
                    // Empty is turned into null here, so callers never see an empty list and only
                    // need to test for null.
                    if (transEffectList.isEmpty()) {
                        transEffectList = null;
                    }
                }
                return transEffectList;
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getAllCustomEffects: " + e);
            throw e.rethrowFromSystemServer();
        }
        return null;
    }

    @Override
    public int[] getColorIds() {
        try {
            if (mService != null) {
                return mService.getColorIds();
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getColorIds: " + e);
            throw e.rethrowFromSystemServer();
        }
        return null;
    }

    /**
     * convertEffect returns null for a null service result, so an unknown id and a missing service
     * both come back as null.
     */
    @Override
    public TranEffectConfig getCustomEffectById(int id) {
        try {
            if (mService != null) {
                com.transsion.hubsdk.lighting.TranEffectConfig effect = mService.getCustomEffectById(id);
                return convertEffect(effect);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getCustomEffectById: " + e);
            throw e.rethrowFromSystemServer();
        }
        return null;
    }

    @Override
    public TranEffectConfig getEffectConfig(int sceneId, int effectId) {
        try {
            if (mService != null) {
                com.transsion.hubsdk.lighting.TranEffectConfig effect =
                        mService.getEffectConfig(sceneId, effectId);
                return convertEffect(effect);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getEffectConfig: " + e);
            throw e.rethrowFromSystemServer();
        }
        return null;
    }

    @Override
    public int[] getEffectIdList() {
        try {
            if (mService != null) {
                return mService.getEffectIdList();
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getEffectIdList: " + e);
            throw e.rethrowFromSystemServer();
        }
        return null;
    }

    /**
     * The whole config tree is converted, scenes and their effects included, on every call;
     * nothing is cached between calls.
     */
    @Override
    public TranLightingConfig getLightingConfig() {
        try {
            if (mService != null) {
                return convertLighting(mService.getLightingConfig());
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getLightingConfig: " + e);
            throw e.rethrowFromSystemServer();
        }
        return null;
    }

    @Override
    public int[] getPendingCustomEffectList() {
        try {
            if (mService != null) {
                return mService.getPendingCustomEffectList();
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getAllCustomEffects: " + e);
            throw e.rethrowFromSystemServer();
        }
        return null;
    }

    @Override
    public TranSceneConfig getSceneConfig(int id) {
        try {
            if (mService != null) {
                com.transsion.hubsdk.lighting.TranSceneConfig scene =
                        mService.getSceneConfig(id);
                return convertScene(scene);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getSceneConfig: " + e);
            throw e.rethrowFromSystemServer();
        }
        return null;
    }

    /**
     * Passes the shared static token with the lock request; unlockLightingDisplay sends only the
     * screen target.
     */
    @Override
    public boolean lockLightingDisplay(int screenTarget) {
        try {
            if (mService != null) {
                return mService.lockLightingDisplay(screenTarget, mToken);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getCustomEffectById: " + e);
            throw e.rethrowFromSystemServer();
        }
        return false;
    }

    /**
     * The Bundle is forwarded as given; no copy or null check is made here.
     */
    @Override
    public void previewEffectWithScene(
            int sceneId, int effectId, int velocity, int flow, Bundle bundle) {
        try {
            if (mService != null) {
                mService.previewEffectWithScene(sceneId, effectId, velocity, flow, bundle);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "startEffect: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public void previewOff() {
        try {
            if (mService != null) {
                mService.previewOff();
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "startEffect: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public void previewOffWithScene(int sceneId, Bundle bundle) {
        try {
            if (mService != null) {
                mService.previewOffWithScene(sceneId, bundle);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "startEffect: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    /**
     * Null listeners and a missing service are ignored with a warning, and the call returns
     * without throwing in both cases.
     */
    @Override
    public void registerConfigChangeListener(LightingConfigChangeListener listener) {
        if (listener == null) {
            TranSdkLog.w(TAG, "registerConfigChangeListener: listener is null");
            return;
        }
        if (mService == null) {
            TranSdkLog.w(TAG, "registerConfigChangeListener: service is null");
            return;
        }
        // The stub is built before taking the lock, so a duplicate call still builds one, which is
        // then dropped without ever reaching the service.
        ConfigChangeListenerStub aidlListener = new ConfigChangeListenerStub(listener);
        synchronized (this) {
            // Only the listener's own equals and hashCode decide what counts as a duplicate, so
            // the same listener cannot be registered twice.
            if (mListenerMap.containsKey(listener)) {
                TranSdkLog.w(TAG, "registerConfigChangeListener: listener already registered");
                return ;
            }
            // The entry goes into the map before the remote call, so a service death during
            // registration still reaches this listener through the death recipient.
            mListenerMap.put(listener, aidlListener);
        }
        try {
            mService.registerConfigChangeListener(aidlListener);
            TranSdkLog.d(TAG, "registerConfigChangeListener: success");
        } catch (RemoteException e) {
            CommonUtils.logRemoteError("registerConfigChangeListener: ", e, TAG);
            // If the remote call fails, the entry is taken back out so the map only holds
            // listeners the service accepted, and then the error is rethrown.
            synchronized (this) {
                mListenerMap.remove(listener);
            }
            throw e.rethrowFromSystemServer();
        }
    }

    /**
     * The SDK config is copied into the service type first; a null config is logged and dropped
     * without contacting the service.
     */
    @Override
    public void setEffectConfig(int sceneId, int effectId, TranEffectConfig config) {
        try {
            if (mService != null) {
                // convertToCommonEffect passes the extra Bundle by reference rather than copying
                // it, unlike the read direction.
                com.transsion.hubsdk.lighting.TranEffectConfig effectConfig = convertToCommonEffect(config);
                if (effectConfig == null) {
                    TranSdkLog.w(TAG, "setEffectConfig: config is null");
                    return;
                }
                mService.setEffectConfig(sceneId, effectId, effectConfig);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "setEffectConfig: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public void setLedMusicPlay(boolean enable) {
        try {
            if (mService != null) {
                mService.setLedMusicPlay(enable);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "setLedMusicPlay: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    /**
     * Only top-level fields are sent, because convertToCommonLighting passes null for the scene
     * map; scenes are updated through setSceneConfig.
     */
    @Override
    public void setLightingConfig(TranLightingConfig config) {
        try {
            if (mService != null) {
                com.transsion.hubsdk.lighting.TranLightingConfig lightingConfig = convertToCommonLighting(config);
                if (lightingConfig == null) {
                    TranSdkLog.w(TAG, "setConfig: config is null");
                    return;
                }
                mService.setLightingConfig(lightingConfig);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "setConfig: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    /**
     * The scene is sent without its supported-effect map, because convertToCommonScene passes null
     * for it.
     */
    @Override
    public void setSceneConfig(int sceneId, TranSceneConfig sceneConfig) {
        try {
            if (mService != null) {
                com.transsion.hubsdk.lighting.TranSceneConfig scene = convertToCommonScene(sceneConfig);
                if (scene == null) {
                    TranSdkLog.w(TAG, "setSceneConfig: config is null");
                    return;
                }
                mService.setSceneConfig(sceneId, scene);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "setEffectConfig: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public void setSceneParam(int scene, Bundle bundle) {
        try {
            if (mService != null) {
                mService.setSceneParam(scene, bundle);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "setSceneParam: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    /**
     * Scene start carries the shared static token, while triggerScene and the preview calls do
     * not.
     */
    @Override
    public void startScene(int scene, int effectId, int velocity, int flow, Bundle bundle) {
        try {
            if (mService != null) {
                mService.startScene(scene, effectId, velocity, flow, bundle, mToken);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "startEffect: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public void stopScene(int scene) {
        try {
            if (mService != null) {
                mService.stopScene(scene);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "stopEffect: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public void triggerScene(int scene, int effectId, int velocity, int flow, Bundle bundle) {
        try {
            if (mService != null) {
                mService.triggerScene(scene, effectId, velocity, flow, bundle);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "setSceneParam: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public void unlockEffect() {
        try {
            if (mService != null) {
                mService.unlockEffect();
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "unlockEffect: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public void unlockLightingDisplay(int screenTarget) {
        try {
            if (mService != null) {
                mService.unlockLightingDisplay(screenTarget);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "getCustomEffectById: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    /**
     * Mirrors registration: null listeners and a missing service are ignored, and a listener that
     * was never registered only logs a warning.
     */
    @Override
    public void unregisterConfigChangeListener(LightingConfigChangeListener listener) {
        if (listener == null) {
            TranSdkLog.w(TAG, "unregisterConfigChangeListener: listener is null");
            return;
        }
        if (mService == null) {
            TranSdkLog.w(TAG, "unregisterConfigChangeListener: service is null");
            return;
        }
        ITranLightingConfigChangeListener aidlListener;
        synchronized (this) {
            // The mapping is removed before the remote call and is not put back on failure, so
            // after a RemoteException the listener is gone from the map even if the service still
            // holds the stub.
            aidlListener = mListenerMap.remove(listener);
        }
        if (aidlListener == null) {
            TranSdkLog.w(TAG, "unregisterConfigChangeListener: listener not found");
            return;
        }
        try {
            // The same stub object that was registered is passed back, which is why the map keeps
            // the stub and not only the listener.
            mService.unregisterConfigChangeListener(aidlListener);
            TranSdkLog.d(TAG, "unregisterConfigChangeListener: success");
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "unregisterConfigChangeListener: " + e);
            throw e.rethrowFromSystemServer();
        }
    }

    /**
     * This overload sends no int array and is routed to the service's addEffect2 call, with the
     * other arguments passed through unchanged.
     */
    @Override
    public boolean addEffect(int from, int int64BitLen, int dataLen, String userName) {
        try {
            if (mService != null) {
                return mService.addEffect2(from, int64BitLen, dataLen, userName);
            }
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "addEffect2: " + e);
            throw e.rethrowFromSystemServer();
        }
        return false;
    }

    /**
     * Copies a service effect into the SDK type: the constructor fields first, then the optional
     * setter fields. It returns null only for null input.
     */
    private TranEffectConfig convertEffect(
            com.transsion.hubsdk.lighting.TranEffectConfig effectConfig) {
        if (effectConfig == null) {
            return null;
        }
        // The extra Bundle is shallow-copied with new Bundle, so adding or removing keys on the
        // result does not change the service object's Bundle.
        Bundle extraData = effectConfig.getExtraData() != null
                ? new Bundle(effectConfig.getExtraData())
                : null;
        TranEffectConfig transEffectConfig = new TranEffectConfig(effectConfig.getEffectId(),
                effectConfig.getColor(), effectConfig.isSupportColor(),
                effectConfig.getEffectParameter(), effectConfig.isUnlocked(),
                effectConfig.isHidden(), effectConfig.isPrebuilt(), effectConfig.getCreatedTime(),
                extraData);
        transEffectConfig.setCustomFilePath(effectConfig.getCustomFilePath());
        transEffectConfig.setPlayTime(effectConfig.getPlayTime());
        transEffectConfig.setType(effectConfig.getType());
        transEffectConfig.setPara(effectConfig.getPara());
        transEffectConfig.setPara1(effectConfig.getPara1());
        transEffectConfig.setPara2(effectConfig.getPara2());
        transEffectConfig.setPara3(effectConfig.getPara3());
        return transEffectConfig;
    }

    /**
     * Copies a service scene into the SDK type. The supported-effect map is rebuilt entry by
     * entry, and the extra Bundle is copied.
     */
    private TranSceneConfig convertScene(
            com.transsion.hubsdk.lighting.TranSceneConfig sceneConfig) {
        if (sceneConfig == null) {
            return null;
        }
        // A scene whose service map is null still gets an empty, non-null SparseArray here.
        SparseArray<TranEffectConfig> supportEffects = new SparseArray<>();
        SparseArray<com.transsion.hubsdk.lighting.TranEffectConfig> commonSupportEffects =
                sceneConfig.getSupportEffects();
        if (commonSupportEffects != null) {
            // Keys are kept as they are, and entries whose value is null are skipped. For example,
            // {3: e3, 7: null} becomes {3: c3}.
            for (int i = 0; i < commonSupportEffects.size(); i++) {
                int key = commonSupportEffects.keyAt(i);
                TranEffectConfig transEffect = convertEffect(commonSupportEffects.valueAt(i));
                if (transEffect != null) {
                    supportEffects.put(key, transEffect);
                }
            }
        }
        Bundle extraData = sceneConfig.getBundle() != null ? new Bundle(sceneConfig.getBundle())
                : null;
        TranSceneConfig transSceneConfig = new TranSceneConfig(sceneConfig.getSceneId(),
                sceneConfig.getEnable(), supportEffects, sceneConfig.getChooseEffect(),
                sceneConfig.getPriority(), sceneConfig.isSupportBrightness(),
                sceneConfig.isMainUser(),
                extraData);
        // These fields are copied directly, and the rest through setters, because that is how each
        // type exposes them; no value is changed on the way.
        transSceneConfig.mEffectSelectionMode = sceneConfig.mEffectSelectionMode;
        transSceneConfig.mEffectType = sceneConfig.mEffectType;
        transSceneConfig.mConstantEffectId = sceneConfig.mConstantEffectId;
        transSceneConfig.mIntermittentEffectId = sceneConfig.mIntermittentEffectId;
        transSceneConfig.mFixedEffectId = sceneConfig.mFixedEffectId;
        transSceneConfig.mRandomEffectId = sceneConfig.mRandomEffectId;
        transSceneConfig.mIsAffectedByGlobalSwitch = sceneConfig.mIsAffectedByGlobalSwitch;
        transSceneConfig.mSupportCustomEffect = sceneConfig.mSupportCustomEffect;
        transSceneConfig.setSupportColor(sceneConfig.mSupportColor);
        transSceneConfig.setSupportLightingDisplay(sceneConfig.mSupportLightingDisplay);
        transSceneConfig.setFft(sceneConfig.mFft);
        transSceneConfig.setLoop(sceneConfig.mLoop);
        transSceneConfig.setLedModeName(sceneConfig.mLedModeName);
        transSceneConfig.setPara1(sceneConfig.mPara1);
        transSceneConfig.setPara2(sceneConfig.mPara2);
        transSceneConfig.setPara3(sceneConfig.mPara3);
        transSceneConfig.setSubPriority(sceneConfig.mSubPriority);
        return transSceneConfig;
    }

    /**
     * Copies the top-level service config into the SDK type. Each scene goes through convertScene,
     * and each scene's effects go through convertEffect, so one call converts the whole tree.
     */
    private TranLightingConfig convertLighting(
            com.transsion.hubsdk.lighting.TranLightingConfig lightingConfig) {
        if (lightingConfig == null) {
            return null;
        }
        SparseArray<TranSceneConfig> sceneConfigs = new SparseArray<>();
        SparseArray<com.transsion.hubsdk.lighting.TranSceneConfig> commonSceneConfigs =
                lightingConfig.getSceneConfigs();
        if (commonSceneConfigs != null) {
            // Scene keys are kept and null scenes are dropped, the same way convertScene treats
            // its effects.
            for (int i = 0; i < commonSceneConfigs.size(); i++) {
                int key = commonSceneConfigs.keyAt(i);
                TranSceneConfig transScene = convertScene(commonSceneConfigs.valueAt(i));
                if (transScene != null) {
                    sceneConfigs.put(key, transScene);
                }
            }
        }
        Bundle extraData = lightingConfig.getBundle() != null ? new Bundle(lightingConfig.getBundle())
                : null;
        // The fourth constructor argument is filled from getDefaultBrightness here, while
        // convertToCommonLighting fills it from getBrightness.
        TranLightingConfig transLightingConfig = new TranLightingConfig(sceneConfigs,
                lightingConfig.getMinBrightness(),
                lightingConfig.getMaxBrightness(), lightingConfig.getDefaultBrightness(),
                lightingConfig.getStartHour(),
                lightingConfig.getStartMinute(), lightingConfig.getEndHour(),
                lightingConfig.getEndMinute(), extraData);
        transLightingConfig.setEnable(lightingConfig.isEnable());
        transLightingConfig.mLowBattery = lightingConfig.isLowBattery();
        transLightingConfig.mDoNotDisturb = lightingConfig.isDoNotDisturb();
        transLightingConfig.mSatelliteMode = lightingConfig.isSatelliteMode();
        transLightingConfig.mCustomEffectVersion = lightingConfig.mCustomEffectVersion;
        transLightingConfig.mConfigVersion = lightingConfig.mConfigVersion;
        transLightingConfig.setPara(lightingConfig.getPara());
        transLightingConfig.setPara1(lightingConfig.getPara1());
        transLightingConfig.setPara2(lightingConfig.getPara2());
        transLightingConfig.setPara3(lightingConfig.getPara3());
        transLightingConfig.setTimeMode(lightingConfig.getTimeMode());
        transLightingConfig.setCustomStartHour(lightingConfig.getCustomStartHour());
        transLightingConfig.setCustomStartMinute(lightingConfig.getCustomStartMinute());
        transLightingConfig.setCustomEndHour(lightingConfig.getCustomEndHour());
        transLightingConfig.setCustomEndMinute(lightingConfig.getCustomEndMinute());
        return transLightingConfig;
    }

    /**
     * Copies an SDK effect into the service type field by field, using the same constructor and
     * setter order as convertEffect.
     */
    private com.transsion.hubsdk.lighting.TranEffectConfig convertToCommonEffect(TranEffectConfig effectConfig) {
        if (effectConfig == null) {
            return null;
        }
        // The Bundle is shared, not copied, so the object sent to the service holds the caller's
        // own Bundle.
        Bundle extraData = effectConfig.getExtraData();
        com.transsion.hubsdk.lighting.TranEffectConfig commonEffectConfig =
                new com.transsion.hubsdk.lighting.TranEffectConfig(effectConfig.getEffectId(),
                effectConfig.getColor(), effectConfig.isSupportColor(),
                effectConfig.getEffectParameter(), effectConfig.isUnlocked(),
                effectConfig.isHidden(),
                effectConfig.isPrebuilt(), effectConfig.getCreatedTime(), extraData);
        commonEffectConfig.setCustomFilePath(effectConfig.getCustomFilePath());
        commonEffectConfig.setPlayTime(effectConfig.getPlayTime());
        commonEffectConfig.setType(effectConfig.getType());
        commonEffectConfig.setPara(effectConfig.getPara());
        commonEffectConfig.setPara1(effectConfig.getPara1());
        commonEffectConfig.setPara2(effectConfig.getPara2());
        commonEffectConfig.setPara3(effectConfig.getPara3());
        return commonEffectConfig;
    }

    /**
     * Copies an SDK scene into the service type. The supported-effect map is always sent as null,
     * whatever the caller filled in.
     */
    private com.transsion.hubsdk.lighting.TranSceneConfig convertToCommonScene(TranSceneConfig sceneConfig) {
        if (sceneConfig == null) {
            return null;
        }
        // Both branches yield getExtraData(), so the caller's Bundle is passed through by
        // reference, null included.
        Bundle extraData = sceneConfig.getExtraData() != null ? sceneConfig.getExtraData()
                : null;
        com.transsion.hubsdk.lighting.TranSceneConfig commonSceneConfig =
                new com.transsion.hubsdk.lighting.TranSceneConfig(sceneConfig.getSceneId(),
                sceneConfig.getEnable(), null, sceneConfig.getChooseEffect(),
                sceneConfig.getPriority(),
                sceneConfig.isSupportBrightness(), sceneConfig.isMainUser(), extraData);
        // Public fields on the SDK side are read directly, and the rest are read through getters;
        // each value lands unchanged in the matching service field.
        commonSceneConfig.mEffectSelectionMode = sceneConfig.mEffectSelectionMode;
        commonSceneConfig.mEffectType = sceneConfig.mEffectType;
        commonSceneConfig.mConstantEffectId = sceneConfig.mConstantEffectId;
        commonSceneConfig.mIntermittentEffectId = sceneConfig.mIntermittentEffectId;
        commonSceneConfig.mFixedEffectId = sceneConfig.mFixedEffectId;
        commonSceneConfig.mRandomEffectId = sceneConfig.mRandomEffectId;
        commonSceneConfig.mIsAffectedByGlobalSwitch = sceneConfig.mIsAffectedByGlobalSwitch;
        commonSceneConfig.mSupportCustomEffect = sceneConfig.mSupportCustomEffect;
        commonSceneConfig.mSupportColor = sceneConfig.isSupportColor();
        commonSceneConfig.mSupportLightingDisplay = sceneConfig.isSupportLightingDisplay();
        commonSceneConfig.mFft = sceneConfig.getFft();
        commonSceneConfig.mLoop = sceneConfig.getLoop();
        commonSceneConfig.mLedModeName = sceneConfig.getLedModeName();
        commonSceneConfig.mPara1 = sceneConfig.getPara1();
        commonSceneConfig.mPara2 = sceneConfig.getPara2();
        commonSceneConfig.mPara3 = sceneConfig.getPara3();
        commonSceneConfig.mSubPriority = sceneConfig.getSubPriority();
        return commonSceneConfig;
    }

    /**
     * Copies an SDK lighting config into the service type with a null scene map, so only the
     * global settings travel in this direction.
     */
    private com.transsion.hubsdk.lighting.TranLightingConfig convertToCommonLighting(
            TranLightingConfig lightingConfig) {
        if (lightingConfig == null) {
            return null;
        }
        // Both branches yield getBundle(), so the Bundle is shared with the caller and not copied.
        Bundle extraData = lightingConfig.getBundle() != null ? lightingConfig.getBundle()
                : null;
        com.transsion.hubsdk.lighting.TranLightingConfig commonLightingConfig =
                new com.transsion.hubsdk.lighting.TranLightingConfig(
                null, lightingConfig.getMinBrightness(), lightingConfig.getMaxBrightness(),
                lightingConfig.getBrightness(),
                lightingConfig.getStartHour(), lightingConfig.getStartMinute(),
                lightingConfig.getEndHour(),
                lightingConfig.getEndMinute(), extraData);
        // These values are copied after construction because the constructor has no parameters for
        // them.
        commonLightingConfig.setEnable(lightingConfig.isEnable());
        commonLightingConfig.mLowBattery = lightingConfig.mLowBattery;
        commonLightingConfig.mDoNotDisturb = lightingConfig.mDoNotDisturb;
        commonLightingConfig.mSatelliteMode = lightingConfig.mSatelliteMode;
        commonLightingConfig.mCustomEffectVersion = lightingConfig.mCustomEffectVersion;
        commonLightingConfig.mConfigVersion = lightingConfig.mConfigVersion;
        commonLightingConfig.setPara(lightingConfig.getPara());
        commonLightingConfig.setPara1(lightingConfig.getPara1());
        commonLightingConfig.setPara2(lightingConfig.getPara2());
        commonLightingConfig.setPara3(lightingConfig.getPara3());
        commonLightingConfig.setTimeMode(lightingConfig.getTimeMode());
        commonLightingConfig.setCustomStartHour(lightingConfig.getCustomStartHour());
        commonLightingConfig.setCustomStartMinute(lightingConfig.getCustomStartMinute());
        commonLightingConfig.setCustomEndHour(lightingConfig.getCustomEndHour());
        commonLightingConfig.setCustomEndMinute(lightingConfig.getCustomEndMinute());
        return commonLightingConfig;
    }

    /**
     * An inner class rather than a static one, so each callback can use the outer instance's
     * converters. Each stub wraps exactly one SDK listener and is the object registered with the
     * service.
     */
    public class ConfigChangeListenerStub extends ITranLightingConfigChangeListener.Stub {
        private final LightingConfigChangeListener mListener;

        public ConfigChangeListenerStub(LightingConfigChangeListener listener) {
            mListener = listener;
        }

        /**
         * Called by the service on a binder thread of this process. A null config is dropped
         * before conversion, so the SDK listener only ever receives non-null configs.
         */
        @Override
        public void onLightingConfigChanged(com.transsion.hubsdk.lighting.TranLightingConfig config) {
            if (mListener != null) {
                if (config != null) {
                    TranLightingConfig lightingConfig = convertLighting(config);
                    if (lightingConfig != null) {
                        mListener.onLightingConfigChanged(lightingConfig);
                    }
                }
            }
        }

        /**
         * Same null filtering as onLightingConfigChanged; the scene id is passed through unchanged
         * next to the converted scene.
         */
        @Override
        public void onSceneConfigChanged(
                int sceneId, com.transsion.hubsdk.lighting.TranSceneConfig config) {
            if (mListener != null) {
                if (config != null) {
                    TranSceneConfig sceneConfig = convertScene(config);
                    if (sceneConfig != null) {
                        mListener.onSceneConfigChanged(sceneId, sceneConfig);
                    }
                }
            }
        }

        /**
         * Only an id arrives with this event, so no conversion is needed and the id is forwarded
         * as is.
         */
        @Override
        public void onCustomEffectAdded(int effectId) {
            if (mListener != null) {
                mListener.onCustomEffectAdded(effectId);
            }
        }
    }


}
