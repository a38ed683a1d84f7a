/*
 * Kinds an optimiser merged into SwitchRunnable from unrelated runnables (a foot bar's spacer,
 * the account SDK's authorize and auth-code requests, media browser subscriptions, measurement
 * events, an animator start, a menu's submenu). SwitchRunnable keeps kind 11, the account screens'
 * avatar save. These stand on obfuscated and missing names and stay on the staging list.
 */
package com.transsion.widgetslib.widget;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.compose.foundation.lazy.layout.MergedIntoS0_2;
import androidx.media.MediaBrowserServiceCompat;



import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzo;
import com.google.common.reflect.x_2;
import com.transsion.palmsdk.exception.PalmServerException;
import com.transsion.tecnospot.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.dispatch2.AppContext;
import app.dispatch2.ConsentHandler;
import measurement.EventManager;
import app.dispatch2.MeasurementService;
import measurement.ServiceBridge;

import insets.AnimationHelper;
import insets.AnimationState;

import app.pool3.TaggedDispatcher;
import app.palm.http.DispatchTask;
import app.palm.http.LoginTokenCallback;
import app.palm.http.PalmHttpClient;
import core.AnimationBounds;
import subscription.SubscriptionEntry;
import app.util7.TypedDelegate;
import mediabrowser.ConnectionRecord;
import notification.MergedIntoNotificationParams;

import popup.MenuHolder;
import menu.MenuController;
import menu.MenuItemHolder;
import menu.MenuItemImpl;
import menu.MenuPresenter;

/**
 * Runs one of several unrelated jobs picked by kind, with four untyped operands that each case
 * casts back to the types it needs: sizing a foot bar's spacer (0), account-server requests (1,
 * 2), removing a media browser subscription (3), measurement work (4 to 9), starting an animator
 * (10), and closing a menu before opening a submenu (any other kind). The two constructors fill
 * the operands in different orders, so a job built with the second one finds its arguments in
 * rotated slots. Each caller must pass objects of exactly the types its case casts to, or run
 * throws a ClassCastException. Kind 4 does not send anything itself: it queues a kind 7 job on the
 * measurement worker, and kinds 5 and 8 queue a dispatch task there in the same way.
 */
public final class MergedIntoSwitchRunnable implements Runnable {
    /**
     * Picks the branch of run; 0 to 10 each have their own case, and every other value falls to
     * the menu branch.
     */
    public final int kind;

