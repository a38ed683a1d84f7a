package com.transsion.hubsdk.api.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.service.notification.Condition;

import com.transsion.hubsdk.aosp.app.TranAospNotificationManager;
import com.transsion.hubsdk.aosp.notification.TranAospZenModeConfigExt;
import com.transsion.hubsdk.api.content.pm.TranParceledListSlice;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranThubVersionUtil;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubNotificationManager;
import com.transsion.hubsdk.interfaces.app.ITranNotificationManagerAdapter;

import java.util.List;

/**
 * External exposed Notification Manager
 */
public class TranNotificationManager {
    private static final String TAG = "TranNotificationManager";

    /**
     * These are the grade values documented for setNotificationMuteGradeForPackage. That method
     * forwards the grade without checking its range, so nothing here enforces them.
     */
    public static final int TRAN_MUTE_GRADE_HOUR = 1;
    public static final int TRAN_MUTE_GRADE_DAY = 2;
    public static final int TRAN_MUTE_GRADE_NONE = 3;

    /**
     * Each adapter is built on first use by getService and reused afterwards.
     */
    private TranAospNotificationManager mAospService;
    private TranThubNotificationManager mThubService;

    /**
     * This is a static shortcut that always goes to the Aosp zen-mode helper, whatever the core
     * version. It needs no manager instance.
     */
    public static Condition toTimeCondition(Context context, int minutesFromNow, int userHandle) {
        return TranAospZenModeConfigExt.toTimeCondition(context, minutesFromNow, userHandle);
    }

    /**
     * Check whether notifications are enabled
     *
     * @param packageName application package name
     * @param userId the application's userid
     * @return true, if the allocated application can display notifications; otherwise false
     */
    @TranLevel(level = 1)
    public boolean areNotificationsEnabledForPackage(String packageName, int userId) {
        // Methods marked level 1 route with VERSION_33181. The version passed decides whether the
        // Thub-core adapter or the Aosp adapter handles the call.
        return getService(TranVersion.Core.VERSION_33181).areNotificationsEnabledForPackage(packageName, userId);
    }

    /**
     * Check whether the application is allowed to play sound
     *
     * @param packageName app package name
     * @param userId the userid of the application
     * @return true, if app enabled; otherwise false
     */
    public boolean canPlaySound(String packageName, int userId) {
        return getService(TranVersion.Core.VERSION_33281).canPlaySound(packageName, userId);
    }

    /**
     * Check whether the application has the right to vibrate
     *
     * @param packageName app package name
     * @param userId the userid of the application
     * @return true, if app enabled; otherwise false
     */
    public boolean canPlayVibration(String packageName, int userId) {
        return getService(TranVersion.Core.VERSION_33281).canPlayVibration(packageName, userId);
    }

    /**
     * Check whether the badge is enabled
     *
     * @param packageName application package name
     * @param userId the application's userid
     * @return true, if allocated applications are allowed to display badges
     */
    @TranLevel(level = 1)
    public boolean canShowBadge(String packageName, int userId) {
        return getService(TranVersion.Core.VERSION_33181).canShowBadge(packageName, userId);
    }

    /**
     * Cancel a notification to be sent
     *
     * @param pkg The name of the caller package.
     * @param opPkg The package name of the actual notification broadcaster
     * @param callingUid represents the uid of the notification source
     * @param callingPid represents the pid of the notification source
     * @param tag Identifies the appName where the notification is located, which can be null.
     * @param id The unique ID within the package that represents this notification
     * @param userId userid
     */
    public void cancelNotification(String pkg, String opPkg, int callingUid, int callingPid, String tag, int id, int userId) {
        // All arguments are forwarded unchecked, so null handling is left to the adapter.
        getService(TranVersion.Core.VERSION_33501).cancelNotification(pkg, opPkg, callingUid, callingPid, tag, id, userId);
    }

    /**
     * Create a notification channel for a specific package
     *
     * @param packageName package name
     * @param userId user ID
     * @param list list of notification channels
     */
    public void createNotificationChannelsForPackage(String packageName, int userId, List list) {
        // Only the package name and the list are checked; an empty list is forwarded as it is. The
        // user id is not validated.
        if (packageName == null || list == null) {
            throw new IllegalArgumentException("params cannot be null");
        }
        getService(TranVersion.Core.VERSION_33391).createNotificationChannelsForPackage(packageName, userId, list);
    }

