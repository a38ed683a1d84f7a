/*
 * Serves the SDK's notification calls on plain AOSP by passing them to the platform
 * NotificationManager taken from the SDK's context. Per-package calls go through getManager(pkg),
 * which returns a manager only for the SDK's own package or a null package. For any other package,
 * each caller falls back to a neutral answer: nothing done, false, an empty list or an unspecified
 * importance. Channel queries share getChannels, so a foreign package reads as having no channels.
 * Listener access and zen mode use the unchecked getManager(), vendor-only features log a line or
 * return a fixed value, and no state is kept between calls.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import com.transsion.hubsdk.api.app.ITranEnqueueNotificationListener;
import com.transsion.hubsdk.api.app.ITranMuteNotificationListener;
import com.transsion.hubsdk.api.app.ITranNotificationStatsCallback;
import com.transsion.hubsdk.api.app.ITranRemoveNotificationListener;
import com.transsion.hubsdk.api.app.TranNotificationManager;
import com.transsion.hubsdk.api.app.TranRanking;
import com.transsion.hubsdk.api.content.pm.TranParceledListSlice;
import com.transsion.hubsdk.common.init.TranHubSdkManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.ITranNotificationManagerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The notification calls on the platform NotificationManager. Its public API speaks for the
 * calling app alone, so a call about another package finds no notifications, channels or
 * settings; the vendor's mute grades, app groups and listeners have no AOSP counterpart.
 */
public class TranAospNotificationManager implements ITranNotificationManagerAdapter {
    private static final String TAG = "TranAospNotificationManager";
    /**
     * Appended to the method name in each unsupported call's log line, giving lines such as
     * "registerMuteNotificationListener: no such notification feature on AOSP".
     */
    private static final String NOT_ON_AOSP = ": no such notification feature on AOSP";

    /**
     * Has no package check, and only setNotificationListenerAccessGranted, setZenMode and
     * getZenMode use it.
     */
    private NotificationManager getManager() {
        return TranHubSdkManager.getContext().getSystemService(NotificationManager.class);
    }

    /**
     * The manager where the package is the calling app's own, else null.
     */
    private NotificationManager getManager(String pkg) {
        Context context = TranHubSdkManager.getContext();
        // A null package counts as the app's own. Example: with the context package
        // com.example.app, pkg com.example.other logs and gets null, while pkg null or
        // com.example.app gets the manager.
        if (pkg != null && !pkg.equals(context.getPackageName())) {
            TranSdkLog.i(TAG, "AOSP reaches the app's own notifications only, not " + pkg);
            return null;
        }
        return context.getSystemService(NotificationManager.class);
    }

    private List<NotificationChannel> getChannels(String pkg) {
        NotificationManager manager = getManager(pkg);
        // A foreign package yields an empty list, so every channel-based answer below reads as
        // none: count 0, no default-only state, no badge, no sound, no vibration.
        return manager != null ? manager.getNotificationChannels() : Collections.emptyList();
    }

    @Override
    public void registerMuteNotificationListener(ITranMuteNotificationListener listener) {
        TranSdkLog.i(TAG, "registerMuteNotificationListener" + NOT_ON_AOSP);
    }

    @Override
    public void unregisterMuteNotificationListener() {
        TranSdkLog.i(TAG, "unregisterMuteNotificationListener" + NOT_ON_AOSP);
    }

    @Override
    public void setNotificationMuteGradeForPackage(String pkg, int uid, int level) {
        TranSdkLog.i(TAG, "setNotificationMuteGradeForPackage" + NOT_ON_AOSP);
    }

    @Override
    public int getNotificationMuteGradeForPackage(String pkg, int uid) {
        // Every package and uid gets TRAN_MUTE_GRADE_NONE whatever
        // setNotificationMuteGradeForPackage was called with, since that call stores nothing.
        return TranNotificationManager.TRAN_MUTE_GRADE_NONE;
    }

    @Override
    public boolean isNotificationMuteSilenceStatuForPackage(long time, String pkg, int uid) {
        return false;
    }

    @Override
    public boolean registerEnqueueNotificationListener(ITranEnqueueNotificationListener tranEnqueueListener,
            int notificationId, int score, int important, boolean isOngoing) {
        TranSdkLog.i(TAG, "registerEnqueueNotificationListener" + NOT_ON_AOSP);
        // False tells the caller that no listener was registered; the matching unregister methods
        // also answer false, as nothing is ever held.
        return false;
    }

    @Override
    public boolean unregisterEnqueueNotificationListener() {
        return false;
    }

