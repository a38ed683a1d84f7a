/*
 * Declares notification-manager operations reached through an adapter. These include mute grades,
 * app groups, channel queries and edits, badge, sound and vibration flags, zen mode, and listener
 * registration. Most per-app methods are keyed by the pair of a package name and a uid. Each
 * listener or stats callback is registered with an object, but its unregister method takes no
 * argument.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.ComponentName;
import android.net.Uri;

import com.transsion.hubsdk.api.app.ITranEnqueueNotificationListener;
import com.transsion.hubsdk.api.app.ITranMuteNotificationListener;
import com.transsion.hubsdk.api.app.ITranNotificationStatsCallback;
import com.transsion.hubsdk.api.app.ITranRemoveNotificationListener;
import com.transsion.hubsdk.api.app.TranRanking;
import com.transsion.hubsdk.api.content.pm.TranParceledListSlice;

import java.util.List;

public interface ITranNotificationManagerAdapter {
    /**
     * The unregister call takes no argument, so removal cannot name which mute listener to drop.
     */
    void registerMuteNotificationListener(ITranMuteNotificationListener listener);
    void unregisterMuteNotificationListener();
    void setNotificationMuteGradeForPackage(String pkg, int uid, int level);
    int getNotificationMuteGradeForPackage(String pkg, int uid);
    boolean isNotificationMuteSilenceStatuForPackage(long time, String pkg, int uid);
    /**
     * The listener is registered together with the notificationId, score, importance and ongoing
     * values, and the call returns whether registration succeeded.
     */
    boolean registerEnqueueNotificationListener(ITranEnqueueNotificationListener tranEnqueueListener, int notificationId, int score, int important, boolean isOngoing);
    boolean unregisterEnqueueNotificationListener();
    boolean registerRemoveNotificationListener(ITranRemoveNotificationListener tranCancelListener);
    boolean unregisterRemoveNotificationListener();
    boolean setVisibleToListenerFilter(String[] pkgList, int userId, boolean strict);
    /**
     * The unregister counterpart takes no argument, just like the mute and enqueue listener
     * removals.
     */
    void registerTranNotificationStatsCallback(ITranNotificationStatsCallback callback);
    void unRegisterTranNotificationStatsCallback();
    /**
     * The app group read here for a package and uid is the value that
     * setTranNotificationAppGroupForPackage writes for the same pair.
     */
    int getTranNotificationAppGroupForPackage(String pkg, int uid);
    void setTranNotificationAppGroupForPackage(String pkg, int uid, int group);
    void notifyTranAppGroupIgnoreForPackage(String pkg, int uid);
    void notifyTranAppGroupTipShowForPackage(String pkg, int uid);
    int shouldShowTranAppGroupTipForPackage(String pkg, int uid);

    List<TranRanking> getMuteRankingList();

    /**
     * Enqueue and cancel take the same package, op package, calling uid and pid, tag, id and
     * userId. A notification is cancelled by repeating the tag and id it was posted with.
     */
    void enqueueNotification(String pkg, String opPkg, int callingUid, int callingPid,
               String tag, int id, Notification notification, int userId);
    void cancelNotification(String pkg, String opPkg, int callingUid, int callingPid,
               String tag, int id, int userId);
    /**
     * channelsList is a raw List, so its element type is not checked at compile time.
     */
    void createNotificationChannelsForPackage(String pkg, int uid, List channelsList);
    boolean areNotificationsEnabledForPackage(String pkg, int uid);
    /**
     * This returns a raw TranParceledListSlice, while getNotificationChannelsForPackage below
     * returns TranParceledListSlice<NotificationChannel>.
     */
    TranParceledListSlice getNotificationChannelGroupsForPackage(
        String pkg, int uid, boolean includeDeleted);
    NotificationChannel getNotificationChannelForPackage(String pkg, int uid,
        String channelId, String conversationId, boolean includeDeleted);
    /**
     * Unlike the other channel getters, this one also takes the calling package.
     */
    TranParceledListSlice getNotificationChannels(String callingPkg, String pkg, int uid);
    int getNumNotificationChannelsForPackage(String pkg, int uid, boolean includeDeleted);
    boolean onlyHasDefaultChannel(String pkg, int uid);
    TranParceledListSlice<NotificationChannel> getNotificationChannelsForPackage(
        String pkg, int uid, boolean includeDeleted);
    void setNotificationsEnabledForPackage(String pkg, int uid, boolean enabled);
    int getNotificationImportanceForPackage(String pkg, int uid);
    boolean canShowBadge(String pkg, int uid);
    void setShowBadge(String pkg, int uid, boolean showBadge);
    boolean isImportanceLocked(String pkg, int uid);
    void setNotificationListenerAccessGranted(ComponentName listener, boolean granted);
    /**
     * setZenMode takes a condition Uri and a reason, while getZenMode returns only the int mode.
     */
    void setZenMode(int mode, Uri conditionId , String reason);
    void updateNotificationChannelForPackage(String pkg, int uid, NotificationChannel channel);
    boolean canPlayVibration(String pkg, int uid);
    boolean canPlaySound(String pkg, int uid);
    void setPlayVibration(String pkg, int uid, boolean playVibration);
    void setPlaySound(String pkg, int uid, boolean playSound);
    int getZenMode();
    void setNotificationImportanceForPackage(String pkg, int uid, int importance);
}
