/*
 * Runs one of many unrelated small jobs, chosen by the action code fixed at construction and
 * applied to the target object, which each case casts to the type it expects. The jobs cover push
 * notification image downloads and token fetching, measurement startup and backgrounding, periodic
 * id checks, wake lock timeouts, queue draining and assorted view updates. Cases 9 and 10 hand
 * this same runner to other listeners as well. Case 3 reposts the runner on its Handler target, so
 * a single post keeps repeating. The only state is action and target, and no case changes either
 * of them.
 */
package app.task;

import messaging.MessagingTask;

import analytics.Analytics;

import app.liquid.LiquidGestureHandler;

import measurement.AppComponent;
import app.dispatch2.AppContext;
import measurement.CleanupComponent;
import app.dispatch2.ConsentHandler;
import app.dispatch2.DataStore;
import measurement.DeviceInfo;
import measurement.FlagKey;
import measurement.Flags;
import measurement.HeartbeatComponent;
import app.dispatch2.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.ResultHolder;
import measurement.ServiceConfig;
import measurement.SessionChange;
import measurement.SessionTimer;
import measurement.TriggerComponent;
import measurement.UploadComponent;
import measurement.WorkerRunnable;

import app.util6.ConfigHolder;
import store.FirebaseHolder;

import app.gateway.CrossProcessLock;

import app.holder.ObjectWrapper;

import pager.TimeProvider;

import app.pool3.TaggedDispatcher;

import app.share.ShareUtils;

import connection.ConnectionHolder;
import connection.GoogleApiHolder;

import app.util4.TicketCallback;

import app.util7.ActionDispatcher;

import adapter.MediaPagerAdapter;

import layout.LayoutHolder;

import com.google.android.gms.cloudmessaging.m_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.u_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.magical.ViewParams;
import com.transsion.athena.data.TrackData;
import com.transsion.http.request.HttpMethod;
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.push.IClientIdListener;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.sdk.oneid.MessageHandler;
import com.transsion.sdk.oneid.PalmAuthCallback;
import com.transsion.widgetslib.widget.SwitchRunnable;
import com.transsion.widgetslib.widget.seekbar.OSMultiSeekBar;
import com.transsion.widgetslib.widget.seekbar.OSWideSeekbar;
import com.transsion.widgetslib.widget.tablayout.OSTabLayout;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

import jobs.JobDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.x3_2;
import androidx.compose.foundation.text.selection.i0_2;
import androidx.compose.runtime.snapshots.j_2;
import androidx.constraintlayout.helper.widget.Carousel;

import iid.TokenStore;
import wakelock.WakeLockWrapper;
import queue.QueueItem;
import queue.TaskQueue;
import pool.ThreadPool;
import tasks.LockHolder;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.Worker;
import logging.PushLogger;
import picker.FolderPopupWindow;
import source.TaskSource;
import ui2.BehaviorDialog;
import media.MediaItemHolder;
import recycler.ImageRecycler;
import tracking.AnalyticsTracker;
import timing.ClockScheduler;
import params.ParamsProvider;
import task.ChoreographerHolder;
import logging.Logger;
import util.PermissionUtils;
import ipc.ClientRegistry;
import network.GslbHelper;
import library.VersionRegistry;
import request.RequestTask;
import config.RequestOptions;
import firebase.FirebaseProbe;
import notification.NotificationParams;

public final class TaskRunner implements Runnable {
    /**
     * Selects the case in run; a value with no case of its own reaches the default branch.
     */
    public final int action;
    /**
     * The object the chosen case casts and acts on; it must be the type that case expects, or run
     * throws ClassCastException.
     */
    public Object target;

    public TaskRunner(int action) {
        this.action = action;
    }

    /**
     * Keeps only action and target; extra is not stored.
     */
    public TaskRunner(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
    }