    /**
     * Send a notification
     *
     * @param pkg The name of the caller package.
     * @param opPkg The package name of the actual notification broadcaster
     * @param callingUid represents the uid of the notification source
     * @param callingPid represents the pid of the notification source
     * @param tag Identifies the appName where the notification is located, which can be null.
     * @param id The unique ID within the package that represents this notification
     * @param notification notification
     * @param userId The user id of the broadcaster
     */
    public void enqueueNotification(String pkg, String opPkg, int callingUid, int callingPid, String tag, int id, Notification notification, int userId) {
        getService(TranVersion.Core.VERSION_33511).enqueueNotification(pkg, opPkg, callingUid, callingPid, tag, id, notification, userId);
    }

    /**
     * Return the list of notifications that have been muted or short-term muted
     *
     * @return {@link TranRanking} list of notifications that have been muted or short-term muted
     */
    public List<TranRanking> getMuteRankingList() {
        return getService(TranVersion.Core.VERSION_33501).getMuteRankingList();
    }

    /**
     * Get the {@link NotificationChannel} of a specific application
     *
     * @param packageName application package name
     * @param userId the userid of the application
     * @param channelId channel ID
     * @param conversationId group id
     * @param includeDeleted determines whether to get a deleted {@link NotificationChannel} (true) or not (false)
     * @return {@link NotificationChannel} The obtained channel
     */
    @TranLevel(level = 1)
    public NotificationChannel getNotificationChannelForPackage(String packageName, int userId, String channelId, String conversationId, boolean includeDeleted) {
        return getService(TranVersion.Core.VERSION_33181).getNotificationChannelForPackage(packageName, userId, channelId, conversationId, includeDeleted);
    }

    /**
     * Obtain {@link NotificationChannelGroup} (group)
     *
     * @param packageName application package name
     * @param userId the userid of the application
     * @param includeDeleted determines whether to get the deleted {@link NotificationChannelGroup} (true) or not (false)
     * @return {@link NotificationChannelGroup}
     */
    @TranLevel(level = 1)
    public TranParceledListSlice<NotificationChannelGroup> getNotificationChannelGroupsForPackage(String packageName, int userId, boolean includeDeleted) {
        return getService(TranVersion.Core.VERSION_33181).getNotificationChannelGroupsForPackage(packageName, userId, includeDeleted);
    }

    /**
     * Obtain all NotificationChannels of a specific application, including all channel settings for that application
     *
     * @param callingPackage name of the application package
     * @param packageName The package name of the owner of the notification channels
     * @param userId userid of the application
     * @return all NotificationChannels
     */
    @TranLevel(level = 1)
    public TranParceledListSlice getNotificationChannels(String callingPackage, String packageName, int userId) {
        return getService(TranVersion.Core.VERSION_33181).getNotificationChannels(callingPackage, packageName, userId);
    }