    /**
     * Which slot holds which argument depends on the constructor; the second constructor shifts
     * them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MergedIntoSwitchRunnable(int kind, Object first, Object second, Object third, Object fourth, boolean dummy) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Case 0 gives the bar's spacer the size of the control at the bar's end.
                LinearLayout moreLayout = (LinearLayout) second;
                Space spaceView = (android.widget.Space)
                        ((android.view.ViewGroup) first).findViewById(R.id.os_foot_opt_space);
                if (spaceView != null) {
                    FootOperationBar bar = (FootOperationBar) fourth;
                    android.view.ViewGroup.LayoutParams params = spaceView.getLayoutParams();
                    // The width comes from the more layout while the bar shows it, otherwise from
                    // the image in third.
                    int w = bar.moreLayoutShown ? moreLayout.getMeasuredWidth() : ((android.widget.ImageView) third).getMeasuredWidth();
                    // A measured size of 0, as before the first measure pass, leaves the spacer's
                    // earlier width; the height check below works the same way.
                    if (w > 0) {
                        params.width = w;
                    }
                    int h = moreLayout.getMeasuredHeight();
                    if (h > 0) {
                        params.height = h;
                    }
                    spaceView.setLayoutParams(params);
                }
                return;
            case 1:
                // Case 1 sends a GET to the base URL plus /oauth/authorize with the maps in first
                // and second, and hands the reply to the callback in third.
                PalmHttpClient palmHttpClient1 = (PalmHttpClient) fourth;
                x_2 callback1 = (x_2) third;
                try {
                    String baseUrl = palmHttpClient1.getBaseUrl();
                    callback1.i(PalmHttpClient.get(palmHttpClient1,
                            baseUrl + "/oauth/authorize",
                            (HashMap) first, (Map) second));
                } catch (Exception e) {
                    // A server exception passes on its own code and message; any other exception
                    // is reported as code 40103 with its message.
                    if (e instanceof PalmServerException) {
                        PalmServerException ex = (PalmServerException) e;
                        callback1.onFailure(ex.errorCode, ex.errorMessage);
                        return;
                    }
                    callback1.onFailure(40103, e.getMessage());
                    return;
                }
                return;
            case 2:
                // Case 2 follows the same pattern as case 1, posting the JSON string in second to
                // /sdk/login/login-by-auth-code, and reports errors the same way.
                PalmHttpClient palmHttpClient3 = (PalmHttpClient) fourth;
                LoginTokenCallback loginTokenCallback2 = (LoginTokenCallback) third;
                try {
                    String baseUrl3 = palmHttpClient3.getBaseUrl();
                    String authCodeUrl = baseUrl3 + "/sdk/login/login-by-auth-code";
                    loginTokenCallback2.onSuccess(
                            PalmHttpClient.postJson(palmHttpClient3, authCodeUrl, (HashMap) first, (String) second));
                } catch (Exception e2) {
                    if (e2 instanceof PalmServerException) {
                        PalmServerException serverEx = (PalmServerException) e2;
                        loginTokenCallback2.onFailure(serverEx.errorCode, serverEx.errorMessage);
                        return;
                    }
                    loginTokenCallback2.onFailure(40103, e2.getMessage());
                    return;
                }
                return;
            case 3:
                MergedIntoNotificationParams params3 = (MergedIntoNotificationParams) first;
                String data3 = (String) second;
                TaggedDispatcher dispatcher3 = (TaggedDispatcher) fourth;
                Object target3 = params3.target;
                // The target must be a Messenger; its binder is the key of the service's
                // connection map.
                IBinder binder3 = ((Messenger) target3).getBinder();
                ConnectionRecord record = (ConnectionRecord)
                        ((MediaBrowserServiceCompat) dispatcher3.target).d.get(binder3);
                // An unknown callback only logs a warning and leaves every subscription as it was.
                if (record == null) {
                    Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" +
                            data3);
                    return;
                }
                HashMap subscriptions = record.subscriptions;
                IBinder token3 = (IBinder) third;
                boolean removed = false;
                // Without a token every subscription for the id goes; otherwise only the entries of that token.
                if (token3 == null) {
                    if (subscriptions.remove(data3) != null) {
                        removed = true;
                    }
                } else {
                    List entries3 = (List) subscriptions.get(data3);
                    if (entries3 != null) {
                        Iterator iterator3 = entries3.iterator();
                        while (iterator3.hasNext()) {
                            // Entries are compared by identity, so only those registered with that
                            // very binder are removed.
                            if (token3 == ((SubscriptionEntry) iterator3.next()).binder) {
                                iterator3.remove();
                                removed = true;
                            }
                        }
                        // An id with no entries left is dropped, so it no longer counts as
                        // subscribed.
                        if (entries3.size() == 0) {
                            subscriptions.remove(data3);
                        }
                    }
                }
                // The warning covers both a missing id and a token that matched no entry.
                if (!removed) {
                    Log.w("MBServiceCompat", "removeSubscription called for " + data3 +
                            " which is not subscribed");
                }
                return;
            case 4:
                // Case 4 readies the measurement service on its background side before checking
                // whether bundling can run.
                MeasurementService bundleService = ((AppMeasurementDynamiteService) fourth).f
                        .getMeasurementService();
                q0_2 callback = (q0_2) first;
                zzbd eventData = (zzbd) second;
                String sessionId = (String) third;
                bundleService.ensureInitialized();
                bundleService.ensureBackground();
                MergedIntoS0_2 bundler = bundleService.getBundler();
                // Bundling needs a Google Play services version of at least 12451000.
                if (com.google.android.gms.common.c_2.b_3.b(((AppContext) bundler.b_3).context, 12451000) != 0) {
                    bundleService.getLogger().notice.log("Not bundling data. Service unavailable or out of date");
                    // An empty array still goes to the callback, so the caller gets an answer even
                    // when nothing is bundled.
                    bundleService.getBundler().u0(callback, new byte[0]);
                    return;
                }
                // With the rotating constructor this stores the service as fourth, the event as
                // first, the session id as second and the callback as third, which are exactly the
                // slots case 7 reads.
                MergedIntoSwitchRunnable task = new MergedIntoSwitchRunnable(bundleService, eventData, sessionId, callback, 7);
                bundleService.runOnWorker(task);
                return;
            case 5:
                // Case 5 queues a dispatch task on the worker that is given the reference to fill,
                // the two strings and the service config.
                ConsentHandler handler5 = (ConsentHandler) fourth;
                AtomicReference out5 = (AtomicReference) first;
                String eventName5 = (String) second;
                String timestamp5 = (String) third;
                MeasurementService svc5 = ((AppContext) handler5.appContext).getMeasurementService();
                svc5.ensureInitialized();
                svc5.ensureBackground();
                zzo config5 = svc5.getServiceConfig(false);
                DispatchTask task5 = new DispatchTask(svc5, out5, eventName5, timestamp5, config5, 3);
                svc5.runOnWorker(task5);
                return;
            case 6:
                // The lock on the reference is needed for notify in the finally; the waiting
                // thread then reads the reference, which stays unset if there was no connection or
                // the remote call failed.
                synchronized ((AtomicReference) first) {
                    try {
                        MeasurementService svc6 = (MeasurementService) fourth;
                        ServiceBridge bridge6 = svc6.connection;
                        if (bridge6 == null) {
                            svc6.getLogger().error.log("Failed to get trigger URIs; not connected to service");
                        } else {
                            Bundle payload6 = (Bundle) third;
                            zzo config6 = (zzo) second;
                            ((AtomicReference) first).set(bridge6.fetchTriggers(payload6, config6));
                            svc6.markUsed();
                        }
                    } catch (RemoteException e) {
                        MeasurementService svc6b = (MeasurementService) fourth;
                        svc6b.getLogger().error.log(e, "Failed to get trigger URIs; remote exception");
                    } finally {
                        // Wakes the thread waiting on the reference, whatever the outcome.
                        ((AtomicReference) first).notify();
                    }
                    return;
                }
            case 7:
                // Case 7 runs on the worker after kind 4 queued it.
                MeasurementService svc7 = (MeasurementService) fourth;
                q0_2 callback7 = (q0_2) third;
                byte[] result = null;
                try {
                    ServiceBridge bridge7 = svc7.connection;
                    if (bridge7 == null) {
                        svc7.getLogger().error.log("Discarding data. Failed to send event to service to bundle");
                        return;
                    }
                    result = bridge7.sendEvent((zzbd) first, (String) second);
                    svc7.markUsed();
                } catch (RemoteException e7) {
                    svc7.getLogger().error.log(e7, "Failed to send event to the service to bundle");
                    return;
                } finally {
                    // The finally answers the callback even on the early returns: with null when
                    // there is no connection or the remote call fails, otherwise with the bytes
                    // the service returned.
                    svc7.getBundler().u0(callback7, result);
                }
                return;
            case 8:
                // Case 8 is like case 5, but the answer goes through the callback in first, with
                // the key and time strings in second and third.
                MeasurementService svc8 = ((AppMeasurementDynamiteService) fourth).f
                        .getMeasurementService();
                q0_2 callback8 = (q0_2) first;
                String key8 = (String) second;
                String time8 = (String) third;
                svc8.ensureInitialized();
                svc8.ensureBackground();
                zzo config8 = svc8.getServiceConfig(false);
                DispatchTask task8 = new DispatchTask(svc8, key8, time8, config8, callback8);
                svc8.runOnWorker(task8);
                return;
            case 9:
                // Case 9 builds an event named by second from the bundle in third, with origin
                // "auto" and the current wall-clock time, and passes it on with the string in
                // first.
                com.google.android.gms.measurement.internal.b impl =
                        (com.google.android.gms.measurement.internal.b) ((TypedDelegate) fourth).target;
                EventManager eventMgr = impl.Z();
                String eventName9 = (String) second;
                Bundle bundle9 = (Bundle) third;
                long now = System.currentTimeMillis();
                zzbd event9 = eventMgr.createEvent(eventName9, bundle9, "auto", now, false);
                u_2.i(event9);
                impl.s(event9, (String) first);
                return;
            case 10:
                // Case 10 binds the view to its animation state and bounds first, and only then
                // starts the animator in fourth.
                AnimationHelper.bindTo((android.view.View) first,
                        (AnimationState) second,
                        (AnimationBounds) third);
                ((ValueAnimator) fourth).start();
                return;
            default:
                // The default branch expects a menu holder in fourth, whose presenter drives the
                // close.
                MenuController presenter = (MenuController) ((MenuHolder) fourth).presenter;
                MenuItemImpl childItem = (MenuItemImpl) second;
                MenuItemHolder itemView = (MenuItemHolder) first;
                // An open item in first has its menu closed first, and closingNested is set only
                // for the length of that close.
                if (itemView != null) {
                    presenter.closingNested = true;
                    itemView.menu.close(false);
                    presenter.closingNested = false;
                }
                boolean enabled = childItem.isEnabled();
                // Only an enabled item that has a submenu is selected, through the presenter in
                // third with flag 4; any other item gets the close and nothing more.
                if (enabled) {
                    boolean hasSub = childItem.hasSubMenu();
                    if (hasSub) {
                        MenuPresenter menuPresenter = (MenuPresenter) third;
                        menuPresenter.selectItem(childItem, null, 4);
                    }
                }
        }
    }

    /**
     * Here the kind comes last and the operands rotate: for (a, b, c, d, k), fourth is a, first is
     * b, second is c and third is d.
     */
    public MergedIntoSwitchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.fourth = first;
        this.first = second;
        this.second = third;
        this.third = fourth;
    }
}