    public TaskRunner(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Always builds a runner for case 0 with the image callback as target, whatever action and
     * throwable are passed.
     */
    public TaskRunner(m_2 task, int action, Throwable throwable) {
        this.action = 0;
        this.target = task;
    }

    /**
     * Always builds a runner for case 5, whatever the boolean is.
     */
    public TaskRunner(ResultHolder resultHolder, boolean z) {
        this.action = 5;
        this.target = resultHolder;
    }

    /**
     * Dispatches once on action; every case returns or throws, so no case falls through into the
     * next.
     */
    @Override
    public final void run() {
        final int action = this.action;
        Object obj = this.target;
        switch (action) {
            // Failure path for one notification image download: logs the url kept in the
            // callback's c field and reports a null result for it to the wrapper in d, the same
            // pair of fields that case 9 fills when it builds the callback.
            case 0: {
                m_2 task = (m_2) obj;
                PushLogUtils.LOG.warn("image download fail, url:" + ((String) task.c));
                ((ObjectWrapper) task.d).onResult(null, (String) task.c);
                return;
            }
            case 1:
                ((LiquidGestureHandler) obj).xAnimator.animateTo(0.0f);
                return;
            case 2: {
                FolderPopupWindow folderPopupWindow = (FolderPopupWindow) obj;
                // The super dismiss runs before dismissing is cleared, so the flag stays true for
                // the whole dismissal.
                FolderPopupWindow.callSuperDismiss(folderPopupWindow);
                folderPopupWindow.dismissing = false;
                return;
            }
            // Periodic id check: compares the id fetched now with the one stored in config, stores
            // a changed id, and reports the change only when an earlier id existed and the
            // phone-state checks pass; it logs when neither id is known.
            case 3: {
                Context context = Analytics.appContext;
                ConfigHolder config = ConfigHolder.getInstance(context);
                String storedId = config.getString("athena_id");
                String currentId = null;
                // A failed fetch leaves currentId null, and the next check treats that as no new
                // id.
                try {
                    currentId = ShareUtils.fetchAdvertisingId(context).id;
                } catch (Exception exception) {
                    Logger.log("%s", exception.getMessage());
                }
                // Example: with stored "a" and fetched "b", "b" is stored and may be reported;
                // with stored empty and fetched "b", "b" is stored but nothing is reported,
                // because there is no earlier id to transfer.
                if (!TextUtils.isEmpty(currentId) && !TextUtils.equals(storedId, currentId)) {
                    config.putString("athena_id", currentId);
                    if (!TextUtils.isEmpty(storedId)) {
                        // Starts true, so an exception in the permission checks still allows the
                        // report; without either phone-state permission it becomes false.
                        boolean permReady = true;
                        try {
                            if (PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")
                                    || PermissionUtils.hasPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")) {
                                permReady = !PermissionUtils.isDeviceIdUnavailable(context);
                            } else {
                                permReady = false;
                            }
                        } catch (Exception exception) {
                            // Ignore errors, permReady stays true
                        }
                        if (permReady) {
                            // With no device serial, a discard event is sent instead of the
                            // transfer event, which needs the serial.
                            if (TextUtils.isEmpty(ShareUtils.getDeviceSerial())) {
                                TrackData data = new TrackData()
                                        .add("en", "device_id_transfer", 2)
                                        .add("cnt", 1, 1);
                                Analytics.register(9999L).trackEvent("data_discard", data, 9999L);
                            } else {
                                TrackData data = new TrackData()
                                        .add("pre_gaid", storedId)
                                        .add("sn", ShareUtils.getDeviceSerial());
                                Analytics.register(9999L).trackEvent("device_id_transfer", data, 9999L);
                            }
                        }
                    }
                    // From here storedId holds the newest id, so the steps below use it.
                    storedId = currentId;
                }
                // Publishes the id to PermissionUtils only when one is known, so an earlier value
                // is never overwritten with empty.
                if (!TextUtils.isEmpty(storedId)) {
                    PermissionUtils.deviceId = storedId;
                }
                boolean hasId = !TextUtils.isEmpty(storedId) || !TextUtils.isEmpty(ShareUtils.getImei(context, 0));
                if (!hasId) {
                    Logger.log("%s", "device gaid and iid are null");
                }
                Handler handler = (Handler) obj;
                // Reposts this same runner on the Handler passed as target every 7200000 ms (two
                // hours), so one post starts a repeating check.
                handler.postDelayed(this, 7200000L);
                return;
            }
            case 4: {
                ClientRegistry clientRegistry = (ClientRegistry) obj;
                clientRegistry.registry.clients.remove(((Messenger) clientRegistry.connection.messenger).getBinder());
                return;
            }
            case 5: {
                ResultHolder resultHolder = (ResultHolder) obj;
                resultHolder.dispatcher.F();
                return;
            }
            // Handles the app going to the background: marks the session backgrounded, runs the
            // session timer and schedules work when measurement is not enabled, then logs the
            // timestamp.
            case 6: {
                SessionChange sessionChange = (SessionChange) obj;
                ChoreographerHolder holder = sessionChange.holder;
                long timestamp = sessionChange.timestampMillis;
                long elapsed = sessionChange.elapsedMillis;
                ((MeasurementHost) holder.host).sync();
                MeasurementHost host = (MeasurementHost) holder.host;
                ClockScheduler scheduler = host.clock;
                host.getLogger().info.log("Application going to the background");
                host.getSessionManager().backgroundFlag.set(true);
                host.sync();
                host.enabled = true;
                AppContext appContext = (AppContext) host.payload;
                if (!appContext.config.isMeasurementEnabled()) {
                    // The flag decides only the order: when it is set, scheduling comes before the
                    // timer runs; otherwise the timer runs first.
                    if (appContext.config.getBoolean(null, Flags.SEQUENCE_FLAG)) {
                        scheduler.schedule(false, false, elapsed);
                        ((SessionTimer) scheduler.timer).run();
                    } else {
                        ((SessionTimer) scheduler.timer).run();
                        scheduler.schedule(false, false, elapsed);
                    }
                }
                host.getLogger().debug.logValue(timestamp, "Application backgrounded at: timestamp_millis");
                return;
            }
            // Builds the service's components in a fixed order, each initialized before it is
            // stored in its field, then marks the service ready, starts uploads and prunes stale
            // trigger rows.
            case 7: {
                com.google.android.gms.measurement.internal.b service = (com.google.android.gms.measurement.internal.b) obj;
                service.e().V();
                service.k_2 = new ActionDispatcher(service);
                UploadComponent uploads = new UploadComponent(service);
                uploads.initialize();
                service.c = uploads;
                DataStore dataStore = service.R();
                ServiceConfig serviceConfig = service.a;
                u_2.i(serviceConfig);
                dataStore.config = serviceConfig;
                AppComponent appComponent = new AppComponent(service);
                appComponent.initialize();
                service.i = appComponent;
                TriggerComponent triggers = new TriggerComponent(service);
                triggers.initialize();
                service.f = triggers;
                CleanupComponent cleanup = new CleanupComponent(service, 1);
                cleanup.initialize();
                service.h = cleanup;
                HeartbeatComponent heartbeat = new HeartbeatComponent(service);
                heartbeat.initialize();
                service.e = heartbeat;
                service.d = new ResultHolder(service);
                // w and x are compared only to log a mismatch; startup continues either way.
                if (service.w != service.x) {
                    service.b().error.logValues("Not all upload components initialized", Integer.valueOf(service.w), Integer.valueOf(service.x));
                }
                // n is set only after every component is stored and before uploads begin.
                service.n = true;
                service.e().V();
                com.google.android.gms.measurement.internal.b.z(service.c);
                service.c.startUploads();
                com.google.android.gms.measurement.internal.b.z(service.c);
                service.c.sync();
                UploadComponent uploadStore = service.c;
                uploadStore.ensureReady();
                if (uploadStore.isDatabaseAvailable()) {
                    FlagKey staleWindow = Flags.STALE_TRIGGER_WINDOW;
                    // A window of zero turns the pruning off.
                    if (((Long) staleWindow.get(null)).longValue() != 0) {
                        SQLiteDatabase database = uploadStore.openDatabase();
                        // Deletes rows whose timestamp lies farther than the window from now in
                        // either direction; with a 1000 ms window, rows 1500 ms in the past or
                        // future go and a row 400 ms old stays.
                        int deleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(staleWindow.get(null))});
                        if (deleted > 0) {
                            uploadStore.getLogger().verbose.logValue(deleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The heartbeat time is set only while it is still zero, so a value that is
                // already set is kept.
                if (service.i.heartbeat.g() == 0) {
                    service.i.heartbeat.h(System.currentTimeMillis());
                }
                service.F();
                return;
            }
            // Accepts a trigger registration only when the refreshed device info reports a
            // registration count of exactly 1; then consent starts and a worker runs it on a new
            // thread, otherwise the rejection is logged.
            case 8: {
                AppContext appContext = (AppContext) obj;
                DeviceInfo deviceInfo = appContext.deviceInfo;
                AppContext.prepare(deviceInfo);
                deviceInfo.refresh();
                if (deviceInfo.getRegistrationCount() == 1) {
                    ConsentHandler consent = appContext.consent;
                    AppContext.startConsent(consent);
                    WorkerRunnable workerRunnable = new WorkerRunnable(3);
                    workerRunnable.target = consent;
                    new Thread(workerRunnable).start();
                } else {
                    MeasurementLogger logger = appContext.logger;
                    AppContext.logRejected(logger);
                    logger.output.log("registerTrigger called but app not eligible");
                }
                return;
            }
            // Downloads the push message's images before showing it: up to four non-empty image
            // URLs are collected and each gets its own request, while a message with none is shown
            // at once.
            case 9: {
                List<String> notifyImages = new ArrayList<>();
                PushMessage pushMessage = (PushMessage) obj;
                if (!TextUtils.isEmpty(pushMessage.notiIcon)) {
                    notifyImages.add(pushMessage.notiIcon);
                }
                if (!TextUtils.isEmpty(pushMessage.notiImgEx)) {
                    notifyImages.add(pushMessage.notiImgEx);
                }
                if (!TextUtils.isEmpty(pushMessage.notiSmallIcon)) {
                    notifyImages.add(pushMessage.notiSmallIcon);
                }
                if (!TextUtils.isEmpty(pushMessage.notiOptionalIcon)) {
                    notifyImages.add(pushMessage.notiOptionalIcon);
                }
                if (notifyImages.size() > 0) {
                    final int notiType = pushMessage.notiType;
                    // The same listener, shared bitmap map and counter, which starts at the URL
                    // count, are given to every wrapper, so all downloads report into one place.
                    TaggedDispatcher imageDownloadListener = new TaggedDispatcher(this, 26);
                    HashMap bitmapMap = new HashMap<>();
                    AtomicInteger urlCount = new AtomicInteger(notifyImages.size());
                    for (String url : notifyImages) {
                        if (!TextUtils.isEmpty(url)) {
                            ObjectWrapper wrapper = new ObjectWrapper(bitmapMap, 16, urlCount, imageDownloadListener);
                            Context appContext;
                            // Without an app context the URL is reported as a null result and the
                            // loop moves on to the next one.
                            try {
                                appContext = GslbHelper.getAppContext();
                            } catch (Exception e) {
                                wrapper.onResult(null, url);
                                continue;
                            }
                            LinkedHashMap linkedHashMap = new LinkedHashMap();
                            boolean isHttpsEnabled = GslbHelper.httpsEnabled;
                            i0_2 request = new i0_2(appContext, url, HttpMethod.GET, linkedHashMap, isHttpsEnabled);
                            io.ktor.client.plugins.api.c_2 httpNetTool = new io.ktor.client.plugins.api.c_2(request);
                            m_2 imageCallback = new m_2();
                            imageCallback.c = url;
                            imageCallback.d = wrapper;
                            imageCallback.a = notiType;
                            // Needs a Looper on the calling thread: the callback's handler is
                            // bound to it, and without one the loop throws AssertionError.
                            Looper myLooper = Looper.myLooper();
                            if (myLooper != null) {
                                imageCallback.b = new MessageHandler(imageCallback, myLooper);
                                CrossProcessLock requestQueue = (CrossProcessLock) httpNetTool.b_3;
                                RequestTask requestTask = new RequestTask(httpNetTool, imageCallback);
                                // The request is added to the pending list only when the options
                                // carry a listener.
                                if (((RequestOptions) httpNetTool.d).listener != null) {
                                    ((List) requestQueue.pending).add(requestTask);
                                }
                                TaggedDispatcher poolHolder = (TaggedDispatcher) requestQueue.dispatcher;
                                ThreadPoolExecutor executor = (ThreadPool) poolHolder.target;
                                // A shut-down pool reports the URL as failed instead of executing
                                // the request.
                                if (executor != null) {
                                    if (executor.isShutdown()) {
                                        wrapper.onResult(null, url);
                                        continue;
                                    }
                                    ((ThreadPool) poolHolder.target).execute(requestTask);
                                }
                            } else {
                                throw new AssertionError("use looper thread, must call Looper.prepare() first!");
                            }
                        }
                    }
                } else {
                    // With no images, the notification is shown directly and no bitmaps are
                    // passed.
                    JobDispatcher.showNotification(pushMessage, null);
                }
                return;
            }
            // Fetches the messaging token; the marker read decides whether the library is present,
            // and a ClassNotFoundException ends the case with a log.
            case 10: {
                try {
                    // Checks that the Firebase classes are available.
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    Object marker = FirebaseProbe.marker;
                } catch (ClassNotFoundException e) {
                    PushLogUtils.LOG.info("firebase  is not integrated");
                    return;
                }
                // The token task comes from the token store when one exists, or else from a
                // completion source that runs on the messaging executor; this runner is handed to
                // the listener either way.
                try {
                    FirebaseMessaging messaging = FirebaseMessaging.c();
                    TokenStore tokenStore = messaging.b_3;
                    Task task;
                    if (tokenStore != null) {
                        task = ((TaskSource) tokenStore).getTask();
                    } else {
                        TaskCompletionSource completionSource = new TaskCompletionSource();
                        messaging.g.execute(new MessagingTask(14, messaging, completionSource));
                        task = completionSource.task;
                    }
                    task.addListener(new NotificationParams(this, 25));
                } catch (Exception e) {
                    PushLogUtils.LOG.warn(e);
                    // Any failure while getting the token goes to the client-id listener kept in
                    // the holder's payload, if one is set.
                    IClientIdListener clientIdListener = (IClientIdListener) ((FirebaseHolder) obj).payload;
                    if (clientIdListener != null) {
                        clientIdListener.onFail("get token fail");
                    }
                }
                return;
            }
            // Starts the job intent service with the bundle as extras; a start failure is
            // reported, not thrown.
            case 11: {
                Intent intent = new Intent();
                intent.putExtras((Bundle) obj);
                try {
                    JobDispatcher.startJobIntentService(intent);
                } catch (Exception e) {
                    PushLogger logger = PushLogUtils.LOG;
                    CommonUtils.reportError(e, new StringBuilder("start job intent service exception, e:"), logger);
                }
                return;
            }
            case 12:
                ((GoogleApiHolder) obj).connect();
                return;
            // Disconnects the API client and puts its class name in the reason text.
            case 13: {
                ActionDispatcher dispatcher = (ActionDispatcher) obj;
                com.google.android.gms.common.api.c_2 apiClient = ((GoogleApiHolder) dispatcher.target).apiClient;
                apiClient.c(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 14: {
                ConnectionHolder connectionHolder = (ConnectionHolder) obj;
                connectionHolder.client.setResult(new ConnectionResult(4));
                return;
            }
            // Blocks the thread that runs it, dispatching queue items one at a time in queue order
            // until stopped is set.
            case 15: {
                TaskQueue taskQueue = (TaskQueue) obj;
                // An interrupt is absorbed and the loop waits again. The loop ends only once
                // stopped is true.
                while (!taskQueue.stopped) {
                    try {
                        QueueItem item = (QueueItem) taskQueue.queue.remove();
                        taskQueue.dispatch(item);
                    } catch (InterruptedException interruptedException) {
                        // Wait again for the next item or for stopped.
                    }
                }
                return;
            }
            // Wake lock timeout handler: under the wrapper's lock, a held lock is logged and
            // force-released; if it is still held afterwards, state is set to 1 and the lock is
            // reacquired.
            case 16: {
                WakeLockWrapper wakeLock = (WakeLockWrapper) obj;
                Object lock = wakeLock.lock;
                synchronized (lock) {
                    boolean held = wakeLock.isHeld();
                    if (held) {
                        String concat = String.valueOf(wakeLock.tag);
                        Log.e("WakeLock", concat.concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.forceRelease();
                        if (wakeLock.isHeld()) {
                            wakeLock.state = 1;
                            wakeLock.reacquire();
                        }
                    }
                }
                return;
            }
            case 17: {
                // Flushes the worker while holding the holder's lock, so the flush cannot
                // interleave with other code synchronized on the same lock.
                LockHolder lockHolder = (LockHolder) obj;
                Object lock = lockHolder.lock;
                synchronized (lock) {
                    Worker worker = (Worker) lockHolder.owner;
                    worker.flush();
                }
                return;
            }
            // Shows the label popup below the label layout, switches the arrow icon and clears the
            // scroll view's focus.
            case 18: {
                EditAddressActivity activity = (EditAddressActivity) obj;
                final PopupWindow popupWindow = activity.touchListener;
                final RelativeLayout labelLayout = activity.labelLayout;
                // -1 keeps the platform's default popup animation.
                popupWindow.setAnimationStyle(-1);
                popupWindow.showAsDropDown(labelLayout);
                activity.downArrow.setImageResource(com.transsion.xuanniao.account.R.drawable.xnib_icon_arrow_down_normal);
                activity.scrollView.clearFocus();
                return;
            }
            case 19: {
                androidx.appcompat.widget.u_2 scrollAction = (androidx.appcompat.widget.u_2) obj;
                ((EditAddressActivity) scrollAction.b).scrollView.l(130);
                EditAddressActivity editAddressActivity = (EditAddressActivity) scrollAction.b;
                editAddressActivity.scrollView.clearFocus();
                return;
            }
            case 21:
                ((OSMultiSeekBar) obj).requestLayout();
                return;
            case 22:
                ((OSWideSeekbar) obj).requestLayout();
                return;
            case 23:
                ((OSTabLayout) obj).refreshTabs();
                return;
            // Scrolls the hosting Activity's focused view fully into view; nothing happens when
            // the view's context is not an Activity or nothing has focus.
            case 24: {
                j_2 holder = (j_2) obj;
                if (((View) holder.d).getContext() instanceof Activity) {
                    View findFocus = ((Activity) ((View) holder.d).getContext()).getCurrentFocus();
                    if (findFocus != null) {
                        Rect rect = new Rect();
                        // getDrawingRect gives the view's own bounds, so the whole focused view is
                        // requested on screen, and true asks for an immediate scroll rather than
                        // an animated one.
                        findFocus.getDrawingRect(rect);
                        findFocus.requestRectangleOnScreen(rect, true);
                        return;
                    }
                    return;
                }
                return;
            }
            case 25: {
                Carousel motionCarousel = (Carousel) obj;
                motionCarousel.q.setProgress(0.0f);
                int index = motionCarousel.p;
                // Always ends in a NullPointerException.
                throw null;
            }
            // Returns the previewed image to its place: starts a 250 ms bounds, transform and
            // image transition on the target's parent, resizes the current page's image to the
            // stored params, and resets translation and margins before the final call.
            case 26: {
                MagicalView magicalView = (MagicalView) obj;
                View dealTargetView = magicalView.r;
                View targetView = magicalView.r;
                LayoutHolder layoutHolder = magicalView.w;

                TransitionSet transitionSet = new TransitionSet();
                transitionSet.setDuration(250);
                transitionSet.addTransition(new ChangeBounds());
                transitionSet.addTransition(new ChangeTransform());
                transitionSet.addTransition(new ChangeImageTransform());
                TransitionManager.beginDelayedTransition((ViewGroup) dealTargetView.getParent(), transitionSet);

                TimeProvider provider = (TimeProvider) ((VersionRegistry) magicalView.A).payload;
                // Example: currentIndex 3 with useNext set reads the params at 4, and at 3 without
                // it; when no params exist, the image size is left unchanged.
                int position = provider.useNext ? provider.currentIndex + 1 : provider.currentIndex;
                ViewParams params = ParamsProvider.paramsAt(position);
                if (params != null) {
                    MediaPagerAdapter pagerAdapter = provider.pagerAdapter;
                    int currentPos = provider.pager.getCurrentItem();
                    // The adapter's items are looked up by the pager's current position; a missing
                    // holder skips the resize.
                    MediaItemHolder itemHolder = (MediaItemHolder) ((LinkedHashMap) pagerAdapter.items).get(currentPos);
                    if (itemHolder != null) {
                        ImageView imageView = itemHolder.image;
                        imageView.getLayoutParams().width = params.width;
                        itemHolder.image.getLayoutParams().height = params.height;
                        itemHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                targetView.setTranslationX(0);
                targetView.setTranslationY(0);
                layoutHolder.setTopSource(magicalView.e);
                layoutHolder.setLeftSource(magicalView.d);
                int topMargin = magicalView.c;
                // Both margin steps use the same layoutParams object, so the second
                // setLayoutParams carries the top margin along with the left one.
                ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) layoutHolder.layoutParams;
                topParams.topMargin = topMargin;
                ((FrameLayout) layoutHolder.frame).setLayoutParams(topParams);
                int leftMargin = magicalView.b;
                ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) layoutHolder.layoutParams;
                leftParams.leftMargin = leftMargin;
                ((FrameLayout) layoutHolder.frame).setLayoutParams(leftParams);
                magicalView.a(true);
                return;
            }
            case 27:
                ((ImageRecycler) obj).scrollToPosition(0);
                return;
            case 28: {
                androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha request = (androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha) obj;
                // The message is shown only when ended is false, the dialog is showing and the
                // message is non-null.
                if (!request.ended) {
                    BehaviorDialog dialog = (BehaviorDialog) request.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        String message = (String) request.kind;
                        if (message != null) {
                            request.requestCheck(message, (String) request.ticket);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Reached by action 20 and by any code without a case: passes the ticket to the
            // callback when one is set.
            default: {
                SwitchRunnable switchRunnable = (SwitchRunnable) obj;
                TicketCallback callback = (TicketCallback) switchRunnable.callback;
                if (callback != null) {
                    callback.onTicket((String) switchRunnable.ticket);
                }
                return;
            }
        }
    }
}
