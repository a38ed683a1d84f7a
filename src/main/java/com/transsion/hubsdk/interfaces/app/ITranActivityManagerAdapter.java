/*
 * Declares the activity-manager operations the SDK reaches through an adapter: memory and process
 * cleaning thresholds, lighting effects, users, locale, lock-task state, game scenes and several
 * observer registrations. Callers hold only this type, so each call's behaviour depends entirely
 * on the implementation bound behind it. Most observer and callback registrations have a matching
 * unregister method that takes the same listener or token, and callers are expected to pair them.
 * Several methods declare the checked TranThubIncompatibleException, so their call sites must
 * catch or rethrow it.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.os.UserHandle;

import com.transsion.hubsdk.aosp.app.TranAospActivityManagerExt;
import com.transsion.hubsdk.api.app.ITranNecessityWindowService;
import com.transsion.hubsdk.api.app.TranActivityManager;
import com.transsion.hubsdk.api.app.TranTaskStackListener;
import com.transsion.hubsdk.api.app.TranUserSwitchObserver;
import com.transsion.hubsdk.app.audio.ITranAudioVolumeListener;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;

import java.util.List;
import java.util.Locale;

public interface ITranActivityManagerAdapter {

    /**
     * The callback is registered together with an IBinder token, and the unregister method below
     * takes only that token. Callers must therefore keep the same token for as long as the
     * callback should stay registered.
     */
    void registerAppRecoveryCallback(TranActivityManager.ITranAppRecoveryCallback callback, IBinder token)
            throws TranThubIncompatibleException;

    void unRegisterAppRecoveryCallback(IBinder token) throws TranThubIncompatibleException;

    boolean resetAllTest();

    boolean setTestMode(boolean testMode);

    boolean setCpuUsagePercentForKill(int cpuPercent);

    boolean isMatchCurMemSelection();

    boolean swipeUpClean(String packageName, int maxCount);

    /**
     * The three triggerMPSK methods here take long thresholds, and their Ext twins further down
     * take int. A value such as 3_000_000_000L fits only the long forms, because it is above
     * Integer.MAX_VALUE (2_147_483_647).
     */
    boolean triggerMPSKByMemFree(long minFree);

    boolean triggerMPSKByMemAvailable(long minAvailable);

    boolean triggerMPSKBySwapFree(long minSwapFree);

    boolean triggerCpuKillAppForLimit(String packageName, String reason, int threshold);

    boolean triggerMemoryLowKillAppForLimit(String packageName, String reason, int threshold);

    boolean triggerHealthBlockAppForLimit(String packageName, int typeId);

    boolean setAppIdleForLimit(String packageName, int typeId);

    boolean triggerMPSKByMemFreeExt(int minFree);

    boolean triggerMPSKByMemAvailableExt(int minAvailable);

    boolean triggerMPSKBySwapFreeExt(int minSwapFree);

    boolean setETControl(String outputIF, boolean enable);

    void hookDisturbStatus(int status);

    void forceStopPackage(String packageName);

    boolean setGameParam(String packageName, String param, String subParam);

    boolean isGameGuardSupport();

    boolean isUxCompactionSupport();

    boolean ignoreCPUAndMemoryPressureForPreload();

    boolean setCleanProtect(String packageName, boolean protect);

    List<String> getCleanProtectList();

    boolean startProfile(UserHandle user);

    boolean startUserInBackground(int userId);

    boolean isRequestChangeParams(String key, String value);

    boolean isWhiteApp(String packageName);

    boolean triggerMemPressureforSortKill();

    void setCurrentActivityKeepAwake();

    List<String> getMEMCList(String value);

    /**
     * This method, setLedMusicPlay and setLightingScene are the lighting calls that throw
     * TranThubIncompatibleException. The getters in between return plain int arrays and throw
     * nothing checked.
     */
    void setLightingEffect(int[] arr) throws TranThubIncompatibleException;

    int[] getLightStyleIdArray(int lightType);

    int[] getLightStyleIdData(int lightType);

    void setLedMusicPlay(boolean isPlay) throws TranThubIncompatibleException;

    void backgroundAllowlistUid(int uid);

    int getMemoryForMF(String packgeName);

    /**
     * The result is an int rather than a boolean, so callers compare a returned value instead of
     * testing a flag.
     */
    int isMemoryEnoughToMF(String packageName);

    List<String> getSwapFileSizeList();

    /**
     * Unlike most set methods here, which return boolean or void, this one returns a List<String>.
     */
    List<String> setAppInCgroup(int uid, String pkgName, boolean isForeground);

    void enableHiber(boolean isEnable);

    boolean isInGameGuardProtectedList(String packageName);

    ActivityInfo getTopActivityInfo();

    String getTranAppmSystemInfo(String cmd);

    boolean isInLockTaskMode();

    int getLockTaskModeState();

    long calculateReclaimableMemory();

    void notifyInterceptUnknowSource(boolean inspect) throws TranThubIncompatibleException;

    void setLightingScene(int lightStyleId, int[] lightEffect, Bundle params)
            throws TranThubIncompatibleException;

    void setBlackListToSystem(List<String> hubBlackList) throws TranThubIncompatibleException;

    boolean setCpuSystemSence(int sence);

    boolean setCpuPresureLevel(int level);

    boolean setMemSystemSence(int sence);

    boolean setMemoryPresureLevel(int level);

    void stopAppForUser(String pakName, int userId);

    void startTNE(String extra, long lastEvent, int type, String pkg);

    boolean isEnabledHiber();

    void registerTaskStackListener(TranTaskStackListener listener);

    void unregisterTaskStackListener(TranTaskStackListener listener);

    void registerUserSwitchObserver(TranUserSwitchObserver observer, String name);

    void unregisterUserSwitchObserver(TranUserSwitchObserver observer);

    int getCurrentUser();

    void changeCompactionMem(String didFor);

    void reportAbnormalApp(Bundle bundle, String abnormalPkg, String reason);

    void setAppMode(int mode, int userId);

    int[] getAppListMode(int mode);

    /**
     * doClean is overloaded. This seven-argument form returns boolean, while the (int,
     * List<String>) form further down returns void, so only this form reports an outcome.
     */
    boolean doClean(boolean curUser, boolean sysApp, boolean filter, boolean force, int[] userids, String[] exceptions, Bundle bundle);

    Bundle getJavaProcessRss();

    Bundle getNativeProcessRss();

    void registerProcessObserver(TranActivityManager.ITranProcessObserverInner observer);

    void unRegisterProcessObserver(TranActivityManager.ITranProcessObserverInner observer);

    List<String> getTranGameList(int type);

    /**
     * This method and the next six each take an ActivityManager.RunningTaskInfo and return a
     * single value, so task-info reads go through the adapter rather than through the object's
     * fields.
     */
    Configuration getConfigurationExt(ActivityManager.RunningTaskInfo taskInfo);

    int getDisplayId(ActivityManager.RunningTaskInfo taskInfo);

    int getWindowingMode(ActivityManager.RunningTaskInfo taskInfo);

    int getTopActivityType(ActivityManager.RunningTaskInfo taskInfo);

    int getUserId(ActivityManager.RunningTaskInfo taskInfo);

    ComponentName getRealActivity(ActivityManager.RunningTaskInfo taskInfo);

    boolean isVisible(ActivityManager.RunningTaskInfo taskInfo);

    long[] getKernelMemInfo();

    String getCpuId(int cpuIndex);

    Locale getLocale();

    boolean isUserRunning(int userId, int flag);

    /**
     * This lookup and getLaunchedFromPackage are both keyed by an activity IBinder token rather
     * than by a uid or a package name.
     */
    int getLaunchedFromUid(IBinder token);

    String getLaunchedFromPackage(IBinder token);

    boolean isLowRamDeviceStatic();

    boolean isMemSettingEnterEnabled();

    List<Bundle> getLightEffectInfos(int userId);

    Bundle getLightStyleDataBundle(int boderid);

    int getTargetFps(String bpkg, String activity);

    void setAudioPatch(String patchHandle);

    void doClean(int userId, List<String> list);

    void gameSceneStart(String cmd, String packageName, boolean enabled, List<String> params);

    void gameSceneEnd(String pkgnames, boolean isEnd);

    int getBloodOxygenLedState();

    int getBackgroundRestrictionExemptionReason(int uid);

    Bundle applyToAppLockAsUser(int userId, Bundle extra, int flag);

    boolean setAppForFixAdj(int adj, String reason, String name);

    void registerTranNecessityServices(ITranNecessityWindowService mITranNecessityWindow) throws TranThubIncompatibleException;

    /**
     * The BloodOxygen listener register and unregister methods take the same callback object, and
     * both throw the checked exception. Removal therefore needs the exact instance that was
     * registered.
     */
    void registerBloodOxygenLedStateListener(TranActivityManager.ITranBloodOxygenLedStateCallback callback) throws TranThubIncompatibleException;

    void unRegisterBloodOxygenLedStateListener(TranActivityManager.ITranBloodOxygenLedStateCallback callback) throws TranThubIncompatibleException;

    void forceStopPackageNecessity(String packageName, int userId, int flg) throws TranThubIncompatibleException;

    /**
     * The observer has a type nested in TranAospActivityManagerExt, and the call returns a boolean
     * as well as passing that observer.
     */
    boolean clearApplicationUserData(String packageName, TranAospActivityManagerExt.ITranPackageDataObserverExtInner observer);

    void resumeAppSwitches();

    boolean registerAudioVolumeListener(ITranAudioVolumeListener listener);

    boolean unregisterAudioVolumeListener(ITranAudioVolumeListener listener);

    boolean sendMallocDebugSignal(String procName, String debugOption);

    /**
     * Registration returns a boolean and filters on an array of intent names, but unregistration
     * returns void and takes only the observer. Both throw TranThubIncompatibleException.
     */
    boolean registerActivityStartObserver(String[] intentNames, TranActivityManager.TranActivityStartObserver observer) throws TranThubIncompatibleException;

    void unregisterActivityStartObserver(TranActivityManager.TranActivityStartObserver observer) throws TranThubIncompatibleException;

    void switchMemFusion(boolean open);

    void switchUXCompaction(boolean open);

    /**
     * ITranWindowConfigurationAdapter declares the same inMultiWindowMode(int) signature.
     */
    boolean inMultiWindowMode(int windowingMode);

    void toggleFreeformWindowingMode(int taskId);

}
