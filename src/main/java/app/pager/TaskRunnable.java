/*
 * Wraps many unrelated deferred jobs in one Runnable: an int kind picks the branch in run(), and
 * the two untyped slots, target and payload, carry whatever objects that branch casts them to. The
 * jobs include scrollbar range refreshes, messenger IPC connection and timeout handling, push
 * image decoding and delivery, loader result delivery, measurement startup and consent updates,
 * API-client connection and sign-in results, and connection-failure resolution. Some kinds chain
 * through new instances: kind 11 decodes bytes and then runs or posts a kind 10 instance whose
 * target is the kind 11 instance, so kind 10 reaches the request through it. Kind 12 may repost
 * itself, and kind 26 keeps replacing its own payload as it drains a dispatcher queue. Callers
 * must pair each kind with objects of the types its branch casts to, or run() fails with
 * ClassCastException.
 */
package app.pager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.compose.foundation.lazy.layout.s0_2;
import androidx.lifecycle.c0_2;
import androidx.loader.content.ModernAsyncTask;
import androidx.media3.exoplayer.k1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zabx;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.measurement.d0;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.t8_2;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzin;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.signin.internal.zak;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.sdk.oneid.PalmAuthCallback;
import com.transsion.sdk.oneid.WorkHandler;
import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import analytics.DispatchTask;
import analytics.StringSetting;
import analytics.TaskRunner;
import apiclient.ApiConnection;
import apiclient.ApiKey;
import apiclient.ApiManager;
import apiclient.FailedConnection;
import apiclient.LifecycleFragment;
import apiclient.ResolutionHelper;
import apiclient.SignInCoordinator;
import app.concurrent.RemoteProxy;
import app.dispatch2.AppContext;
import app.dispatch2.BackgroundTask;
import app.dispatch2.ComponentHost;
import app.dispatch2.ConsentHandler;
import app.dispatch2.ConsentSettings;
import app.dispatch2.DataStore;
import app.dispatch2.DelayedTask;
import app.dispatch2.DmaConsentSettings;
import app.dispatch2.Flag;
import app.dispatch2.Flags;
import app.dispatch2.FlingAnimator;
import app.dispatch2.HttpClientBuilder;
import app.dispatch2.IdentityModule;
import app.dispatch2.InitModule;
import app.dispatch2.Logger2;
import app.dispatch2.Measurable;
import app.dispatch2.MeasurementBinder;
import app.dispatch2.MeasurementService;
import app.dispatch2.MeasurementServiceApi;
import app.dispatch2.MeasurementUtils;
import app.dispatch2.PrefsProvider;
import app.dispatch2.ResourceUtils;
import app.dispatch2.ScreenInfo;
import app.dispatch2.ServiceConnector;
import app.dispatch2.ServiceTask;
import app.dispatch2.SessionManager;
import app.dispatch2.StateTracker;
import app.dispatch2.TcfPrefListener;
import app.dispatch2.TcfUpdateTask;
import app.helper2.AppHelper;
import app.holder.ClearDataState;
import app.holder.ObjectWrapper;
import app.ui3.TaggedHolder;
import app.util4.AppUtils;
import app.util7.ActionDispatcher;
import buffers.ByteBufferUtils;
import consumer.ValueConsumer;
import dialogs.UpdateDialogCallback;
import dispatch.BoundedDispatcher;
import dispatch.DispatcherHelper;
import executor.HandlerTaskExecutor;
import executor.TaskExecutor;
import font.FontCallback;
import gslb.GslbHelper;
import loader.LoadTask;
import monitor.HealthMonitor;
import receivers.ReceiverCompat;
import referrer.ReferrerRequest;
import serial.SerialQueue;
import stream.ByteBufferInputStream;
import task.ChoreographerHolder;
import wrappers.InstantApps;
import wrappers.Wrappers;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Holds no locking of its own. Any synchronization comes from the objects a branch locks, such as
 * the IPC connection in kinds 4 and 5 or the dispatcher lock in kind 26.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run() and in toString(). Any value outside 0 to 28 falls to the
     * default branch, which treats target as a ResolutionHelper and payload as a FailedConnection.
     */
    public final int kind;
    /**
     * Left non-final because kind 26 overwrites it with each next task it takes from the
     * dispatcher, so a redispatched instance carries the task it has not yet run.
     */
    public Object payload;
    /**
     * Usually the object that receives the result, such as a scrollbar layout, a connection, or a
     * helper. Kind 10 is the exception: there it holds the kind 11 runnable that created it.
     */
    public Object target;

    @Override
    public final void run() {
        // Used only in the default branch, where it is passed as the registerReceiver flags
        // argument on API 33 and above.
        int receiverFlag = 2;
        // Starts true and is reused as a scratch flag. Kind 12 sets it false for an
        // already-cleared task, kind 17 for a conflicting interceptor, and kind 18 takes it as the
        // "changed" value.
        boolean result = true;
        // Counts the tasks kind 26 has run on this thread, so it can offer the thread back after a
        // batch of 16.
        int processed = 0;
        switch (this.kind) {
            case 0:
                // Kind 0 hands the payload list to the controller's submitList on whichever thread
                // runs this task.
                ListController listController = (ListController) this.target;
                ArrayList items = (ArrayList) this.payload;
                Object sharedState = ListController.sharedState;
                listController.submitList(items);
                break;
            case 1:
                OverBoundNestedScrollView scrollView = (OverBoundNestedScrollView) this.payload;
                // Kind 1 recomputes the scroll view's content range on every run. The thumb is
                // rebuilt only when that range differs from the range the layout cached last time.
                int scrollRange = scrollView.computeVerticalScrollRange();
                OSScrollbarLayout scrollbarLayout = (OSScrollbarLayout) this.target;
                // When the range is unchanged nothing happens, so posting this repeatedly after
                // layout passes costs only the range computation. For example, a cached 1200 and a
                // new 1500 store 1500, reset scrollState to 0, and redraw the thumb at the current
                // offset.
                if (scrollbarLayout.scrollRange != scrollRange) {
                    scrollbarLayout.scrollRange = scrollRange;
                    // scrollState is reset to 0 whenever the range changes, before updateThumb
                    // recomputes the thumb.
                    scrollbarLayout.scrollState = 0;
                    scrollbarLayout.updateThumb(scrollView, scrollRange, scrollView.computeVerticalScrollOffset());
                    scrollbarLayout.refresh();
                    break;
                }
                break;
            case 2:
                OSScrollbarLayout listScrollbar = (OSScrollbarLayout) this.target;
                ListView listView = (ListView) this.payload;
                // ListView has no public range computation, so measureList fills the layout's
                // listRange and listOffset first. The comparison below then works on those values
                // just as kind 1 does.
                OSScrollbarLayout.measureList(listScrollbar, listView);
                int listRange = listScrollbar.listRange;
                if (listScrollbar.scrollRange != listRange) {
                    listScrollbar.scrollRange = listRange;
                    listScrollbar.scrollState = 0;
                    // The offset passed here is the listOffset measureList just stored, not a
                    // fresh query of the list.
                    listScrollbar.updateThumb(listView, listRange, listScrollbar.listOffset);
                    listScrollbar.refresh();
                    break;
                }
                break;
            case 3:
                RecyclerView recyclerView = (RecyclerView) this.payload;
                // Kind 3 repeats the kind 1 check for a RecyclerView. Here the scroll offset is
                // only queried once the range is known to have changed.
                int recyclerRange = recyclerView.computeVerticalScrollRange();
                OSScrollbarLayout recyclerScrollbar = (OSScrollbarLayout) this.target;
                if (recyclerScrollbar.scrollRange != recyclerRange) {
                    recyclerScrollbar.scrollRange = recyclerRange;
                    int recyclerOffset = recyclerView.computeVerticalScrollOffset();
                    recyclerScrollbar.scrollState = 0;
                    recyclerScrollbar.updateThumb(recyclerView, recyclerScrollbar.scrollRange, recyclerOffset);
                    recyclerScrollbar.refresh();
                    break;
                }
                break;
            case 4:
                com.google.android.gms.cloudmessaging.k connection = (com.google.android.gms.cloudmessaging.k) this.payload;
                IBinder binder = (IBinder) this.target;
                // Locking the connection serializes this state change with the client's other
                // synchronized uses of the same object, such as the timeout in kind 5.
                synchronized (connection) {
                    // A null binder means the bind produced no service. It is reported through
                    // a(0, ...) with a fixed message and no state change.
                    if (binder == null) {
                        connection.a(0, "Null service connection");
                    } else {
                        try {
                            // Wrapping the binder may throw RemoteException. In that case the
                            // error is reported with its message and the method returns without
                            // setting the connected state.
                            connection.c = new ChoreographerHolder(binder);
                        } catch (RemoteException e) {
                            connection.a(0, e.getMessage());
                            return;
                        }
                        // The state field is set to 2 before the follow-up i_2 job is queued, so
                        // that job, which runs on the executor held in connection.f.c, sees the
                        // updated state.
                        connection.a = 2;
                        ((ScheduledExecutorService) connection.f.c).execute(new com.google.android.gms.cloudmessaging.i_2(connection, 0));
                    }
                }
                break;
            case 5:
                com.google.android.gms.cloudmessaging.k requestClient = (com.google.android.gms.cloudmessaging.k) this.payload;
                // Kind 5 is a timeout for one IPC request. The target is the request itself, and
                // only its id is used to find it in the client's pending map e.
                int requestId = ((com.google.android.gms.cloudmessaging.l_2) this.target).a;
                synchronized (requestClient) {
                    // If the request has already been answered and removed from e, the lookup is
                    // null and the timeout does nothing. This keeps a late timer from failing a
                    // completed request.
                    com.google.android.gms.cloudmessaging.l_2 pendingRequest = (com.google.android.gms.cloudmessaging.l_2) requestClient.e.get(requestId);
                    if (pendingRequest != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        requestClient.e.remove(requestId);
                        // The pending request is removed from e before it is failed, so any later
                        // lookup by the same id cannot find and complete it a second time. c() is
                        // then called on the client.
                        pendingRequest.b(new zzt(3, "Timed out waiting for response", null));
                        requestClient.c();
                    }
                }
                break;
            case 6:
                ClearDataState clearDataState = (ClearDataState) this.target;
                com.google.common.util.concurrent.e_2 future = (com.google.common.util.concurrent.e_2) this.payload;
                try {
                    // f_2.b waits for the future's result. An ExecutionException is unwrapped to
                    // its cause before reaching onFailure, and any other Throwable is passed as
                    // is; both paths return before the trigger bookkeeping.
                    com.google.common.util.concurrent.f_2.b(future);
                } catch (ExecutionException e2) {
                    clearDataState.onFailure(e2.getCause());
                    return;
                } catch (Throwable th) {
                    clearDataState.onFailure(th);
                    return;
                }
                zzmu trigger = (zzmu) clearDataState.trigger;
                ConsentHandler triggerHandler = (ConsentHandler) clearDataState.handler;
                // The trigger bookkeeping below must run on the measurement worker thread, and
                // checkOnWorkerThread asserts that.
                triggerHandler.checkOnWorkerThread();
                if (((AppContext) triggerHandler.host).config.isEnabled(null, Flags.TRIGGER_TIMESTAMPS)) {
                    // With TRIGGER_TIMESTAMPS on, the trigger's timestamp zzb is stored under its
                    // key zzc and persisted. Kind 16 later reads this map to skip triggers that
                    // are already registered.
                    SparseArray timestamps = triggerHandler.getPrefs().getTriggerTimestamps();
                    timestamps.put(trigger.zzc, trigger.zzb);
                    triggerHandler.getPrefs().setTriggerTimestamps(timestamps);
                    // Clearing registeringTrigger before processTriggers lets the next pending
                    // trigger start. Without it the queue would stay blocked behind this one.
                    triggerHandler.registeringTrigger = false;
                    // A successful registration resets the retry count to 1, so the next trigger
                    // starts its own retries from the beginning.
                    triggerHandler.triggerRetryCount = 1;
                    triggerHandler.getLogger().debug.logWithArg(trigger.zza, "Successfully registered trigger URI");
                    triggerHandler.processTriggers();
                } else {
                    triggerHandler.registeringTrigger = false;
                    triggerHandler.processTriggers();
                    triggerHandler.getLogger().debug.logWithArg(trigger.zza, "registerTriggerAsync ran. uri");
                }
                break;
            case 7:
                TaggedHolder taggedHolder = (TaggedHolder) this.payload;
                Typeface typeface = (Typeface) this.target;
                // Kind 7 reads the font callback from the holder's payload. When no callback is
                // held, the typeface is dropped.
                FontCallback fontCallback = (FontCallback) taggedHolder.payload;
                if (fontCallback != null) {
                    fontCallback.onTypefaceRetrieved(typeface);
                    break;
                }
                break;
            case 8:
                ((ValueConsumer) this.payload).accept(this.target);
                break;
            case 9:
                // Kind 9 delivers a finished load result; see finishDelivery.
                finishDelivery();
                break;
            case 10:
                // Kind 10 runs after kind 11. Its target is that kind 11 runnable, whose own
                // target is the image request, so the request is reached through two hops.
                TaskRunnable downloadTask = (TaskRunnable) this.target;
                com.google.android.gms.cloudmessaging.m_2 request = (com.google.android.gms.cloudmessaging.m_2) downloadTask.target;
                Bitmap bitmap = (Bitmap) this.payload;
                request.getClass();
                // Field c of the request holds the image URL and d holds the callback. Field a
                // chooses between rounded and plain delivery.
                String url = (String) request.c;
                PushLogUtils.LOG.log("image download complete, url:" + url);
                ObjectWrapper objectWrapper = (ObjectWrapper) request.d;
                // Only when request field a is 3 is the bitmap rounded before delivery. Any other
                // value passes the decoded bitmap, or null, straight to the callback.
                if (request.a == 3) {
                    try {
                        Context pushContext = GslbHelper.getContext();
                        int cornerSize = pushContext.getResources().getDimensionPixelSize(R.dimen.tpush_notification_icon_corner_large);
                        int iconSize = pushContext.getResources().getDimensionPixelSize(R.dimen.tpush_notification_large_icon_size);
                        int width = bitmap.getWidth();
                        // The corner radius is scaled from the large-icon size to the bitmap's
                        // real width as cornerSize * width / iconSize. For example, cornerSize 16,
                        // iconSize 128 and width 256 give 32, and a width equal to iconSize keeps
                        // 16.
                        Bitmap rounded = AppUtils.roundBitmap(bitmap, iconSize != width ? (cornerSize * width) / iconSize : cornerSize);
                        objectWrapper.onImageDownloaded(rounded, url);
                        break;
                    } catch (Exception unused) {
                        objectWrapper.onImageDownloaded(null, url);
                        break;
                    }
                } else {
                    objectWrapper.onImageDownloaded(bitmap, url);
                    break;
                }
            case 11:
                com.google.android.gms.cloudmessaging.m_2 imageRequest = (com.google.android.gms.cloudmessaging.m_2) this.target;
                byte[] imageBytes = (byte[]) this.payload;
                imageRequest.getClass();
                // Kind 11 wraps the downloaded bytes without copying them and decodes them through
                // a stream. BitmapFactory returns null for undecodable data, and that null becomes
                // the payload of kind 10.
                ByteBuffer byteBuffer = ByteBuffer.wrap(imageBytes);
                AtomicReference bufferRef = ByteBufferUtils.sharedRef;
                Bitmap decoded = BitmapFactory.decodeStream(new ByteBufferInputStream(byteBuffer, 1));
                // The completion's target is this kind 11 instance, not the request, which is why
                // kind 10 goes through downloadTask.target.
                TaskRunnable completion = new TaskRunnable(10, this, decoded);
                // Field b of the request is the work handler. When it is set, the callback runs on
                // that handler's thread; when it is null, the callback runs inline on the decoding
                // thread.
                Handler handler = (WorkHandler) imageRequest.b;
                if (handler != null) {
                    handler.post(completion);
                    break;
                } else {
                    completion.run();
                    break;
                }
            case 12:
                ((ComponentHost) this.payload).ensureReady();
                // On the main thread the task is not run here. The same instance is reposted to
                // the host's scheduler and passes through this case again off the main thread.
                if (AppHelper.isMainThread()) {
                    ((ComponentHost) this.payload).getScheduler().post(this);
                } else {
                    DelayedTask delayedTask = (DelayedTask) this.target;
                    // A scheduledAt of 0 means the delayed task has been cleared or already run.
                    // Zeroing it before execute makes a second delivery of the same runnable a
                    // no-op. For example, 5000 is cleared and executed once, and a repeat run sees
                    // 0 and skips.
                    if (delayedTask.scheduledAt == 0L) {
                        result = false;
                    }
                    delayedTask.scheduledAt = 0L;
                    if (result) {
                        ((DelayedTask) this.target).execute();
                    }
                    break;
                }
                break;
            case 13:
                ReferrerRequest referrerRequest = (ReferrerRequest) this.target;
                ActionDispatcher actionDispatcher = (ActionDispatcher) referrerRequest.client;
                String packageName = (String) referrerRequest.packageName;
                g0_2 referrerService = (g0_2) this.payload;
                // Kind 13 asks the install referrer service for this package's referrer. The
                // measurement app context comes from the dispatcher stored as the request's
                // client.
                AppContext appContext = (AppContext) actionDispatcher.target;
                Measurable measurable = appContext.scheduler;
                Logger2 logger2 = appContext.logger;
                AppContext.ensureInitialized(measurable);
                // The service query blocks on a binder call, so it must run on the measurement
                // worker thread, which checkOnWorkerThread asserts.
                measurable.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                try {
                    RemoteProxy proxy = (h0_2) referrerService;
                    Parcel requestParcel = proxy.createRequestParcel();
                    d0.c(requestParcel, bundle);
                    // Transaction code 1 carries the bundle with package_name. The reply is parsed
                    // as a Bundle and then recycled.
                    Parcel replyParcel = proxy.transactForReply(requestParcel, 1);
                    Bundle response = (Bundle) d0.a(replyParcel, Bundle.CREATOR);
                    replyParcel.recycle();
                    // A null reply bundle and any exception during the call are both only logged
                    // at error level.
                    if (response == null) {
                        AppContext.ensureInitialized(logger2);
                        logger2.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e3) {
                    AppContext.ensureInitialized(logger2);
                    logger2.error.logWithArg(e3.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                Measurable finalScheduler = appContext.scheduler;
                AppContext.ensureInitialized(finalScheduler);
                finalScheduler.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            case 14:
                initializeMeasurement();
                break;
            case 15:
                // Kind 15 applies a conditional user property through the measurement engine after
                // a0() runs on it.
                com.google.android.gms.measurement.internal.b measurementEngine = ((MeasurementBinder) this.target).engine;
                measurementEngine.a0();
                zzae conditionalProperty = (zzae) this.payload;
                // The branch is chosen by whether the property's inner value zzc.zza() is null:
                // null goes to q, non-null goes to I. Both paths require a non-null app id through
                // u_2.i.
                if (conditionalProperty.zzc.zza() == null) {
                    measurementEngine.getClass();
                    String appId = conditionalProperty.zza;
                    com.google.android.gms.common.internal.u_2.i(appId);
                    // M looks up the per-app parameters. When it returns null, the property is
                    // neither applied nor cleared.
                    zzo params = measurementEngine.M(appId);
                    if (params != null) {
                        measurementEngine.q(conditionalProperty, params);
                    }
                } else {
                    measurementEngine.getClass();
                    String appId = conditionalProperty.zza;
                    com.google.android.gms.common.internal.u_2.i(appId);
                    zzo params = measurementEngine.M(appId);
                    if (params != null) {
                        measurementEngine.I(conditionalProperty, params);
                    }
                }
                break;
            case 16:
                ConsentHandler pendingHandler = (ConsentHandler) this.payload;
                List triggers = (List) this.target;
                pendingHandler.checkOnWorkerThread();
                // Trigger queuing happens only on API level 30 and above. On older devices the
                // list is ignored and processTriggers is not called.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray registered = pendingHandler.getPrefs().getTriggerTimestamps();
                    Iterator triggerIterator = triggers.iterator();
                    while (triggerIterator.hasNext()) {
                        zzmu queuedTrigger = (zzmu) triggerIterator.next();
                        // A trigger is queued when its key was never registered or was registered
                        // with an older timestamp. With registered {7: 100}, a trigger (7, 150) is
                        // queued, while (7, 100) and (7, 90) are skipped because equal is not
                        // older.
                        if (!registered.contains(queuedTrigger.zzc) || ((Long) registered.get(queuedTrigger.zzc)).longValue() < queuedTrigger.zzb) {
                            pendingHandler.getPendingTriggers().add(queuedTrigger);
                        }
                    }
                    // processTriggers runs once after the whole list is examined, even when
                    // nothing new was queued.
                    pendingHandler.processTriggers();
                    break;
                }
                break;
            case 17:
                // Kind 17 installs an event interceptor on the consent handler of the measurement
                // service's host.
                ConsentHandler interceptorHandler = ((AppMeasurementDynamiteService) this.target).f.consentHandler;
                AppContext.ensureComponent(interceptorHandler);
                PalmAuthCallback palmAuthCallback = (PalmAuthCallback) this.payload;
                interceptorHandler.checkOnWorkerThread();
                interceptorHandler.checkInitialized();
                PalmAuthCallback currentInterceptor = interceptorHandler.eventInterceptor;
                // Setting the same interceptor again, or replacing a null one, passes true to
                // u_2.k. Only a different non-null interceptor already in place passes false,
                // together with the message "EventInterceptor already set.".
                if (palmAuthCallback != currentInterceptor) {
                    if (currentInterceptor != null) {
                        result = false;
                    }
                    com.google.android.gms.common.internal.u_2.k("EventInterceptor already set.", result);
                }
                interceptorHandler.eventInterceptor = palmAuthCallback;
                break;
            case 18:
                // Kind 18 stores a new app instance id and resets the stored one only when it
                // really changed.
                s0_2 idComponent = (ConsentHandler) this.payload;
                String newInstanceId = (String) this.target;
                AppContext idHost = (AppContext) idComponent.b_3;
                IdentityModule identity = idHost.getIdentity();
                String oldInstanceId = identity.instanceId;
                // changed is true only when an old id existed and differs from the new one. Old
                // null gives no reset, and "a" to "a" gives no reset. "a" to "b" resets, and so
                // does "a" to null, because equals(null) is false.
                boolean changed = oldInstanceId == null || oldInstanceId.equals(newInstanceId) ? false : result;
                identity.instanceId = newInstanceId;
                if (changed) {
                    idHost.getIdentity().resetInstanceId();
                }
                break;
            case 19:
                q0_2 sessionCallback = (q0_2) this.payload;
                ConsentHandler sessionHandler = (ConsentHandler) this.target;
                s0_2 sessionComponent = sessionHandler.getSessionComponent();
                AppContext sessionHost = (AppContext) sessionHandler.host;
                Long sessionId;
                // Kind 19 answers a session-id request. Without analytics storage consent the
                // answer is null and a warning is logged.
                if (!sessionComponent.T().getConsentSettings().isGranted(zzin.zza.ANALYTICS_STORAGE)) {
                    sessionComponent.b().warning.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    PrefsProvider sessionPrefs = sessionComponent.T();
                    ((AppContext) sessionComponent.b_3).clock.getClass();
                    // A stored session timestamp is returned only when the session has not expired
                    // at the current wall-clock time and the stored value is non-zero. Otherwise
                    // the answer is null.
                    if (!sessionPrefs.isSessionExpired(System.currentTimeMillis()) && sessionComponent.T().sessionTimestamp.g() != 0L) {
                        sessionId = sessionComponent.T().sessionTimestamp.g();
                    } else {
                        sessionId = null;
                    }
                }
                // A found id is sent through the utils helper. A null answer goes straight to the
                // callback's i(null), and a RemoteException from that call is logged.
                if (sessionId != null) {
                    MeasurementUtils sessionUtils = sessionHost.utils;
                    AppContext.ensureNotNull(sessionUtils);
                    sessionUtils.sendLong(sessionCallback, sessionId);
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        sessionCallback.i(null);
                    } catch (RemoteException e) {
                        Logger2 sessionLogger = sessionHost.logger;
                        AppContext.ensureInitialized(sessionLogger);
                        sessionLogger.error.logWithArg(e, "getSessionId failed with exception");
                    }
                }
                break;
            case 20:
                s0_2 dmaComponent = (ConsentHandler) this.target;
                AppContext dmaHost = (AppContext) dmaComponent.b_3;
                PrefsProvider dmaPrefs = dmaComponent.T();
                DmaConsentSettings proposed = (DmaConsentSettings) this.payload;
                // Kind 20 stores proposed DMA consent only if its source outranks the source of
                // the settings already saved. The check and the write must happen on the worker
                // thread.
                dmaPrefs.checkOnWorkerThread();
                dmaPrefs.checkOnWorkerThread();
                // The saved settings are read from the dma_consent_settings preference string. A
                // missing key reaches parse as null.
                DmaConsentSettings stored = DmaConsentSettings.parse(dmaPrefs.getPreferences().getString("dma_consent_settings", null));
                int proposedSource = proposed.source;
                // hasPrecedence compares the two source codes. A proposal that loses is only
                // logged, and nothing is written or sent.
                if (ConsentSettings.hasPrecedence(proposedSource, stored.source)) {
                    SharedPreferences.Editor editor = dmaPrefs.getPreferences().edit();
                    editor.putString("dma_consent_settings", proposed.serialized);
                    // apply() writes asynchronously, but the in-memory preferences already hold
                    // the new value for the reads that follow.
                    editor.apply();
                    dmaComponent.b().verbose.logWithArg(proposed, "Setting DMA consent(FE)");
                    MeasurementService dmaService = dmaHost.getMeasurementService();
                    dmaService.checkOnWorkerThread();
                    dmaService.checkInitialized();
                    // A local service, or a remote one at version 241200 or above, receives the
                    // consent through a ServiceTask of kind 0. Older remote services are sent it
                    // through sendConsent(false).
                    if (!dmaService.isRemote() || dmaService.getUtils().getServiceVersion() >= 241200) {
                        MeasurementService taskService = dmaHost.getMeasurementService();
                        taskService.checkOnWorkerThread();
                        taskService.checkInitialized();
                        ServiceTask serviceTask = new ServiceTask(0);
                        serviceTask.service = taskService;
                        taskService.runOnService(serviceTask);
                    } else {
                        dmaHost.getMeasurementService().sendConsent(false);
                    }
                } else {
                    dmaComponent.b().info.logWithArg(proposedSource, "Lower precedence consent source ignored, proposed source");
                }
                break;
            case 21:
                ((ConsentHandler) this.target).setMeasurementEnabled((Boolean) this.payload, true);
                break;
            case 22:
                MeasurementService screenService = (MeasurementService) this.target;
                MeasurementServiceApi serviceApi = screenService.service;
                // Kind 22 forwards the current screen to the connected service. Without a
                // connection, the update is logged as failed and dropped.
                if (serviceApi == null) {
                    screenService.getLogger().error.log("Failed to send current screen to service");
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ScreenInfo screenInfo = (ScreenInfo) this.payload;
                        // A null screen is sent as null name and class with id 0. Either way, the
                        // app's own package name goes with it.
                        if (screenInfo == null) {
                            serviceApi.setCurrentScreen(null, null, 0L, ((AppContext) screenService.host).context.getPackageName());
                        } else {
                            long screenId = screenInfo.screenId;
                            serviceApi.setCurrentScreen(screenInfo.screenName, screenInfo.screenClass, screenId, ((AppContext) screenService.host).context.getPackageName());
                        }
                        // onServiceUsed is called only after a successful call. A RemoteException
                        // skips it and is logged.
                        screenService.onServiceUsed();
                    } catch (RemoteException e) {
                        screenService.getLogger().error.logWithArg(e, "Failed to send current screen to the service");
                    }
                }
                break;
            case 23:
                MeasurementService disconnectedService = ((ServiceConnector) this.target).service;
                ComponentName componentName = (ComponentName) this.payload;
                // Kind 23 handles a service disconnect on the worker thread.
                disconnectedService.checkOnWorkerThread();
                // The reference is cleared and a reconnect started only if one is still held. A
                // second disconnect notice, or one after a local disconnect, therefore does not
                // start another connection.
                if (disconnectedService.service != null) {
                    disconnectedService.service = null;
                    disconnectedService.getLogger().verbose.logWithArg(componentName, "Disconnected from device MeasurementService");
                    disconnectedService.checkOnWorkerThread();
                    disconnectedService.connect();
                }
                break;
            case 24:
                com.google.android.gms.measurement.internal.b pendingEngine = (com.google.android.gms.measurement.internal.b) this.payload;
                // Kind 24 queues a runnable on the engine's pending list r. The list is created
                // lazily on first use, and c0() is called after every add.
                pendingEngine.a0();
                Runnable queued = (Runnable) this.target;
                pendingEngine.e().checkOnWorkerThread();
                if (pendingEngine.r == null) {
                    pendingEngine.r = new ArrayList<>();
                }
                pendingEngine.r.add(queued);
                pendingEngine.c0();
                break;
            case 25:
                SerialQueue serialQueue = (SerialQueue) this.target;
                // Kind 25 runs one task from a serial queue.
                try {
                    ((Runnable) this.payload).run();
                } finally {
                    // scheduleNext runs in finally, so the queue keeps moving even when the task
                    // throws. The exception still propagates to this runnable's caller.
                    serialQueue.scheduleNext();
                }
                break;
            case 26:
                // Kind 26 is a dispatcher worker. It runs its task, then keeps pulling more from
                // the dispatcher on the same thread until obtainTask returns null.
                try {
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable th) {
                            // A task's exception is handed to the coroutine exception handler with
                            // an empty context instead of ending the loop, so one failing task
                            // does not stop the worker.
                            kotlinx.coroutines.d0.r(th, EmptyCoroutineContext.INSTANCE);
                        }
                        Runnable nextTask = ((BoundedDispatcher) this.target).obtainTask();
                        if (nextTask == null) {
                            return;
                        }
                        // The next task is stored in payload before any handoff, so a redispatched
                        // instance resumes with the task it has not yet run.
                        this.payload = nextTask;
                        // Hand the worker back to the dispatcher after a batch of 16 tasks
                        if (++processed >= 16) {
                            BoundedDispatcher dispatcherState = (BoundedDispatcher) this.target;
                            if (DispatcherHelper.isDispatchNeeded(dispatcherState.dispatcher, dispatcherState)) {
                                BoundedDispatcher again = (BoundedDispatcher) this.target;
                                // Redispatching this instance and returning gives the thread back
                                // to the underlying dispatcher instead of monopolising it.
                                DispatcherHelper.dispatch(again.dispatcher, again, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th) {
                    BoundedDispatcher failed = (BoundedDispatcher) this.target;
                    synchronized (failed.lock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet(failed);
                    }
                    throw th;
                }
            case 27:
                ConnectionResult connectionResult = (ConnectionResult) this.payload;
                androidx.compose.foundation.pager.c0_2 connectionCallbacks = (androidx.compose.foundation.pager.c0_2) this.target;
                com.google.android.gms.common.api.c_2 apiClient = (com.google.android.gms.common.api.c_2) connectionCallbacks.b;
                // Kind 27 reports a connection result to an API client. When the manager no longer
                // has a connection for the client's key, the result is dropped.
                ApiConnection apiConnection = (ApiConnection) ((ApiManager) connectionCallbacks.f).clients.get((ApiKey) connectionCallbacks.c);
                if (apiConnection != null) {
                    if (connectionResult.isSuccess()) {
                        // Field a records that the client connected. Kind 28 reads it to decide
                        // whether it may call b itself once the sign-in account arrives.
                        connectionCallbacks.a = true;
                        // When m() is true, b runs here only if kind 28 has already stored the
                        // account accessor d. Otherwise kind 28 makes the call later, because a is
                        // now true. Whichever of the two arrives second makes the call.
                        if (apiClient.m()) {
                            if (connectionCallbacks.a) {
                                com.google.android.gms.common.internal.g_2 accountAccessor = (com.google.android.gms.common.internal.g_2) connectionCallbacks.d;
                                if (accountAccessor != null) {
                                    apiClient.b(accountAccessor, (Set) connectionCallbacks.e);
                                }
                            }
                        } else {
                            try {
                                // Without m(), b runs immediately with a null accessor and the
                                // client's own a() set. A SecurityException is logged, c(...) is
                                // called on the client, and the connection is failed with
                                // ConnectionResult(10).
                                apiClient.b(null, apiClient.a());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                apiClient.c("Failed to get service from broker.");
                                apiConnection.onConnectionFailed(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        // A failed connection result is passed unchanged to the connection's
                        // failure handler.
                        apiConnection.onConnectionFailed(connectionResult, null);
                    }
                }
                break;
            case 28:
                SignInCoordinator signInCoordinator = (SignInCoordinator) this.target;
                zak signInResponse = (zak) this.payload;
                // Kind 28 handles a sign-in response. A failed sign-in goes straight to l(...) on
                // the callbacks.
                ConnectionResult signInResult = signInResponse.zaa();
                if (signInResult.isSuccess()) {
                    zav resolveResponse = signInResponse.zab();
                    com.google.android.gms.common.internal.u_2.i(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.zaa();
                    // A successful sign-in can still carry a failed account resolution. That case
                    // is logged with Log.wtf, reported through l, and signInClient.g() is called
                    // before the early return.
                    if (!resolveResult.isSuccess()) {
                        String resultText = String.valueOf(resolveResult);
                        Exception failure = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), failure);
                        signInCoordinator.callbacks.l(resolveResult);
                        signInCoordinator.signInClient.g();
                        return;
                    }
                    androidx.compose.foundation.pager.c0_2 callbacks = signInCoordinator.callbacks;
                    com.google.android.gms.common.internal.g_2 accessor = resolveResponse.zab();
                    Set scopes = signInCoordinator.scopes;
                    callbacks.getClass();
                    // The accessor and scopes are stored for kind 27. The client call happens here
                    // only if kind 27 has already set a.
                    if (accessor != null && scopes != null) {
                        callbacks.d = accessor;
                        callbacks.e = scopes;
                        if (callbacks.a) {
                            ((com.google.android.gms.common.api.c_2) callbacks.b).b(accessor, scopes);
                        }
                    } else {
                        // A null accessor or null scopes is treated as a failure and reported
                        // through l with ConnectionResult(4).
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.l(new ConnectionResult(4));
                    }
                } else {
                    signInCoordinator.callbacks.l(signInResult);
                }
                // g() on the sign-in client runs once on every path: here for the normal outcomes,
                // and before the early return for the resolution failure.
                signInCoordinator.signInClient.g();
                break;
            default:
                // The default branch resolves a failed connection, and only while the helper's
                // started flag is set.
                if (((ResolutionHelper) this.target).started) {
                    ConnectionResult failedResult = ((FailedConnection) this.payload).result;
                    // When the failure carries a resolution, GoogleApiActivity is launched through
                    // the lifecycle fragment with request code 1. The activity receives the
                    // pending intent, the failing client id and notify_manager set to false.
                    if (failedResult.hasResolution()) {
                        ResolutionHelper helper = (ResolutionHelper) this.target;
                        Object lifecycle = helper.lifecycle;
                        Activity activity = helper.getActivity();
                        PendingIntent resolution = failedResult.getResolution();
                        com.google.android.gms.common.internal.u_2.i(resolution);
                        int clientId = ((FailedConnection) this.payload).clientId;
                        int activityState = GoogleApiActivity.b_3;
                        Intent intent = new Intent(activity, GoogleApiActivity.class);
                        intent.putExtra("pending_intent", resolution);
                        intent.putExtra("failing_client_id", clientId);
                        intent.putExtra("notify_manager", false);
                        ((LifecycleFragment) lifecycle).startActivityForResult(intent, 1);
                    } else {
                        ResolutionHelper errorHelper = (ResolutionHelper) this.target;
                        Activity errorActivity = errorHelper.getActivity();
                        int errorCode = failedResult.getErrorCode();
                        // A non-null answer from apiAvailability.a for this error code means an
                        // error dialog exists. It is shown with the helper as its cancel listener.
                        if (errorHelper.apiAvailability.a(errorActivity, null, errorCode) != null) {
                            ResolutionHelper dialogHelper = (ResolutionHelper) this.target;
                            Activity dialogActivity = dialogHelper.getActivity();
                            Object dialogLifecycle = dialogHelper.lifecycle;
                            int dialogErrorCode = failedResult.getErrorCode();
                            ResolutionHelper cancelListener = (ResolutionHelper) this.target;
                            dialogHelper.apiAvailability.g(dialogActivity, (LifecycleFragment) dialogLifecycle, dialogErrorCode, cancelListener);
                        } else if (failedResult.getErrorCode() == 18) {
                            ResolutionHelper updateHelper = (ResolutionHelper) this.target;
                            com.google.android.gms.common.b availability = updateHelper.apiAvailability;
                            Activity updateActivity = updateHelper.getActivity();
                            availability.getClass();
                            ProgressBar progressBar = new ProgressBar(updateActivity, null, android.R.attr.progressBarStyleLarge);
                            progressBar.setIndeterminate(true);
                            progressBar.setVisibility(0);
                            AlertDialog.Builder builder = new AlertDialog.Builder(updateActivity);
                            builder.setView(progressBar);
                            builder.setMessage(com.google.android.gms.common.internal.j_2.c(updateActivity, 18));
                            builder.setPositiveButton("", null);
                            AlertDialog dialog = builder.create();
                            com.google.android.gms.common.b.e(updateActivity, dialog, "GooglePlayServicesUpdatingDialog", updateHelper);
                            ResolutionHelper receiverHelper = (ResolutionHelper) this.target;
                            Context applicationContext = receiverHelper.getActivity().getApplicationContext();
                            // The callback holds this runnable and the dialog so it can act on
                            // them when the receiver fires.
                            UpdateDialogCallback updateCallback = new UpdateDialogCallback(this, dialog, false);
                            receiverHelper.apiAvailability.getClass();
                            IntentFilter packageFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                            packageFilter.addDataScheme("package");
                            zabx packageReceiver = new zabx(updateCallback);
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (sdkInt >= 33) {
                                applicationContext.registerReceiver(packageReceiver, packageFilter, sdkInt < 33 ? 0 : receiverFlag);
                            } else {
                                applicationContext.registerReceiver(packageReceiver, packageFilter);
                            }
                            // The receiver records the context it was registered on. Cleanup
                            // unregisters through this field and then nulls it, so a second
                            // cleanup does nothing.
                            packageReceiver.a = applicationContext;
                            // If the d_2.c check on the application context fails right after
                            // registration, the failing connection is cleared, message 3 is sent
                            // to the manager's handler, the dialog is dismissed and the receiver
                            // is unregistered at once.
                            if (!com.google.android.gms.common.d_2.c(applicationContext)) {
                                ResolutionHelper cleanupHelper = (ResolutionHelper) this.target;
                                cleanupHelper.failingConnection.set(null);
                                Handler managerHandler = cleanupHelper.manager.handler;
                                managerHandler.sendMessage(managerHandler.obtainMessage(3));
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Unregistering under the receiver's own lock keeps this cleanup
                                // and any other synchronized cleanup of the same receiver from
                                // both calling unregisterReceiver.
                                synchronized (packageReceiver) {
                                    Context registeredContext = packageReceiver.a;
                                    if (registeredContext != null) {
                                        registeredContext.unregisterReceiver(packageReceiver);
                                    }
                                    packageReceiver.a = null;
                                }
                            }
                        } else {
                            ResolutionHelper failHelper = (ResolutionHelper) this.target;
                            int failedClientId = ((FailedConnection) this.payload).clientId;
                            // For any other unresolvable code, the failing connection is cleared
                            // first and the manager is told the resolution failed for this client
                            // id.
                            failHelper.failingConnection.set(null);
                            failHelper.manager.onResolutionFailed(failedResult, failedClientId);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Delivers a background load result to its loader. Only the loader's current task g may
     * publish data, and only while the loader's c flag is false. The task is marked FINISHED on
     * every path.
     */
    private final void finishDelivery() {
        LoadTask loadTask = (LoadTask) this.target;
        Object data = this.payload;
        // A cancelled task publishes nothing. If it is the loader's cancelling task h, h is
        // cleared and b() is called on the loader.
        if (loadTask.cancelled.get()) {
            com.google.android.gms.auth.api.signin.internal.c_2 loader = loadTask.loader;
            if (loader.h == loadTask) {
                SystemClock.uptimeMillis();
                loader.h = null;
                loader.b();
            }
        } else {
            com.google.android.gms.auth.api.signin.internal.c_2 loader = loadTask.loader;
            // A task that is no longer current, for example one superseded by a newer load, is
            // handled like a cancelled one: its data is dropped.
            if (loader.g != loadTask) {
                if (loader.h == loadTask) {
                    SystemClock.uptimeMillis();
                    loader.h = null;
                    loader.b();
                }
            } else if (!loader.c) {
                SystemClock.uptimeMillis();
                loader.g = null;
                c0_2 liveData = loader.a;
                if (liveData != null) {
                    // On the main thread the value goes straight to h. Elsewhere it is handed over
                    // through the pending slot f so the main thread picks it up.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        liveData.h(data);
                    } else {
                        boolean postNeeded;
                        synchronized (liveData.a) {
                            // A post is needed only when f still held the sentinel k, meaning no
                            // handoff was in flight. Several background deliveries before the main
                            // thread runs therefore cause one post, and the latest value wins.
                            postNeeded = liveData.f == c0_2.k;
                            liveData.f = data;
                        }
                        if (postNeeded) {
                            TaskExecutor taskExecutor = TaskExecutor.getInstance();
                            TaskRunner taskRunner = liveData.j;
                            HandlerTaskExecutor delegate = taskExecutor.delegate;
                            // The main-thread handler is created lazily with double-checked
                            // locking, so concurrent first deliveries create only one.
                            if (delegate.mainHandler == null) {
                                synchronized (delegate.lock) {
                                    if (delegate.mainHandler == null) {
                                        delegate.mainHandler = HandlerTaskExecutor.createAsync(Looper.getMainLooper());
                                    }
                                }
                            }
                            delegate.mainHandler.post(taskRunner);
                        }
                    }
                }
            }
        }
        // FINISHED is set after delivery or discard on every path.
        loadTask.status = ModernAsyncTask.Status.FINISHED;
    }

    /**
     * Builds and starts the measurement components on the worker thread. Init module, identity,
     * fling animator and service are created first. Utils, prefs and identity are then
     * initialized, and consent defaults, TCF, first-open time, app-id change handling, session
     * start and trigger handling follow. Changing this order can leave a later step reading
     * uninitialized state.
     */
    private final void initializeMeasurement() {
        AppContext appContext = (AppContext) this.target;
        DataStore dataStore = appContext.config;
        PrefsProvider prefsProvider = appContext.prefs;
        androidx.compose.runtime.snapshots.s_2 initParams = (androidx.compose.runtime.snapshots.s_2) this.payload;
        Measurable measurable = appContext.scheduler;
        AtomicInteger initializedCount = appContext.initializedComponents;
        Logger2 logger = appContext.logger;
        AppContext.ensureInitialized(measurable);
        // Every step below assumes the measurement worker thread, and checkOnWorkerThread asserts
        // it.
        measurable.checkOnWorkerThread();
        InitModule initModule = new InitModule(appContext);
        initModule.initializeModule();
        appContext.initModule = initModule;
        // The identity's boot time comes from the init parameters' a value, not the current clock.
        long startTime = initParams.a;
        IdentityModule identityModule = new IdentityModule(appContext);
        identityModule.dynamiteVersion = 0L;
        identityModule.instanceId = null;
        identityModule.bootTime = startTime;
        identityModule.initialize();
        appContext.identity = identityModule;
        FlingAnimator flingAnimator = new FlingAnimator(appContext);
        flingAnimator.initialize();
        appContext.flingAnimator = flingAnimator;
        MeasurementService measurementService = new MeasurementService(appContext);
        measurementService.initialize();
        appContext.measurementService = measurementService;
        MeasurementUtils utils = appContext.utils;
        // Each component refuses a second initialization by throwing IllegalStateException, so
        // this method can run only once per component set.
        if (utils.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.checkOnWorkerThread();
        Random random = new SecureRandom();
        long nextLong = random.nextLong();
        // A zero seed is treated as unusable and drawn again once. A second zero is only logged,
        // and the seed is stored as drawn.
        if (nextLong == 0L) {
            nextLong = random.nextLong();
            if (nextLong == 0L) {
                utils.getLogger().notice.log("Utils falling back to Random for random id");
            }
        }
        utils.randomIdSeed.set(nextLong);
        ((AppContext) utils.host).initializedComponents.incrementAndGet();
        utils.initialized = true;
        if (prefsProvider.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        Context prefsContext = ((AppContext) prefsProvider.host).context;
        prefsProvider.preferences = prefsContext.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        // hasBeenOpened keeps the value from before this run, so on the first launch it is false
        // even though true is written back immediately.
        prefsProvider.hasBeenOpened = prefsProvider.preferences.getBoolean("has_been_opened", false);
        if (!prefsProvider.hasBeenOpened) {
            SharedPreferences.Editor openedEditor = prefsProvider.preferences.edit();
            openedEditor.putBoolean("has_been_opened", true);
            openedEditor.apply();
        }
        // The health-monitor window comes from a flag clamped at 0. A flag value of 0 or less
        // therefore becomes 0 and fails the u_2.b positivity check.
        long monitorPeriod = Math.max(0L, ((Long) Flags.HEALTH_MONITOR_PERIOD.get(null)).longValue());
        HealthMonitor healthMonitor = new HealthMonitor();
        healthMonitor.prefs = prefsProvider;
        com.google.android.gms.common.internal.u_2.f("health_monitor");
        com.google.android.gms.common.internal.u_2.b(monitorPeriod > 0L);
        healthMonitor.startKey = "health_monitor:start";
        healthMonitor.countKey = "health_monitor:count";
        healthMonitor.valueKey = "health_monitor:value";
        healthMonitor.windowMillis = monitorPeriod;
        prefsProvider.healthMonitor = healthMonitor;
        ((AppContext) prefsProvider.host).initializedComponents.incrementAndGet();
        prefsProvider.initialized = true;
        IdentityModule identity = appContext.identity;
        boolean identityInitialized = identity.initialized;
        AppContext identityHost = (AppContext) identity.host;
        if (identityInitialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        Context hostContext = identityHost.context;
        String resourcePackage = identityHost.resourcePackage;
        String appIdOverride = identityHost.appIdOverride;
        String packageName = hostContext.getPackageName();
        Context packageContext = identityHost.context;
        PackageManager packageManager = packageContext.getPackageManager();
        String defaultAppId = "";
        String installer = "unknown";
        String versionName = "Unknown";
        int versionCode = Integer.MIN_VALUE;
        if (packageManager == null) {
            identity.getLogger().error.logWithArg(Logger2.safeAppId(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
        } else {
            try {
                // The installer name is normalised: null becomes "manual_install", and the Play
                // Store's package name becomes an empty string. An IllegalArgumentException leaves
                // it at "unknown".
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                identity.getLogger().error.logWithArg(Logger2.safeAppId(packageName), "Error retrieving app installer package name. appId");
            }
            if (installer == null) {
                installer = "manual_install";
            } else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            String appName = "Unknown";
            try {
                // Version name, version code and label keep their defaults ("Unknown",
                // Integer.MIN_VALUE) when the package info is missing or the PackageManager is
                // null.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageContext.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                identity.getLogger().error.logWithArgs("Error retrieving package info. appId, appName", Logger2.safeAppId(packageName), appName);
            }
        }
        identity.packageName = packageName;
        identity.installerPackage = installer;
        identity.versionName = versionName;
        identity.versionCode = versionCode;
        identity.configVersion = 0L;
        // The override id is used only when it is non-empty and the origin type is exactly "am".
        int useOverride = (!TextUtils.isEmpty(appIdOverride) && "am".equals(identityHost.originType)) ? 1 : 0;
        int collectionState = identityHost.getCollectionState();
        // The collection state only chooses a log message here. State 0 alone counts as enabled
        // below, and any state outside 0 to 8 is also reported as an internal error.
        switch (collectionState) {
            case 0:
                identity.getLogger().verbose.log("App measurement collection enabled");
                break;
            case 1:
                identity.getLogger().info.log("App measurement deactivated via the manifest");
                break;
            case 2:
                identity.getLogger().verbose.log("App measurement deactivated via the init parameters");
                break;
            case 3:
                identity.getLogger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                identity.getLogger().info.log("App measurement disabled via the manifest");
                break;
            case 5:
                identity.getLogger().verbose.log("App measurement disabled via the init parameters");
                break;
            case 6:
                identity.getLogger().warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                identity.getLogger().info.log("App measurement disabled via the global data collection setting");
                break;
            case 8:
                identity.getLogger().info.log("App measurement disabled due to denied storage consent");
                break;
            default:
                identity.getLogger().info.log("App measurement disabled");
                identity.getLogger().internalError.log("Invalid scion state in identity");
                break;
        }
        boolean collectionEnabled = collectionState == 0;
        identity.googleAppId = "";
        identity.admobAppId = "";
        if (useOverride != 0) {
            identity.admobAppId = appIdOverride;
        }
        try {
            Resources resources = packageContext.getResources();
            // google_app_id is looked up as a string resource in the configured resource package,
            // or in the default resource package when none is set. A missing identifier or
            // resource leaves the id empty.
            int identifier = resources.getIdentifier("google_app_id", "string", !TextUtils.isEmpty(resourcePackage) ? resourcePackage : ResourceUtils.getResourcePackage(packageContext));
            String googleAppId;
            if (identifier != 0) {
                try {
                    googleAppId = resources.getString(identifier);
                } catch (Resources.NotFoundException e) {
                    googleAppId = null;
                }
            } else {
                googleAppId = null;
            }
            identity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : defaultAppId;
            // admob_app_id is read only when a Google app id exists. It then replaces the admob
            // id, including any override, and can leave it null.
            if (!TextUtils.isEmpty(googleAppId)) {
                Resources admobResources = packageContext.getResources();
                int admobIdentifier = admobResources.getIdentifier("admob_app_id", "string", !TextUtils.isEmpty(resourcePackage) ? resourcePackage : ResourceUtils.getResourcePackage(packageContext));
                String admobAppId;
                if (admobIdentifier != 0) {
                    try {
                        admobAppId = admobResources.getString(admobIdentifier);
                    } catch (Resources.NotFoundException e) {
                        admobAppId = null;
                    }
                } else {
                    admobAppId = null;
                }
                identity.admobAppId = admobAppId;
            }
            if (collectionEnabled) {
                identity.getLogger().verbose.logWithArgs("App measurement enabled for app package, google app id", identity.packageName, TextUtils.isEmpty(identity.googleAppId) ? identity.admobAppId : identity.googleAppId);
            }
        } catch (IllegalStateException e) {
            identity.getLogger().error.logWithArgs("Fetching Google App Id failed with exception. appId", Logger2.safeAppId(packageName), e);
        }
        identity.safelistedEvents = null;
        DataStore hostConfig = identityHost.config;
        hostConfig.getClass();
        com.google.android.gms.common.internal.u_2.f("analytics.safelisted_events");
        // The safelist metadata entry holds a string-array resource id. A null metadata bundle is
        // logged, and a missing key means there is no safelist.
        BaseBundle metadata = hostConfig.getMetadata();
        Integer eventsResource;
        if (metadata == null) {
            hostConfig.getLogger().error.log("Failed to load metadata: Metadata bundle is null");
            eventsResource = null;
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            eventsResource = metadata.getInt("analytics.safelisted_events");
        } else {
            eventsResource = null;
        }
        List safelisted;
        if (eventsResource != null) {
            try {
                String[] stringArray = ((AppContext) hostConfig.host).context.getResources().getStringArray(eventsResource);
                if (stringArray != null) {
                    safelisted = Arrays.asList(stringArray);
                } else {
                    safelisted = null;
                }
            } catch (Resources.NotFoundException e) {
                hostConfig.getLogger().error.logWithArg(e, "Failed to load string array from metadata: resource not found");
                safelisted = null;
            }
        } else {
            safelisted = null;
        }
        // The safelist is kept only when every entry is a valid event name
        safelist:
        {
            if (safelisted != null) {
                if (safelisted.isEmpty()) {
                    identity.getLogger().warning.log("Safelisted event list is empty. Ignoring");
                    break safelist;
                }
                Iterator eventIterator = safelisted.iterator();
                while (eventIterator.hasNext()) {
                    String eventName = (String) eventIterator.next();
                    if (!identity.getUtils().isValidEventName("safelisted event", eventName)) {
                        break safelist;
                    }
                }
            }
            identity.safelistedEvents = safelisted;
        }
        if (packageManager != null) {
            // instantApp is 1 or 0 and is only probed when a PackageManager exists.
            identity.instantApp = InstantApps.isInstantApp(packageContext) ? 1 : 0;
        } else {
            identity.instantApp = 0;
        }
        identityHost.initializedComponents.incrementAndGet();
        identity.initialized = true;
        AppContext.ensureInitialized(logger);
        HttpClientBuilder infoLog = logger.info;
        // The version number and adb hints are only logged.
        infoLog.logWithArg(97001L, "App measurement initialized, version");
        AppContext.ensureInitialized(logger);
        infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appPackage = identityModule.getAppPackage();
        // Debug-app hints are logged only when there is no app id override. Which hint appears
        // depends on whether this package matches the configured debug app.
        if (TextUtils.isEmpty(appContext.appIdOverride)) {
            if (utils.isDebugApp(appPackage, dataStore.debugAppId)) {
                AppContext.ensureInitialized(logger);
                infoLog.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                AppContext.ensureInitialized(logger);
                infoLog.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appPackage);
            }
        }
        AppContext.ensureInitialized(logger);
        logger.debug.log("Debug-level message logging enabled");
        // A component count mismatch is logged as an error but does not stop initialization.
        if (appContext.expectedComponents != initializedCount.get()) {
            AppContext.ensureInitialized(logger);
            logger.error.logWithArgs("Not all components initialized", appContext.expectedComponents, initializedCount.get());
        }
        // initialized is set before the consent, TCF and upload stages that follow, so code they
        // call already sees the app as initialized.
        appContext.initialized = true;
        zzdo initConfig = (zzdo) initParams.h_2;
        Context context = appContext.context;
        long startTimeMillis = appContext.startTimeMillis;
        ConsentHandler consentHandler = appContext.consentHandler;
        AppContext.ensureInitialized(measurable);
        measurable.checkOnWorkerThread();
        t8_2.a();
        // The trigger receiver is registered only when TRIGGER_URIS is on and the ad-services
        // version is 1. Each API range uses its own registration call.
        if (dataStore.isEnabled(null, Flags.TRIGGER_URIS)) {
            AppContext.ensureNotNull(utils);
            utils.checkOnWorkerThread();
            if (utils.getAdServicesVersion() == 1L) {
                AppContext utilsHost = (AppContext) utils.host;
                utils.checkOnWorkerThread();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                zzq triggerReceiver = new zzq(utilsHost);
                Context receiverContext = utilsHost.context;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    ReceiverCompat.registerApi33(receiverContext, triggerReceiver, filter);
                } else if (sdkInt >= 26) {
                    ReceiverCompat.registerApi26(receiverContext, triggerReceiver, filter);
                } else {
                    receiverContext.registerReceiver(triggerReceiver, filter, null, null);
                }
                utils.getLogger().debug.log("Registered app receiver");
            }
        }
        AppContext.ensureNotNull(prefsProvider);
        StringSetting activeRollouts = prefsProvider.activeRollouts;
        StringSetting instanceIdSetting = prefsProvider.instanceId;
        k1_2 firstOpenTime = prefsProvider.firstOpenTime;
        ConsentSettings storedConsent = prefsProvider.getConsentSettings();
        int storedSource = storedConsent.source;
        r6_2.a();
        Flag consentFlag = Flags.CONSENT_STATES;
        // Default consent comes from the first source that applies. Manifest defaults are used if
        // present and allowed at source -10. Otherwise, with a Google app id and a qualifying
        // stored source, empty settings are applied at -10. Otherwise, without a Google app id,
        // the init bundle's consent is used at source 30 if allowed and non-empty.
        boolean useConsentStates = dataStore.isEnabled(null, consentFlag);
        ConsentSettings defaultConsent;
        if (useConsentStates) {
            zzim adStorage = dataStore.getConsentDefault("google_analytics_default_allow_ad_storage", false);
            zzim analyticsStorage = dataStore.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
            zzim uninitialized = zzim.UNINITIALIZED;
            // With CONSENT_STATES on, the manifest defaults arrive as tri-state values. They are
            // used only if at least one is set and canSetConsent(-10) allows it.
            if ((adStorage != uninitialized || analyticsStorage != uninitialized) && prefsProvider.canSetConsent(-10)) {
                EnumMap storageMap = new EnumMap<>(zzin.zza.class);
                storageMap.put(zzin.zza.AD_STORAGE, adStorage);
                storageMap.put(zzin.zza.ANALYTICS_STORAGE, analyticsStorage);
                defaultConsent = new ConsentSettings(storageMap, -10);
            } else if (!TextUtils.isEmpty(appContext.getIdentity().getGoogleAppId())
                    && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                AppContext.ensureComponent(consentHandler);
                consentHandler.applyConsent(new ConsentSettings(null, null, -10), startTimeMillis, false);
                defaultConsent = null;
            } else if (!TextUtils.isEmpty(appContext.getIdentity().getGoogleAppId()) || initConfig == null || initConfig.zzg == null || !prefsProvider.canSetConsent(30)
                    || !(defaultConsent = ConsentSettings.fromBundle(30, initConfig.zzg)).hasValues()) {
                defaultConsent = null;
            }
        } else {
            // Without CONSENT_STATES, the same manifest keys are read as nullable Booleans, and
            // null means unset.
            Boolean adStorageAllowed = dataStore.getBooleanMeta("google_analytics_default_allow_ad_storage");
            Boolean analyticsStorageAllowed = dataStore.getBooleanMeta("google_analytics_default_allow_analytics_storage");
            if ((adStorageAllowed != null || analyticsStorageAllowed != null) && prefsProvider.canSetConsent(-10)) {
                defaultConsent = new ConsentSettings(adStorageAllowed, analyticsStorageAllowed, -10);
            } else if (!TextUtils.isEmpty(appContext.getIdentity().getGoogleAppId())
                    && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                AppContext.ensureComponent(consentHandler);
                consentHandler.applyConsent(new ConsentSettings(null, null, -10), startTimeMillis, false);
                defaultConsent = null;
            } else if (!TextUtils.isEmpty(appContext.getIdentity().getGoogleAppId()) || initConfig == null || initConfig.zzg == null || !prefsProvider.canSetConsent(30)
                    || !(defaultConsent = ConsentSettings.fromBundle(30, initConfig.zzg)).hasValues()) {
                defaultConsent = null;
            }
        }
        // A chosen default is applied with the CONSENT_PERSIST flag. Otherwise the stored consent
        // stands in as the default handed to setDefaultConsent.
        if (defaultConsent != null) {
            AppContext.ensureComponent(consentHandler);
            consentHandler.applyConsent(defaultConsent, startTimeMillis, dataStore.isEnabled(null, Flags.CONSENT_PERSIST));
        } else {
            defaultConsent = storedConsent;
        }
        AppContext.ensureComponent(consentHandler);
        consentHandler.setDefaultConsent(defaultConsent);
        prefsProvider.checkOnWorkerThread();
        // The source of the saved DMA settings decides below whether a new default may replace
        // them.
        int dmaSource = DmaConsentSettings.parse(prefsProvider.getPreferences().getString("dma_consent_settings", null)).source;
        r6_2.a();
        dma:
        {
            // With CONSENT_STATES on, the manifest's ad personalization default is only logged.
            // Its ad user data default is applied at source -10 when that outranks the saved
            // source, and the rest of this block is then skipped.
            if (dataStore.isEnabled(null, consentFlag)) {
                zzim adPersonalization = dataStore.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                zzim unset = zzim.UNINITIALIZED;
                if (adPersonalization != unset) {
                    AppContext.ensureInitialized(logger);
                    logger.verbose.logWithArg(adPersonalization, "Default ad personalization consent from Manifest");
                }
                zzim adUserData = dataStore.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                if (adUserData != unset && ConsentSettings.hasPrecedence(-10, dmaSource)) {
                    AppContext.ensureComponent(consentHandler);
                    EnumMap userDataMap = new EnumMap<>(zzin.zza.class);
                    userDataMap.put(zzin.zza.AD_USER_DATA, adUserData);
                    consentHandler.applyDmaConsent(new DmaConsentSettings(userDataMap, -10, null, null), dataStore.isEnabled(null, Flags.CONSENT_PERSIST));
                    break dma;
                }
            } else {
                Boolean adUserDataAllowed = dataStore.getBooleanMeta("google_analytics_default_allow_ad_user_data");
                if (adUserDataAllowed != null && ConsentSettings.hasPrecedence(-10, dmaSource)) {
                    AppContext.ensureComponent(consentHandler);
                    consentHandler.applyDmaConsent(new DmaConsentSettings(adUserDataAllowed, -10, null, null), dataStore.isEnabled(null, Flags.CONSENT_PERSIST));
                    break dma;
                }
            }
            // With a Google app id and a saved DMA source of 0 or 30, empty DMA settings are
            // applied at source -10.
            if (!TextUtils.isEmpty(appContext.getIdentity().getGoogleAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                AppContext.ensureComponent(consentHandler);
                consentHandler.applyDmaConsent(new DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), dataStore.isEnabled(null, Flags.CONSENT_PERSIST));
            } else {
                bundleConsent:
                {
                    if (TextUtils.isEmpty(appContext.getIdentity().getGoogleAppId()) && initConfig != null && initConfig.zzg != null && ConsentSettings.hasPrecedence(30, dmaSource)) {
                        DmaConsentSettings bundleSettings = DmaConsentSettings.fromBundle(30, initConfig.zzg);
                        Iterator consentValues = bundleSettings.consents.values().iterator();
                        // The init bundle's DMA consent is applied only if at least one of its
                        // values is not UNINITIALIZED. An all-uninitialized bundle is skipped.
                        do {
                            if (!consentValues.hasNext()) {
                                break bundleConsent;
                            }
                        } while ((zzim) consentValues.next() == zzim.UNINITIALIZED);
                        AppContext.ensureComponent(consentHandler);
                        consentHandler.applyDmaConsent(bundleSettings, dataStore.isEnabled(null, Flags.CONSENT_PERSIST));
                    }
                }
                // allow_personalized_ads from the init bundle becomes a user property only when
                // none is stored yet. It is set under the origin in initConfig.zze.
                if (TextUtils.isEmpty(appContext.getIdentity().getGoogleAppId()) && initConfig != null && initConfig.zzg != null && prefsProvider.adPersonalization.get() == null) {
                    Boolean personalizedAds = DmaConsentSettings.allowPersonalizedAds(initConfig.zzg);
                    if (personalizedAds != null) {
                        AppContext.ensureComponent(consentHandler);
                        consentHandler.setUserProperty(initConfig.zze, "allow_personalized_ads", personalizedAds.toString(), false);
                    }
                }
            }
        }
        Boolean tcfEnabled = dataStore.getBooleanMeta("google_analytics_tcf_data_enabled");
        // TCF handling is on unless the metadata flag is explicitly false; a missing flag counts
        // as enabled.
        if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
            AppContext.ensureInitialized(logger);
            logger.debug.log("TCF client enabled.");
            AppContext.ensureComponent(consentHandler);
            consentHandler.checkOnWorkerThread();
            consentHandler.getLogger().debug.log("Register tcfPrefChangeListener.");
            // The listener and update task are created once and reused. Registration on the
            // default preferences happens on every start, followed by an immediate updateTcfData.
            if (consentHandler.tcfListener == null) {
                AppContext handlerHost = (AppContext) consentHandler.host;
                consentHandler.tcfTask = new TcfUpdateTask(consentHandler, handlerHost, 1);
                TcfPrefListener tcfListener = new TcfPrefListener();
                tcfListener.handler = consentHandler;
                consentHandler.tcfListener = tcfListener;
            }
            consentHandler.getPrefs().getDefaultPreferences().registerOnSharedPreferenceChangeListener(consentHandler.tcfListener);
            AppContext.ensureComponent(consentHandler);
            consentHandler.updateTcfData();
        }
        // First-open time is written only when no value is stored, so later starts keep the
        // original. An app id change below overwrites it.
        if (firstOpenTime.g() == 0L) {
            AppContext.ensureInitialized(logger);
            logger.verbose.logWithArg(startTimeMillis, "Persisting first open");
            firstOpenTime.h(startTimeMillis);
        }
        AppContext.ensureComponent(consentHandler);
        StateTracker stateTracker = consentHandler.stateTracker;
        // A pending trigger left in prefs is cleared only when the state tracker is ready and
        // reports one pending.
        if (stateTracker.isReady() && stateTracker.hasPending()) {
            PrefsProvider trackerPrefs = stateTracker.app.prefs;
            AppContext.ensureNotNull(trackerPrefs);
            trackerPrefs.pendingTrigger.set(null);
        }
        upload:
        {
            // When uploading is impossible and measurement is enabled, each missing permission,
            // receiver or service is logged before the final error. With measurement disabled
            // nothing is logged.
            if (!appContext.canUpload()) {
                if (appContext.isMeasurementEnabled()) {
                    AppContext.ensureNotNull(utils);
                    if (!utils.hasPermission("android.permission.INTERNET")) {
                        AppContext.ensureInitialized(logger);
                        logger.error.log("App is missing INTERNET permission");
                    }
                    if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        AppContext.ensureInitialized(logger);
                        logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    if (!Wrappers.packageManager(context).isCallerInstantApp() && !dataStore.isServiceDisabled()) {
                        if (!MeasurementUtils.isReceiverEnabled(context)) {
                            AppContext.ensureInitialized(logger);
                            logger.error.log("AppMeasurementReceiver not registered/enabled");
                        }
                        int serviceEnabled;
                        try {
                            PackageManager servicePackageManager = context.getPackageManager();
                            if (servicePackageManager != null) {
                                // Whether the job service is declared and enabled is checked
                                // through the package manager. A missing declaration or a null
                                // manager counts as disabled.
                                ServiceInfo serviceInfo = servicePackageManager.getServiceInfo(new ComponentName(context,
                                        "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                                if (serviceInfo != null && serviceInfo.enabled) {
                                    serviceEnabled = 1;
                                } else {
                                    serviceEnabled = 0;
                                }
                            } else {
                                serviceEnabled = 0;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            serviceEnabled = 0;
                        }
                        if (serviceEnabled == 0) {
                            AppContext.ensureInitialized(logger);
                            logger.error.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    AppContext.ensureInitialized(logger);
                    logger.error.log("Uploading is not possible. App measurement disabled");
                }
            } else {
                appIds:
                {
                    // When both the Google and the admob app id are empty, the id-change check and
                    // the id writes are skipped.
                    if (TextUtils.isEmpty(appContext.getIdentity().getGoogleAppId())) {
                        IdentityModule currentIdentity = appContext.getIdentity();
                        currentIdentity.checkInitialized();
                        if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                            break appIds;
                        }
                    }
                    appContext.verifyState();
                    String currentGoogleAppId = appContext.getIdentity().getGoogleAppId();
                    prefsProvider.checkOnWorkerThread();
                    String storedGmpAppId = prefsProvider.getPreferences().getString("gmp_app_id", null);
                    IdentityModule admobIdentity = appContext.getIdentity();
                    admobIdentity.checkInitialized();
                    String currentAdmobAppId = admobIdentity.admobAppId;
                    prefsProvider.checkOnWorkerThread();
                    // The current ids are compared with the gmp_app_id and admob_app_id stored
                    // from the previous run.
                    if (MeasurementUtils.appIdChanged(currentGoogleAppId, storedGmpAppId, currentAdmobAppId, prefsProvider.getPreferences().getString("admob_app_id", null))) {
                        AppContext.ensureInitialized(logger);
                        logger.info.log("Rechecking which service to use due to a GMP App Id change");
                        prefsProvider.checkOnWorkerThread();
                        prefsProvider.checkOnWorkerThread();
                        Boolean measurementEnabled;
                        // A changed id wipes all measurement preferences, but measurement_enabled
                        // is read first and written back, so a user's opt-out survives the reset.
                        if (prefsProvider.getPreferences().contains("measurement_enabled")) {
                            measurementEnabled = prefsProvider.getPreferences().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor clearEditor = prefsProvider.getPreferences().edit();
                        clearEditor.clear();
                        clearEditor.apply();
                        if (measurementEnabled != null) {
                            prefsProvider.checkOnWorkerThread();
                            SharedPreferences.Editor enabledEditor = prefsProvider.getPreferences().edit();
                            enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                            enabledEditor.apply();
                        }
                        // After the wipe, stored data is reset, the service connection is
                        // restarted, first-open is set to this start and the instance id is
                        // cleared, so no state from the old id carries over.
                        appContext.getStorage().resetData();
                        appContext.measurementService.disconnect();
                        appContext.measurementService.connect();
                        firstOpenTime.h(startTimeMillis);
                        instanceIdSetting.set(null);
                    }
                    // The current ids are saved on every start that reaches here, becoming the
                    // baseline for the next comparison.
                    String newGoogleAppId = appContext.getIdentity().getGoogleAppId();
                    prefsProvider.checkOnWorkerThread();
                    SharedPreferences.Editor gmpEditor = prefsProvider.getPreferences().edit();
                    gmpEditor.putString("gmp_app_id", newGoogleAppId);
                    gmpEditor.apply();
                    IdentityModule latestIdentity = appContext.getIdentity();
                    latestIdentity.checkInitialized();
                    String newAdmobAppId = latestIdentity.admobAppId;
                    prefsProvider.checkOnWorkerThread();
                    SharedPreferences.Editor admobEditor = prefsProvider.getPreferences().edit();
                    admobEditor.putString("admob_app_id", newAdmobAppId);
                    admobEditor.apply();
                }
                // Without analytics storage consent the stored instance id is cleared before it is
                // handed to the consent handler.
                if (!prefsProvider.getConsentSettings().isGranted(zzin.zza.ANALYTICS_STORAGE)) {
                    instanceIdSetting.set(null);
                }
                AppContext.ensureComponent(consentHandler);
                consentHandler.setInstanceId(instanceIdSetting.get());
                AppContext.ensureNotNull(utils);
                int hasRemoteConfig = 0;
                try {
                    ((AppContext) utils.host).context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    hasRemoteConfig = 1;
                } catch (ClassNotFoundException e) {
                }
                if (hasRemoteConfig == 0 && !TextUtils.isEmpty(activeRollouts.get())) {
                    AppContext.ensureInitialized(logger);
                    logger.notice.log("Remote config removed with active feature rollouts");
                    activeRollouts.set(null);
                }
                // As above, an app with neither id stops here and starts no session.
                if (TextUtils.isEmpty(appContext.getIdentity().getGoogleAppId())) {
                    IdentityModule finalIdentity = appContext.getIdentity();
                    finalIdentity.checkInitialized();
                    if (TextUtils.isEmpty(finalIdentity.admobAppId)) {
                        break upload;
                    }
                }
                boolean measurementEnabledNow = appContext.isMeasurementEnabled();
                SharedPreferences preferences = prefsProvider.preferences;
                // Deferred collection is recorded only once: when the key is absent, or the
                // preferences are not open, and collection is not deactivated in metadata. The
                // stored value is the inverse of the current enabled state.
                if (preferences == null ? true : !preferences.contains("deferred_analytics_collection")) {
                    Boolean collectionDeactivated = dataStore.getBooleanMeta("firebase_analytics_collection_deactivated");
                    if ((collectionDeactivated != null && collectionDeactivated.booleanValue() ? 1 : 0) == 0) {
                        prefsProvider.setDeferredCollection(!measurementEnabledNow);
                    }
                }
                // A session starts only while measurement is enabled. Engagement tracking restarts
                // in either case.
                if (measurementEnabledNow) {
                    AppContext.ensureComponent(consentHandler);
                    consentHandler.startSession();
                }
                SessionManager sessionManager = appContext.sessionManager;
                AppContext.ensureComponent(sessionManager);
                sessionManager.engagement.restart();
                // The app instance id is requested with a fresh reference whose result is not read
                // here. The default event params are then sent to the service through a
                // DispatchTask of kind 16.
                appContext.getMeasurementService().requestAppInstanceId(new AtomicReference<>());
                MeasurementService dispatchService = appContext.getMeasurementService();
                Bundle defaultParams = prefsProvider.defaultEventParams.toBundle();
                dispatchService.checkOnWorkerThread();
                dispatchService.checkInitialized();
                zzo serviceParams = dispatchService.createParams(false);
                dispatchService.runOnService(new DispatchTask(dispatchService, 16, serviceParams, defaultParams));
            }
        }
        t8_2.a();
        // Under the same flag and ad-services check as the receiver registration, trigger
        // processing starts on a new plain thread.
        if (dataStore.isEnabled(null, Flags.TRIGGER_URIS)) {
            AppContext.ensureNotNull(utils);
            utils.checkOnWorkerThread();
            if ((utils.getAdServicesVersion() == 1L ? 1 : 0) != 0) {
                AppContext.ensureComponent(consentHandler);
                BackgroundTask triggerTask = new BackgroundTask(0);
                triggerTask.handler = consentHandler;
                new Thread(triggerTask).start();
            }
        }
        // appStarted is set last, after every other startup step has finished.
        prefsProvider.appStarted.set(true);
    }

    /**
     * Leaves target and payload null. The caller must fill them before run() for any kind that
     * reads them.
     */
    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 11 for an image decode. The int parameter only separates this overload and is
     * ignored.
     */
    public TaskRunnable(com.google.android.gms.cloudmessaging.m_2 imageRequest, byte[] imageBytes, int unused) {
        this.kind = 11;
        this.target = imageRequest;
        this.payload = imageBytes;
    }

    /**
     * Takes payload first, then kind and target. The boolean only separates this overload from the
     * (int, Object, Object) constructor and is ignored.
     */
    public TaskRunnable(Object payload, int kind, Object target, boolean unused) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 13 for the install referrer query. The third parameter only separates the
     * overload and is ignored.
     */
    public TaskRunnable(ReferrerRequest referrerRequest, g0_2 referrerService, ReferrerRequest unused) {
        this.kind = 13;
        this.payload = referrerService;
        this.target = referrerRequest;
    }

    @Override
    public String toString() {
        // Kind 6 describes itself through a string helper chain. A new holder is linked after the
        // current tail, becomes the new tail, and holds the ClearDataState. Every other kind uses
        // Object's default toString.
        switch (this.kind) {
            case 6:
                ObjectWrapper objectWrapper = com.google.common.base.v_2.D(this);
                ClearDataState clearDataState = (ClearDataState) this.target;
                com.google.common.reflect.x_2 valueHolder = new com.google.common.reflect.x_2(10);
                ((com.google.common.reflect.x_2) objectWrapper.secondary).d = valueHolder;
                objectWrapper.secondary = valueHolder;
                valueHolder.b_3 = clearDataState;
                return objectWrapper.toString();
            default:
                return super.toString();
        }
    }
}