    /**
     * Obtain the NotificationChannels of a specific application, including all channel settings of the application
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @param includeDeleted determines whether to get deleted NotificationChannel (true) or not (false)
     * @return {@link NotificationChannel}
     */
    public TranParceledListSlice<NotificationChannel> getNotificationChannelsForPackage(String packageName, int userId, boolean includeDeleted) {
        // This is one of the few getters here that rejects a null package before routing; the
        // others forward null as given.
        if (packageName == null) {
            throw new IllegalArgumentException("package cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33311).getNotificationChannelsForPackage(packageName, userId, includeDeleted);
    }

    /**
     * Get the notification significance of a specific application
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @return importance of notifications
     */
    public int getNotificationImportanceForPackage(String packageName, int userId) {
        // Before the isRecentAndroidT check passes, this returns 0 without reaching any adapter.
        // So on older platforms callers always see 0.
        if (TranThubVersionUtil.isRecentAndroidT()) {
            return getService(TranVersion.Core.VERSION_33311).getNotificationImportanceForPackage(packageName, userId);
        }
        return 0;
    }

    /**
     * Get the mute level of notifications for a specific application
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @return represents the mute level of notifications
     */
    public int getNotificationMuteGradeForPackage(String packageName, int userId) {
        return getService(TranVersion.Core.VERSION_33501).getNotificationMuteGradeForPackage(packageName, userId);
    }

    /**
     * Get the total number of NotificationChannels for a specific application
     *
     * @param packageName application package name
     * @param userId the userid of the application
     * @param includeDeleted determines whether to count the deleted NotificationChannels (true) or not (false)
     * @return int the number of NotificationChannels
     */
    @TranLevel(level = 1)
    public int getNumNotificationChannelsForPackage(String packageName, int userId, boolean includeDeleted) {
        return getService(TranVersion.Core.VERSION_33181).getNumNotificationChannelsForPackage(packageName, userId, includeDeleted);
    }

    /**
     * Shared by every method in this class. Each caller's version constant decides the backend, so
     * methods in this class can resolve to different adapters. The choice is logged on every call.
     */
    public ITranNotificationManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubNotificationManager");
            if (mThubService == null) {
                mThubService = new TranThubNotificationManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospNotificationManager");
            if (mAospService == null) {
                mAospService = new TranAospNotificationManager();
            }
            return mAospService;
        }
    }

    /**
     * Get the smart package control of a specific application
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @return packageName packageControl
     */
    public int getTranNotificationAppGroupForPackage(String packageName, int userId) {
        // Returns -1 without touching an adapter when isRecentAndroidW is false.
        if (TranThubVersionUtil.isRecentAndroidW()) {
            return getService(TranVersion.Core.VERSION_33411).getTranNotificationAppGroupForPackage(packageName, userId);
        }
        return -1;
    }

    /**
     * Get the current interruption filtering mode
     *
     * @return int the current interruption filtering mode
     */
    public int getZenMode() {
        return getService(TranVersion.Core.VERSION_33131).getZenMode();
    }

    /**
     * Check whether the notification level is locked
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @return importance locked
     */
    @TranLevel(level = 1)
    public boolean isImportanceLocked(String packageName, int userId) {
        return getService(TranVersion.Core.VERSION_33181).isImportanceLocked(packageName, userId);
    }

    /**
     * Check if a specific application is in mute silence
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @return whether the application is currently muted
     */
    public boolean isNotificationMuteSilenceStatuForPackage(String packageName, int userId) {
        // The current wall-clock time is supplied here, so the result follows the device clock at
        // the moment of the call. Callers cannot ask about another instant.
        return getService(TranVersion.Core.VERSION_33501).isNotificationMuteSilenceStatuForPackage(System.currentTimeMillis(), packageName, userId);
    }

    /**
     * Notify the system not to display smart package control tips for this application again
     *
     * @param packageName application package name
     * @param userId userid of the application
     */
    public void notifyTranAppGroupIgnoreForPackage(String packageName, int userId) {
        // When isRecentAndroidW is false, this does nothing and gives no error, so callers get no
        // sign the notice was dropped.
        if (TranThubVersionUtil.isRecentAndroidW()) {
            getService(TranVersion.Core.VERSION_33411).notifyTranAppGroupIgnoreForPackage(packageName, userId);
        }
    }

    /**
     * Notify the system that smart package control tips have been displayed
     *
     * @param packageName application package name
     * @param userId userid of the application
     */
    public void notifyTranAppGroupTipShowForPackage(String packageName, int userId) {
        // This call is skipped the same way on platforms where isRecentAndroidW is false.
        if (TranThubVersionUtil.isRecentAndroidW()) {
            getService(TranVersion.Core.VERSION_33411).notifyTranAppGroupTipShowForPackage(packageName, userId);
        }
    }

    /**
     * Check if there is only one default NotificationChannel
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @return Whether there is only the default channel
     */
    public boolean onlyHasDefaultChannel(String packageName, int userId) {
        return getService(TranVersion.Core.VERSION_33181).onlyHasDefaultChannel(packageName, userId);
    }

    /**
     * Register the enqueue notification listener
     *
     * @param iTranEnqueueNotificationListener Enqueue notification listener interface
     * @param i represents the current userId
     * @param i2 represents the current display id
     * @param i3 integer parameter passed to the service
     * @param z boolean flag passed to the service
     * @return Whether the registration is successful
     */
    public boolean registerEnqueueNotificationListener(ITranEnqueueNotificationListener iTranEnqueueNotificationListener, int i, int i2, int i3, boolean z) {
        // The unregister call takes no listener. Which registration it removes is therefore up to
        // the adapter, not to this class.
        return getService(TranVersion.Core.VERSION_33501).registerEnqueueNotificationListener(iTranEnqueueNotificationListener, i, i2, i3, z);
    }

    /**
     * Register mute notification callback
     *
     * @param iTranMuteNotificationListener mute notification listener interface
     */
    public void registerMuteNotificationListener(ITranMuteNotificationListener iTranMuteNotificationListener) {
        getService(TranVersion.Core.VERSION_33501).registerMuteNotificationListener(iTranMuteNotificationListener);
    }

    /**
     * Register the remove notification listener
     *
     * @param iTranRemoveNotificationListener remove notification listener interface
     * @return whether the registration is successful
     */
    public boolean registerRemoveNotificationListener(ITranRemoveNotificationListener iTranRemoveNotificationListener) {
        return getService(TranVersion.Core.VERSION_33501).registerRemoveNotificationListener(iTranRemoveNotificationListener);
    }

    /**
     * Register for notification statistics callbacks
     *
     * @param iTranNotificationStatsCallback notification statistics callback interface
     */
    public void registerTranNotificationStatsCallback(ITranNotificationStatsCallback iTranNotificationStatsCallback) {
        // On platforms where isRecentAndroidW is false, the callback is never registered and no
        // error is raised.
        if (TranThubVersionUtil.isRecentAndroidW()) {
            getService(TranVersion.Core.VERSION_33411).registerTranNotificationStatsCallback(iTranNotificationStatsCallback);
        }
    }

    /**
     * Set the notification level of the application
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @param importance Importance of notifications
     */
    public void setNotificationImportanceForPackage(String packageName, int userId, int importance) {
        // Without isRecentAndroidT, the new importance is dropped without error.
        // getNotificationImportanceForPackage then keeps returning 0.
        if (TranThubVersionUtil.isRecentAndroidT()) {
            getService(TranVersion.Core.VERSION_33311).setNotificationImportanceForPackage(packageName, userId, importance);
        }
    }

    /**
     * Grant or revoke notification listener access
     *
     * @param componentName {@link android.service.notification.NotificationListenerService} component to be used
     * @param granted whether to allow the {@code componentName} to use notifications
     */
    public void setNotificationListenerAccessGranted(ComponentName componentName, boolean granted) {
        // This routes with VERSION_33161, the same version as updateNotificationChannelForPackage.
        getService(TranVersion.Core.VERSION_33161).setNotificationListenerAccessGranted(componentName, granted);
    }

    /**
     * Set a specific application to mute notifications
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @param grade represents the mute level to be set, which can only be passed to hour/day/none
     */
    public void setNotificationMuteGradeForPackage(String packageName, int userId, int grade) {
        // The grade is forwarded unchecked, so values other than the TRAN_MUTE_GRADE constants
        // reach the adapter.
        getService(TranVersion.Core.VERSION_33501).setNotificationMuteGradeForPackage(packageName, userId, grade);
    }

    /**
     * Set notifications to be enabled or disabled
     *
     * @param packageName The package name of the application
     * @param userId the userid of the application
     * @param enabled The status of setting notifications
     */
    @TranLevel(level = 2)
    public void setNotificationsEnabledForPackage(String packageName, int userId, boolean enabled) {
        getService(TranVersion.Core.VERSION_33181).setNotificationsEnabledForPackage(packageName, userId, enabled);
    }

    /**
     * Set notifications to play sound
     *
     * @param packageName application package name
     * @param userId the userid of the application
     * @param playSound whether to enable sound
     */
    public void setPlaySound(String packageName, int userId, boolean playSound) {
        getService(TranVersion.Core.VERSION_33281).setPlaySound(packageName, userId, playSound);
    }

    /**
     * Set notifications to play vibration
     *
     * @param packageName application package name
     * @param userId the userid of the application
     * @param playVibration whether vibration is enabled
     */
    public void setPlayVibration(String packageName, int userId, boolean playVibration) {
        getService(TranVersion.Core.VERSION_33281).setPlayVibration(packageName, userId, playVibration);
    }

    /**
     * Enable or disable notification badges
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @param showBadge whether to enable badge capability
     */
    @TranLevel(level = 2)
    public void setShowBadge(String packageName, int userId, boolean showBadge) {
        getService(TranVersion.Core.VERSION_33181).setShowBadge(packageName, userId, showBadge);
    }

    /**
     * Set the smart package control management of a specific application
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @param group represents the smart package management level to be set
     */
    public void setTranNotificationAppGroupForPackage(String packageName, int userId, int group) {
        if (TranThubVersionUtil.isRecentAndroidW()) {
            // This runs only when isRecentAndroidW is true; otherwise the level is not applied and
            // no error is raised.
            getService(TranVersion.Core.VERSION_33411).setTranNotificationAppGroupForPackage(packageName, userId, group);
        }
    }

    /**
     * Set whether notifications of the given caller packages are visible to listeners
     *
     * @param packageNames list of package names of the caller
     * @param userId userid of the application
     * @param visible Set to visible when True; set to invisible when False
     * @return True if the setting is successful; false if the setting fails
     */
    public boolean setVisibleToListenerFilter(String[] packageNames, int userId, boolean visible) {
        // The array is forwarded as given, with no check for null or empty.
        return getService(TranVersion.Core.VERSION_33501).setVisibleToListenerFilter(packageNames, userId, visible);
    }

    /**
     * Set the current interruption filtering mode
     *
     * @param mode filter mode
     * @param uri condition id for the mode
     * @param reason Caller source identifier
     */
    public void setZenMode(int mode, Uri uri, String reason) {
        // This routes with VERSION_33131, the same version as getZenMode, so the pair always
        // reaches the same backend.
        getService(TranVersion.Core.VERSION_33131).setZenMode(mode, uri, reason);
    }

    /**
     * Obtain the tip information of the smart package control interface
     *
     * @param packageName application package name
     * @param userId userid of the application
     * @return state of smart package control tips
     */
    public int shouldShowTranAppGroupTipForPackage(String packageName, int userId) {
        if (TranThubVersionUtil.isRecentAndroidW()) {
            // Unlike the other app-group calls, this one routes with VERSION_33431. It returns -1
            // without calling an adapter when isRecentAndroidW is false.
            return getService(TranVersion.Core.VERSION_33431).shouldShowTranAppGroupTipForPackage(packageName, userId);
        }
        return -1;
    }

    /**
     * Unregister notification statistics callback
     */
    public void unRegisterTranNotificationStatsCallback() {
        if (TranThubVersionUtil.isRecentAndroidW()) {
            // When isRecentAndroidW is false this does nothing, matching
            // registerTranNotificationStatsCallback, which also never registers on those
            // platforms.
            getService(TranVersion.Core.VERSION_33411).unRegisterTranNotificationStatsCallback();
        }
    }

    /**
     * Unregister the enqueue notification listener
     *
     * @return Whether the unregistration is successful
     */
    public boolean unregisterEnqueueNotificationListener() {
        return getService(TranVersion.Core.VERSION_33501).unregisterEnqueueNotificationListener();
    }

    /**
     * Unregister mute notification callback
     */
    public void unregisterMuteNotificationListener() {
        getService(TranVersion.Core.VERSION_33501).unregisterMuteNotificationListener();
    }

    /**
     * Unregister the remove notification listener
     *
     * @return Whether the unregistration is successful
     */
    public boolean unregisterRemoveNotificationListener() {
        return getService(TranVersion.Core.VERSION_33501).unregisterRemoveNotificationListener();
    }

    /**
     * Update NotificationChannel
     *
     * @param packageName application package name
     * @param userId the userid of the application
     * @param notificationChannel Updated channel
     */
    public void updateNotificationChannelForPackage(String packageName, int userId, NotificationChannel notificationChannel) {
        // The channel and package are not checked for null before forwarding.
        getService(TranVersion.Core.VERSION_33161).updateNotificationChannelForPackage(packageName, userId, notificationChannel);
    }
}
