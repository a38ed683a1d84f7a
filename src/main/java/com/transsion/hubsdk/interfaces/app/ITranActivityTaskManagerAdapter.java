/*
 * Declares the task and multi-window operations the SDK reaches through an adapter: querying
 * running, recent and root tasks, starting or moving apps into multi-window modes, boost and jank
 * hints, and surface leashes for animations. The interface holds no state, but many methods come
 * in pairs that callers combine. These include Start/End boost calls, set/clear and add/remove
 * calls on the same key, and register/unregister calls on the same observer. Tasks are addressed
 * by int taskId and displays by int displayId throughout. TranWindowContainerTransactionCallback
 * is passed to several hook methods.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.HardwareBuffer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.SurfaceControl;

import com.transsion.hubsdk.api.app.ITranActivityController;
import com.transsion.hubsdk.api.app.TranActivityStarterExecutedObserver;
import com.transsion.hubsdk.api.app.TranActivityTaskManager;
import com.transsion.hubsdk.api.app.TranRootTaskInfo;
import com.transsion.hubsdk.api.window.TranTaskSnapshot;

import java.util.List;

public interface ITranActivityTaskManagerAdapter {

    void registerMultiWindowWmShellListener(IBinder listener);

    void startCurrentAppInMultiWindow(boolean acquireFocus, int displayId);

    List<ActivityManager.RunningTaskInfo> getTasks(int num, boolean filterOnlyVisibleRecents, boolean keepIntentExtra);

    List<ActivityManager.RunningTaskInfo> getAllMultiWindowTaskInfo();

    /**
     * getMaxRecentTasksStatic below returns an int that is not tied to any user, while this query
     * is scoped by userId and flags.
     */
    List<ActivityManager.RecentTaskInfo> getRecentTasks(int numTasks, int flags, int userId);

    int getMaxRecentTasksStatic();

    void setActivityController(ITranActivityController watcher, boolean imAMonkey);

    ActivityManager.RunningTaskInfo getTopTask(int displayId);

    /**
     * The three setStartInMultiWindow variants do not order their arguments the same way. The
     * AsUser form and the plain form put windowingMode before displayId, while the WithBundle form
     * puts displayId first and adds a taskId. Arguments of the same int type can be swapped
     * without any compile error.
     */
    void setStartInMultiWindowAsUser(String pkgName, int type, int windowingMode, int displayId, int userId);

    /**
     * removeTask returns a boolean, while removeTaskPC and stopTaskPC return void and also take a
     * displayId.
     */
    boolean removeTask(int taskId);

    void setStartInMultiWindow(String pkgName, int type, int windowingMode, int displayId);

    void setStartInMultiWindowWithBundle(Bundle options, int displayId, int windowingMode, int taskId, int userId);

    void stopTaskPC(int displayId, int taskId);

    boolean activityInMultiWindow(String topPackage);

    boolean taskInMultiWindowById(int taskId);

    boolean isSupportMultiWindow();

    boolean hasMultiWindow();

    int getStackInfoTaskId(String packageName);

    ComponentName getTopActivityComponent();

    void removeTaskPC(int displayId, int taskId);

    int getTaskOrientation(int taskId);

    void pauseTaskTopActivity(int taskId);

    void stopTask(int taskId);

    boolean updateConfiguration(Configuration config);

    Rect getTaskBounds(int taskId);

    boolean isPCSourceDisplay(int displayId);

    List<String> getAllMultiWindowPackageInfo();

    /**
     * getTaskIdByPkgName takes a userId, while getTaskIdByPkg further down takes only the package
     * name.
     */
    int getTaskIdByPkgName(String packageName, int userId);

    int getPackageUserId(String packageName);

    void reparentActivity(int displayId, int taskId, boolean duck);

    HardwareBuffer getHardwareBuffer(int taskId, boolean isByZygote);

    Rect getMultiWindowDefaultRect();

    void updateZBoostTaskIdWhenToSplit(int taskId);

    String getFocusedWinPkgName();

    boolean checkTaskCanEnterMultiWin(int taskId);

    void startLauncherAction(Intent launcherIntent, int displayId);

    void setMultiEnableStateForOOBE(boolean isEnable, Bundle bundle);

    int getTaskIdByPkg(String packageName);

    /**
     * The mute setter and getter are keyed by displayId, so a value set for one display is read
     * back by passing that same id.
     */
    void setMuteStateV4(boolean mute, int displayId);

    boolean getMuteStateV4(int displayId);

    boolean getVideoNotFullscreen(String pkgName);

    String getMultiWindowVersion();

    String getMultiDisplayAreaTopPackageV4(int displayId, int windowingMode);

    /**
     * boostIMEStart and boostIMEEnd share the dataMain string, and boostSceneStart and
     * boostSceneEnd share the scene int. An End call is matched to its Start by these arguments.
     */
    void boostIMEStart(int what, String dataMain);

    void boostIMEEnd(String dataMain);

    void boostSceneStart(int scene);

    void boostSceneEnd(int scene);

    List<String> getNotifyMultiWindowBlackList();

    void addMultiExchangeListener(String tag, TranActivityTaskManager.TranWindowContainerTransactionCallback callback);

    /**
     * Each of the three list setters takes a List<String>. The configuration setter also names a
     * scenario, so lists for different scenarios are kept apart by that key.
     */
    void setMultiWindowBlackListToSystem(List<String> arrayList);

    void setMultiWindowWhiteListToSystem(List<String> arrayList);

    void setMultiWindowConfigToSystem(String scenario, List<String> arrayList);

    List<String> getMultiWindowBlackList();

    void setMultiWindowParams(Bundle bundle);

    /**
     * Multi-window parameters can be read back either by window name or, in the next method, by
     * taskId. Both forms return a Bundle.
     */
    Bundle getMultiWindowParams(String mWindowName);

    Bundle getMultiWindowParamsByTaskId(int taskId);

    void setConnectBlackListToSystem(List<String> arrayList);

    /**
     * This no-argument form differs from inMultiWindowMode(int) in the other adapters, which tests
     * a given windowingMode value.
     */
    boolean inMultiWindowMode();

    void setMultiWindowAcquireFocus(int taskId, boolean shouldAcquireFocus);

    boolean getNeedExit(String pkg);

    boolean isResizableActivity();

    boolean isPinnedMode();

    void requestHideDock();

    void requestShowDock();

    boolean isHasMultiWindow();

    boolean isCanEnterMultiWin(ComponentName componentName);

    /**
     * The window mode can be looked up by package alone or, in the next method, by package and
     * class name.
     */
    int getGivenPkgWindowMode(String packageName);

    int getGivenPkgWindowModeForCls(String packageName, String className);

    /**
     * A size set here for a taskId is removed by clearMultiWindowExtendSize with the same taskId.
     */
    void setMultiWindowExtendSize(int taskId, int size);

    void clearMultiWindowExtendSize(int taskId);

    boolean isIMEShowing();

    void hookStartActivityResult(int resultCode, Rect rect);

    void hookStartMultiWindowAndMakeOwnAnimation(int taskId, int parentId, int windowingMode, Rect rect, TranActivityTaskManager.TranWindowContainerTransactionCallback callback);

    /**
     * Registration takes an IntentFilter along with the observer, while unregistration takes only
     * the observer. Both return a boolean.
     */
    boolean registerActivityStarterExecutedObserver(TranActivityStarterExecutedObserver mStarterObserver, IntentFilter intentFilter);

    boolean unRegisterActivityStarterExecutedObserver(TranActivityStarterExecutedObserver mStarterObserver);

    void setThunderbackAnimating(boolean isAnimating);

    boolean isKeyguardLocking();

    void hookMultiWindowVisibleWithCallback(TranActivityTaskManager.TranWindowContainerTransactionCallback callback);

    void hookMultiWindowVisible();

    void hookMultiWindowToClose(int taskId, int windowingMode);

    void hookReparentToDefaultDisplay(int taskId, int windowingMode);

    void hookSetMultiWindowDefaultRectResult(Rect rect);

    boolean isSplitScreen();

    boolean isSecureWindow();

    boolean isTheMainScreen(String packageName, String className);

    List<TranRootTaskInfo> getAllRootTaskInfosOnDisplay(int displayId);

    /**
     * This returns a single root task that matches a display, windowing mode and activity type.
     * getAllRootTaskInfosOnDisplay above returns every root task for the display.
     */
    TranRootTaskInfo getRootTaskInfoOnDisplay(int displayId, int windowingMode, int activityType);

    void removeRootTasksInWindowingModes(int[] windowingModes);

    void setBoostSceneState(int state, String packageName, boolean isThunderback);

    void setJankScenarioState(int state, String packageName, boolean isThunderback);

    void setFlingState(boolean isFling);

    /**
     * The boolean chooses a low-resolution snapshot for the given taskId.
     */
    TranTaskSnapshot takeTaskSnapshot(int taskId, boolean isLowResolution);

    Rect hookGetMultiWindowDefaultRect(int startWindow);

    void hookShowBlurLayer(SurfaceControl surfaceControl, String pkgName);

    void hookShowBlurLayerFinish();

    void hookMultiWindowToExchange(int apkTaskId, int launcherTaskId);

    void notifyAuthenticateSucceed(boolean activeUnlockSucceed);

    void notifyKeyguardGoingAwayQuickly(boolean quick);

    void boostStartInLauncher(int reason);

    void boostEndInLauncher(int reason);

    void setTbSpecialLayerState(boolean specialState, int taskId);

    void updateMediaMapForDynamicIsland(String packageName, boolean isForeground);

    void notifyLauncherPageTurning(boolean startApp);

    void hookStartMultiWindow(int leftTaskId, Rect rect, TranActivityTaskManager.TranWindowContainerTransactionCallback callback);

    void notAllowKeyguardGoingAwayQuickly(boolean allowWindowChange);

    /**
     * This pairs with clearFinishFixedRotationWithTransaction, which takes no arguments. It passes
     * a snapshot layer, two float arrays and a displayId.
     */
    void setFinishFixedRotationWithTransaction(SurfaceControl rvcSnapshotLayer, float[] m, float[] mTmpFloats, int displayId);

    void clearFinishFixedRotationWithTransaction();

    SurfaceControl getDragAndZoomBgLeash(int width, int height, int dur, int dh, boolean isAnimation);

    SurfaceControl getDefaultRootLeash();

    void boostInFling(int reason, boolean isFling, int level);

    /**
     * An icon layer added here is removed by passing the same SurfaceControl to
     * removeAnimationIconLayer.
     */
    void addAnimationIconLayer(SurfaceControl icon);

    void removeAnimationIconLayer(SurfaceControl icon);

    Bundle hookToMultiWindow(String pkgName, Bundle bundle);

    Bundle getMultiDisplayAreaAppInfo(int displayId, int windowingMode);

    Bundle getTopAppWindowInfo();

    /**
     * The long fullViewServingCookie is passed together with the enter and pinned flags, and the
     * call returns whether the check succeeded.
     */
    boolean checkAndUpdateEventStateForMulti(String packageName, boolean isEnterEvent, boolean isPinned, long fullViewServingCookie);

    void reparentTaskToDefaultTDA();

    ActivityManager.RunningTaskInfo getMultiWinTopTask(int displayId, int windowingMode);
}