    @Override
    public boolean registerRemoveNotificationListener(ITranRemoveNotificationListener tranCancelListener) {
        TranSdkLog.i(TAG, "registerRemoveNotificationListener" + NOT_ON_AOSP);
        return false;
    }

    @Override
    public boolean unregisterRemoveNotificationListener() {
        return false;
    }

    @Override
    public boolean setVisibleToListenerFilter(String[] pkgList, int userId, boolean strict) {
        TranSdkLog.i(TAG, "setVisibleToListenerFilter" + NOT_ON_AOSP);
        return false;
    }

    @Override
    public void registerTranNotificationStatsCallback(ITranNotificationStatsCallback callback) {
        TranSdkLog.i(TAG, "registerTranNotificationStatsCallback" + NOT_ON_AOSP);
    }

    @Override
    public void unRegisterTranNotificationStatsCallback() {
        TranSdkLog.i(TAG, "unRegisterTranNotificationStatsCallback" + NOT_ON_AOSP);
    }

    @Override
    public int getTranNotificationAppGroupForPackage(String pkg, int uid) {
        // -1 comes back for any package and uid, as setTranNotificationAppGroupForPackage stores
        // no group; shouldShowTranAppGroupTipForPackage answers the same.
        return -1;
    }

    @Override
    public void setTranNotificationAppGroupForPackage(String pkg, int uid, int group) {
        TranSdkLog.i(TAG, "setTranNotificationAppGroupForPackage" + NOT_ON_AOSP);
    }

    @Override
    public void notifyTranAppGroupIgnoreForPackage(String pkg, int uid) {
        TranSdkLog.i(TAG, "notifyTranAppGroupIgnoreForPackage" + NOT_ON_AOSP);
    }

    @Override
    public void notifyTranAppGroupTipShowForPackage(String pkg, int uid) {
        TranSdkLog.i(TAG, "notifyTranAppGroupTipShowForPackage" + NOT_ON_AOSP);
    }

    @Override
    public int shouldShowTranAppGroupTipForPackage(String pkg, int uid) {
        return -1;
    }

    @Override
    public List<TranRanking> getMuteRankingList() {
        return Collections.emptyList();
    }

    @Override
    public void enqueueNotification(String pkg, String opPkg, int callingUid, int callingPid,
            String tag, int id, Notification notification, int userId) {
        // Posts as the calling app under tag and id; opPkg, callingUid, callingPid and userId are
        // not read, and a foreign package posts nothing and raises no error.
        NotificationManager manager = getManager(pkg);
        if (manager != null) {
            manager.notify(tag, id, notification);
        }
    }

    @Override
    public void cancelNotification(String pkg, String opPkg, int callingUid, int callingPid,
            String tag, int id, int userId) {
        // Cancels only the app's own notification with this tag and id; for a foreign package the
        // call does nothing.
        NotificationManager manager = getManager(pkg);
        if (manager != null) {
            manager.cancel(tag, id);
        }
    }

    @Override
    public void createNotificationChannelsForPackage(String pkg, int uid, List channelsList) {
        NotificationManager manager = getManager(pkg);
        if (manager != null) {
            // The raw list must hold NotificationChannel elements; the cast checks nothing at this
            // point.
            manager.createNotificationChannels((List<NotificationChannel>) channelsList);
        }
    }

    @Override
    public boolean areNotificationsEnabledForPackage(String pkg, int uid) {
        NotificationManager manager = getManager(pkg);
        // False both when notifications for the app are off and when pkg is another package, so
        // callers cannot tell these cases apart.
        return manager != null && manager.areNotificationsEnabled();
    }

    @Override
    public TranParceledListSlice getNotificationChannelGroupsForPackage(String pkg, int uid,
            boolean includeDeleted) {
        NotificationManager manager = getManager(pkg);
        // Wraps the app's channel groups, or an empty list for a foreign package, in a slice; uid
        // and includeDeleted are not read.
        return new TranParceledListSlice<>(manager != null
                ? manager.getNotificationChannelGroups() : Collections.emptyList());
    }

    @Override
    public NotificationChannel getNotificationChannelForPackage(String pkg, int uid, String channelId,
            String conversationId, boolean includeDeleted) {
        NotificationManager manager = getManager(pkg);
        if (manager == null) {
            return null;
        }
        // A non-null conversationId selects the conversation lookup for that channel; otherwise
        // the plain lookup by channelId runs.
        return conversationId != null ? manager.getNotificationChannel(channelId, conversationId)
                : manager.getNotificationChannel(channelId);
    }

    @Override
    public TranParceledListSlice getNotificationChannels(String callingPkg, String pkg, int uid) {
        // Only pkg is checked against the app's own package; callingPkg and uid are not read.
        return new TranParceledListSlice<>(getChannels(pkg));
    }

    @Override
    public int getNumNotificationChannelsForPackage(String pkg, int uid, boolean includeDeleted) {
        return getChannels(pkg).size();
    }

    @Override
    public boolean onlyHasDefaultChannel(String pkg, int uid) {
        List<NotificationChannel> channels = getChannels(pkg);
        // True only for exactly one channel whose id is the platform's default channel id.
        // Example: one default channel gives true; a default channel plus one more, or no channels
        // at all, gives false.
        return channels.size() == 1
                && NotificationChannel.DEFAULT_CHANNEL_ID.equals(channels.get(0).getId());
    }

    @Override
    public TranParceledListSlice<NotificationChannel> getNotificationChannelsForPackage(String pkg,
            int uid, boolean includeDeleted) {
        return new TranParceledListSlice<>(getChannels(pkg));
    }

    @Override
    public void setNotificationsEnabledForPackage(String pkg, int uid, boolean enabled) {
        // Nothing changes and the caller gets no error.
        TranSdkLog.i(TAG, "setNotificationsEnabledForPackage: on AOSP only the user turns them on or off");
    }

    @Override
    public int getNotificationImportanceForPackage(String pkg, int uid) {
        NotificationManager manager = getManager(pkg);
        // Gives the app's importance as the platform reports it, or IMPORTANCE_UNSPECIFIED for
        // another package.
        return manager != null ? manager.getImportance() : NotificationManager.IMPORTANCE_UNSPECIFIED;
    }

    @Override
    public boolean canShowBadge(String pkg, int uid) {
        // Derived from the channels: true as soon as any channel allows a badge. Example: channel
        // A without a badge and channel B with one give true; no channels give false.
        for (NotificationChannel channel : getChannels(pkg)) {
            if (channel.canShowBadge()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setShowBadge(String pkg, int uid, boolean showBadge) {
        TranSdkLog.i(TAG, "setShowBadge: on AOSP only the user changes a channel's badge");
    }

    @Override
    public boolean isImportanceLocked(String pkg, int uid) {
        // AOSP locks the importance of the system's own apps only.
        return false;
    }

    @Override
    public void setNotificationListenerAccessGranted(ComponentName listener, boolean granted) {
        // This call is device-wide, so no package check applies; the platform decides whether this
        // app may grant the access.
        getManager().setNotificationListenerAccessGranted(listener, granted);
    }

    /**
     * The zen mode goes through the public interruption filter, which stands for it one to one.
     */
    @Override
    public void setZenMode(int mode, Uri conditionId, String reason) {
        // conditionId and reason are not read; only the mode reaches the platform.
        getManager().setInterruptionFilter(NotificationManager.zenModeToInterruptionFilter(mode));
    }

    @Override
    public void updateNotificationChannelForPackage(String pkg, int uid, NotificationChannel channel) {
        NotificationManager manager = getManager(pkg);
        if (manager != null) {
            // Updating goes through createNotificationChannel with the same id, so the platform
            // applies its own rules on which fields an app may change on an existing channel.
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public boolean canPlayVibration(String pkg, int uid) {
        for (NotificationChannel channel : getChannels(pkg)) {
            // True once any channel vibrates; a foreign package or an app with no channels gives
            // false.
            if (channel.shouldVibrate()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canPlaySound(String pkg, int uid) {
        for (NotificationChannel channel : getChannels(pkg)) {
            // A channel counts as playing sound when it has a sound Uri set, so one channel with a
            // sound among several without one gives true.
            if (channel.getSound() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPlayVibration(String pkg, int uid, boolean playVibration) {
        TranSdkLog.i(TAG, "setPlayVibration: on AOSP only the user changes a channel's vibration");
    }

    @Override
    public void setPlaySound(String pkg, int uid, boolean playSound) {
        TranSdkLog.i(TAG, "setPlaySound: on AOSP only the user changes a channel's sound");
    }

    @Override
    public int getZenMode() {
        // Read back from the current interruption filter, the reverse of the mapping setZenMode
        // uses.
        return NotificationManager.zenModeFromInterruptionFilter(
                getManager().getCurrentInterruptionFilter(), 0);
    }

    @Override
    public void setNotificationImportanceForPackage(String pkg, int uid, int importance) {
        TranSdkLog.i(TAG, "setNotificationImportanceForPackage: on AOSP only the user changes it");
    }
}
