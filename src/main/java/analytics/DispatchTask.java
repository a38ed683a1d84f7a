/*
 * Runs one of seventeen kinds of work on whatever thread executes it, chosen by taskType, with the
 * arguments held in the three untyped slots first, second and third. The kinds cover a Cloud
 * Messaging acknowledgement, an app bar fling step, widening a footer icon's touch target, three
 * token or auth-code HTTP requests, a background call whose result goes back through a Handler,
 * measurement work, and starting a measurement job. The measurement work covers saving and sending
 * default event parameters, routing conditional properties, user properties and events to the
 * manager, an HTTP GET that reports back through deliverResult, and fetching the app instance id.
 * What each slot holds depends entirely on the kind, so the constructor used and the casts in run
 * must agree.
 */
package analytics;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.appcompat.app.b0_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import analytics.event.EventRegistry;

import app.holder.ObjectWrapper;
import app.palm.http.AuthCodeCallback;
import app.palm.http.PalmHttpClient;
import app.pager.TaskRunnable;
import app.util7.TypedDelegate;

import palm.callback.TokenRefreshCallback;

import background.BackgroundCallable;
import background.ResultConsumer;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.l_2;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.h2_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.w2_2;
import com.google.android.gms.internal.measurement.x2_2;
import com.google.android.gms.internal.measurement.z2_2;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzin$zza;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.material.appbar.AppBarLayout;
import com.transsion.palmsdk.data.PalmTokenInfo;
import com.transsion.palmsdk.exception.PalmServerException;
import com.transsion.widgetslib.widget.FootOperationBar;

import app.pool3.TaggedDispatcher;

import flags.ReportFlags;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.dispatch2.AppContext;
import measurement.ConfigStore;
import measurement.EventNames;
import measurement.EventStore;
import network.HttpClient;
import app.dispatch2.JobHost;
import app.dispatch2.Logger2;
import app.dispatch2.Measurable;
import app.dispatch2.MeasurementService;
import measurement.ParamUtils;
import measurement.RedemptionOrderClickListener;
import measurement.RemoteService;
import measurement.ServiceStub;

import notification.NotificationParams;

import taskutil.TaskResults;

import tasks.PendingTask;

/**
 * Runnable whose work is chosen by {@code taskType}; the three object slots hold
 * the arguments of the selected task.
 */
public final class DispatchTask implements Runnable {
    /**
     * Picks the branch of run; it is final, so one instance always does the same kind of work,
     * though kinds 2 and 7 hand work on to a later frame or another Runnable.
     */
    public final int taskType;
    /**
     * The three slots are filled by the four-argument constructor or the typed constructors below;
     * their roles differ per kind, for example third is the HttpClient for kind 13 but the
     * ServiceStub for kind 11.
     */
    public Object second;
    public Object third;
    public Object first;

    /**
     * General constructor for any kind; note the argument order (third, kind, first, second)
     * differs from the slot names' order, so callers must place each argument by slot, not by
     * position.
     */
    public DispatchTask(Object third, int taskType, Object first, Object second) {
        this.taskType = taskType;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves all three slots null, which suits only branches that read no slot, such as kind 0.
     */
    public DispatchTask(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Kind 1: first is the Context, second the received message and third the latch handed to the
     * acknowledgement listener in run.
     */
    public DispatchTask(Context context, CloudMessage message, CountDownLatch countDownLatch) {
        this.taskType = 1;
        this.first = context;
        this.second = message;
        this.third = countDownLatch;
    }

    /**
     * Kind 13: third is the HttpClient, first the URL to GET and second the listener; str is
     * checked by u_2.f but not kept.
     */
    public DispatchTask(HttpClient client, String str, URL url, RedemptionOrderClickListener listener) {
        this.taskType = 13;
        this.third = client;
        u_2.f(str);
        this.first = url;
        this.second = listener;
    }

    /**
     * Called from the kind 13 branch on every outcome; it does not run the result itself but posts
     * it to the client's scheduler, so the listener side runs on that scheduler's thread.
     */
    public void deliverResult(int responseCode, IOException error, byte[] body, Map headers) {
        Measurable scheduler = ((HttpClient) this.third).scheduler();
        // The posted callback receives this task plus the response code, error and body; headers
        // are accepted here but not placed on the callback.
        com.transsion.widgetslib.widget.c_2 callback = new com.transsion.widgetslib.widget.c_2(1);
        callback.c = this;
        callback.b = responseCode;
        callback.d = error;
        callback.e = body;
        scheduler.post(callback);
    }

    /**
     * Kind 10: first is the event, third the string passed alongside it to the manager, second the
     * ServiceStub.
     */
    public DispatchTask(ServiceStub stub, zzbd event, String str) {
        this.taskType = 10;
        this.first = event;
        this.third = str;
        this.second = stub;
    }

    /**
     * Each branch casts the slots to the types its constructor stored; a mismatched slot fails
     * here with ClassCastException rather than at construction.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Kind 0, the analytics heartbeat, stands in HeartbeatTask.
                break;
            case 1:
                PendingTask ack;
                // Kind 1 acknowledges a Cloud Messaging message; without a message id there is
                // nothing to acknowledge, so an already completed task stands in as the
                // acknowledgement result.
                CloudMessage message = (CloudMessage) this.second;
                if (TextUtils.isEmpty(message.getMessageId())) {
                    ack = TaskResults.completed(null);
                } else {
                    // The bundle names the message, adds the product id only when the message
                    // carries one, and marks the handled flag as supported.
                    Bundle bundle = new Bundle();
                    bundle.putString("google.message_id", message.getMessageId());
                    Integer productId = message.zza();
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId.intValue());
                    }
                    Context context = (Context) this.first;
                    bundle.putBoolean("supports_message_handled", true);
                    com.google.android.gms.cloudmessaging.m_2 messaging = com.google.android.gms.cloudmessaging.m_2.j(context);
                    int requestId;
                    // The counter is read and incremented under the messaging object's lock so two
                    // concurrent acknowledgements never take the same request id, e.g. reads of 7
                    // by two threads become ids 7 and 8.
                    synchronized (messaging) {
                        requestId = messaging.a;
                        messaging.a = requestId + 1;
                    }
                    ack = messaging.k(new l_2(requestId, 2, bundle, 0));
                }
                // The listener is attached on both paths, including the already completed one, so
                // the latch in third is handed over whether or not a request was sent.
                ack.addListener(com.google.android.gms.cloudmessaging.g_2.b, new NotificationParams((CountDownLatch) this.third, 11));
                break;
            case 2:
                // Kind 2 drives one frame of an app bar scroll animation on the behavior's
                // OverScroller.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.first;
                com.google.android.material.appbar.j_2 scrollBehavior = (com.google.android.material.appbar.j_2) this.third;
                View view = (View) this.second;
                // With no view or no scroller there is nothing to animate and the branch ends
                // without reposting.
                if (view != null) {
                    OverScroller overScroller = scrollBehavior.d;
                    if (overScroller != null) {
                        // While the scroller still has offsets, the current Y is applied and this
                        // same task is posted for the next animation frame, so the loop continues
                        // frame by frame until computeScrollOffset returns false.
                        if (overScroller.computeScrollOffset()) {
                            int currY = scrollBehavior.d.getCurrY();
                            scrollBehavior.A(coordinatorLayout, view, currY);
                            view.postOnAnimation(this);
                            break;
                        } else {
                            // Once scrolling has finished the behavior is given the layout via G,
                            // and only when appBarLayout.l is set is e applied to the result of f.
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) scrollBehavior;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.G(coordinatorLayout, appBarLayout);
                            if (appBarLayout.l) {
                                appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.D(coordinatorLayout)));
                                break;
                            }
                        }
                    }
                }
                break;
            case 3:
                // Kind 3 enlarges an icon's touch area inside its parent: full parent height and B
                // extra pixels on each side.
                FootOperationBar footOperationBar = (FootOperationBar) this.third;
                Rect rect = new Rect();
                View iconView = (View) this.first;
                iconView.getHitRect(rect);
                Rect rect2 = new Rect();
                ViewGroup parent = (ViewGroup) this.second;
                parent.getHitRect(rect2);
                // Top is reset to 0 and bottom set to the parent's height, so the target spans the
                // parent vertically; e.g. an icon hit rect (100, 8, 148, 48) in a 56-high parent
                // with B = 20 becomes (80, 0, 168, 56).
                rect.top = 0;
                rect.bottom = rect2.height();
                rect.left -= footOperationBar.B;
                rect.right += footOperationBar.B;
                // The enlarged rect is also stored as the icon's tag, so other code can read the
                // area that was installed.
                iconView.setTag(rect);
                // A parent holds one TouchDelegate, so this replaces any delegate set earlier for
                // another child.
                parent.setTouchDelegate(new TouchDelegate(rect, iconView));
                break;
            case 4:
                // Kind 4 requests a client token and passes the raw response to the delegate;
                // first is passed as the fourth argument of get, with null as the third.
                PalmHttpClient palmHttpClient = (PalmHttpClient) this.third;
                TypedDelegate typedDelegate = (TypedDelegate) this.second;
                try {
                    typedDelegate.onSuccess(PalmHttpClient.get(palmHttpClient, palmHttpClient.getBaseUrl() + "/client/token", null, (Map) this.first));
                } catch (Exception e) {
                    // Server errors keep their own code and message; any other exception, such as
                    // a network failure, is reported with the fixed code 40103 and the exception's
                    // message.
                    if (e instanceof PalmServerException) {
                        PalmServerException ex = (PalmServerException) e;
                        typedDelegate.onFailure(ex.errorCode, ex.errorMessage);
                    } else {
                        typedDelegate.onFailure(40103, e.getMessage());
                    }
                }
                break;
            case 5:
                // Kind 5 makes the same token request as kind 4 but wraps the response in
                // PalmTokenInfo before the callback; a failure building that object lands in the
                // same catch and takes the 40103 path.
                PalmHttpClient tokenClient = (PalmHttpClient) this.third;
                TokenRefreshCallback tokenRefreshCallback = (TokenRefreshCallback) this.second;
                try {
                    tokenRefreshCallback.onSuccess(new PalmTokenInfo(PalmHttpClient.get(tokenClient, tokenClient.getBaseUrl() + "/client/token", null, (HashMap) this.first)));
                } catch (Exception e) {
                    if (e instanceof PalmServerException) {
                        PalmServerException ex = (PalmServerException) e;
                        tokenRefreshCallback.onFailure(ex.errorCode, ex.errorMessage);
                    } else {
                        tokenRefreshCallback.onFailure(40103, e.getMessage());
                    }
                }
                break;
            case 6:
                // Kind 6 requests an auth code; unlike kinds 4 and 5, first goes in the third
                // argument of get and the fourth is null.
                PalmHttpClient authClient = (PalmHttpClient) this.third;
                AuthCodeCallback authCodeCallback = (AuthCodeCallback) this.second;
                try {
                    authCodeCallback.onSuccess(PalmHttpClient.get(authClient, authClient.getBaseUrl() + "/sdk/login/get-auth-code", (HashMap) this.first, null));
                } catch (Exception e) {
                    if (e instanceof PalmServerException) {
                        PalmServerException ex = (PalmServerException) e;
                        authCodeCallback.onFailure(ex.errorCode, ex.errorMessage);
                    } else {
                        authCodeCallback.onFailure(40103, e.getMessage());
                    }
                }
                break;
            // Kind 7 runs a callable on the current thread and delivers its result on the
            // Handler's thread.
            case 7:
                Object result = null;
                BackgroundCallable callable = (BackgroundCallable) this.first;
                try {
                    // Any exception from the callable is dropped and the result stays null, so the
                    // consumer cannot tell a failure from a null result.
                    result = callable.call();
                } catch (Exception ignored) {
                }
                // The result is posted as a kind 8 TaskRunnable to the Handler in third, so the
                // consumer runs on that Handler's looper, not on this thread.
                ResultConsumer consumer = (ResultConsumer) this.second;
                ((Handler) this.third).post(new TaskRunnable(consumer, 8, result, false));
                break;
            case 8:
                // Kind 8 validates and saves an app's default event parameters in the
                // default_event_params table; it must run on the store's worker thread after
                // initialization, which the two checks enforce.
                ServiceStub paramsStub = (ServiceStub) this.first;
                String paramsAppId = (String) this.third;
                Bundle inputParams = (Bundle) this.second;
                EventStore eventStore = paramsStub.manager.c;
                com.google.android.gms.measurement.internal.b.z(eventStore);
                eventStore.checkOnWorkerThread();
                eventStore.checkInitialized();
                zzbc defaultParams;
                AppContext host = (AppContext) eventStore.host;
                u_2.f(paramsAppId);
                u_2.f("dep");
                TextUtils.isEmpty("");
                // A null or empty bundle still yields a row, with an empty parameter set, which
                // stores "no default parameters" for the app.
                if (inputParams == null || inputParams.isEmpty()) {
                    Bundle emptyParams = new Bundle();
                    defaultParams = new zzbc(emptyParams);
                } else {
                    // Work happens on a copy so the caller's bundle is never edited while keys are
                    // removed or values rewritten.
                    Bundle copy = new Bundle(inputParams);
                    Iterator<String> keys = copy.keySet().iterator();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Removing through the iterator is what keeps the loop valid while the
                        // copy shrinks; a null key is logged as an error and dropped.
                        if (key == null) {
                            Logger2 logger = host.logger;
                            AppContext.checkInitialized(logger);
                            logger.error.log("Param name can't be null");
                            keys.remove();
                        } else {
                            ParamUtils paramUtils = host.utils;
                            AppContext.checkReady(paramUtils);
                            // Each value goes through normalizeParam; a null result drops the key
                            // with a warning, otherwise the normalized value replaces the original
                            // in the copy.
                            Object value = paramUtils.normalizeParam(copy.get(key), key);
                            if (value == null) {
                                Logger2 warnLogger = host.logger;
                                AppContext.checkInitialized(warnLogger);
                                warnLogger.warning.logValue(host.formatter.formatParamName(key), "Param value can't be null");
                                keys.remove();
                            } else {
                                ParamUtils putUtils = host.utils;
                                AppContext.checkReady(putUtils);
                                putUtils.putParam(copy, key, value);
                            }
                        }
                    }
                    defaultParams = new zzbc(copy);
                }
                // The cleaned parameters are then encoded: each name and value becomes one entry
                // of the builder, and the built message is serialized to bytes.
                com.google.android.gms.measurement.internal.c_2 paramsUtils = eventStore.utils();
                w2_2 builder = x2_2.C();
                builder.c();
                x2_2.z(0L, (x2_2) builder.b);
                Iterator paramNames = defaultParams.iterator();
                while (paramNames.hasNext()) {
                    String name = (String) paramNames.next();
                    z2_2 param = a3_2.D();
                    param.f(name);
                    Object paramValue = defaultParams.zzc(name);
                    // Values are checked non-null again with u_2.i before encoding.
                    u_2.i(paramValue);
                    paramsUtils.u0(param, paramValue);
                    builder.e(param);
                }
                // The serialized bytes are what the parameters column stores; the verbose log
                // records the app id and their length.
                byte[] data = ((x2_2) builder.a()).c();
                eventStore.logger().verbose.logValues("Saving default event parameters, appId, data size", host.formatter.formatAppId(paramsAppId), data.length);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", paramsAppId);
                contentValues.put("parameters", data);
                try {
                    // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that conflicts,
                    // for example on the same app id, is replaced instead of failing; a return of
                    // -1 means no row was written.
                    if (eventStore.database().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        eventStore.logger().error.logValue(Logger2.appIdArg(paramsAppId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    eventStore.logger().error.logValues("Error storing default event parameters. appId", Logger2.appIdArg(paramsAppId), e);
                }
                break;
            case 9:
                // Kind 9 routes a conditional property to the manager after a0: to q when
                // zzc.zza() is null, otherwise to I.
                zzo conditionalRequest = (zzo) this.second;
                ServiceStub conditionalStub = (ServiceStub) this.third;
                conditionalStub.manager.a0();
                zzae conditionalProperty = (zzae) this.first;
                if (conditionalProperty.zzc.zza() == null) {
                    conditionalStub.manager.q(conditionalProperty, conditionalRequest);
                    break;
                } else {
                    conditionalStub.manager.I(conditionalProperty, conditionalRequest);
                    break;
                }
            case 10:
                // Kind 10 forwards the event and the string in third to the manager's s, after a0.
                ServiceStub eventStub = (ServiceStub) this.second;
                eventStub.manager.a0();
                eventStub.manager.s((zzbd) this.first, (String) this.third);
                break;
            case 11:
                // Kind 11 logs an event for an app, first renaming some campaign events, then
                // passing it through the app's EES configuration when one is loaded.
                ServiceStub stub = (ServiceStub) this.third;
                com.google.android.gms.measurement.internal.b manager = stub.manager;
                zzbd event = (zzbd) this.first;
                // A _cmp event whose non-empty params carry a _cis of "referrer broadcast" or
                // "referrer API" is logged as filtered and continues as _cmpx with the same
                // params, origin and time.
                if ("_cmp".equals(event.zza)) {
                    zzbc eventParams = event.zzb;
                    if (eventParams != null && eventParams.zza() != 0) {
                        String source = event.zzb.zzd("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            manager.b().debug.logValue(event.toString(), "Event has been filtered ");
                            event = new zzbd("_cmpx", event.zzb, event.zzc, event.zzd);
                        }
                    }
                }
                zzo request = (zzo) this.second;
                ConfigStore configStore = manager.a;
                com.google.android.gms.measurement.internal.c_2 measurementUtils = manager.g;
                com.google.android.gms.measurement.internal.b.z(configStore);
                // Without an app id, an EES config with p() of 0, or no config at all, the event
                // skips EES and goes to processEvent at the end of the branch.
                String appId = request.zza;
                if (!TextUtils.isEmpty(appId)) {
                    h2_2 eesConfig = (h2_2) configStore.eesConfigs.get(appId);
                    if (eesConfig != null) {
                        if (eesConfig.p() != 0) {
                            manager.b().verbose.logValue(request.zza, "EES config found for");
                            ConfigStore eesStore = manager.a;
                            com.google.android.gms.measurement.internal.b.z(eesStore);
                            String eesAppId = request.zza;
                            // The config only says EES applies; the loaded instance comes from a
                            // separate cache, and an empty app id also counts as not loaded.
                            com.google.android.gms.internal.measurement.u_2 ees = TextUtils.isEmpty(eesAppId) ? null : (com.google.android.gms.internal.measurement.u_2) eesStore.eesCache.get(eesAppId);
                            if (ees == null) {
                                manager.b().verbose.logValue(request.zza, "EES not loaded for");
                                stub.processEvent(event, request);
                                break;
                            } else {
                                boolean applied;
                                try {
                                    com.google.android.gms.measurement.internal.b.z(measurementUtils);
                                    Bundle rawParams = event.zzb.zzb();
                                    HashMap paramMap = com.google.android.gms.measurement.internal.c_2.o0(true, rawParams);
                                    String eventName = event.zza;
                                    // The event name is translated between the two EventNames
                                    // tables before EES sees it; an untranslatable name is passed
                                    // through unchanged.
                                    String mappedName = EventNames.translate(eventName, EventNames.fromNames, EventNames.toNames);
                                    if (mappedName != null) {
                                        eventName = mappedName;
                                    }
                                    applied = ees.b(new com.google.android.gms.internal.measurement.c_2(eventName, event.zzd, paramMap));
                                } catch (zzc e) {
                                    manager.b().error.logValues("EES error. appId, eventName", request.zzb, event.zza);
                                    applied = false;
                                }
                                // When EES did not apply, the original event is processed exactly
                                // as it arrived.
                                if (!applied) {
                                    manager.b().verbose.logValue(event.zza, "EES was not applied to event");
                                    stub.processEvent(event, request);
                                    break;
                                } else {
                                    ObjectWrapper outcome = ees.c;
                                    // When applied, the edited copy is processed only if it
                                    // differs from the original; otherwise the original goes
                                    // through, so the event is processed once either way.
                                    if (!((com.google.android.gms.internal.measurement.c_2) outcome.secondary).equals((com.google.android.gms.internal.measurement.c_2) outcome.primary)) {
                                        manager.b().verbose.logValue(event.zza, "EES edited event");
                                        com.google.android.gms.measurement.internal.b.z(measurementUtils);
                                        stub.processEvent(com.google.android.gms.measurement.internal.c_2.j0((com.google.android.gms.internal.measurement.c_2) ees.c.secondary), request);
                                    } else {
                                        stub.processEvent(event, request);
                                    }
                                    // Events that EES created are then processed one by one, after
                                    // the main event and with the same request.
                                    if (!((ArrayList) ees.c.tertiary).isEmpty()) {
                                        Iterator createdEvents = ((ArrayList) ees.c.tertiary).iterator();
                                        while (createdEvents.hasNext()) {
                                            com.google.android.gms.internal.measurement.c_2 created = (com.google.android.gms.internal.measurement.c_2) createdEvents.next();
                                            manager.b().verbose.logValue(created.a, "EES logging created event");
                                            com.google.android.gms.measurement.internal.b.z(measurementUtils);
                                            stub.processEvent(com.google.android.gms.measurement.internal.c_2.j0(created), request);
                                        }
                                        break;
                                    } else {
                                        // Returning here has the same effect as break, since run
                                        // has nothing after the switch.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                stub.processEvent(event, request);
                break;
            case 12:
                // Kind 12 routes a user property after a0: a property whose zza() is null goes to
                // w by its name, otherwise the whole property goes to t.
                zzo propertyRequest = (zzo) this.second;
                ServiceStub propertyStub = (ServiceStub) this.third;
                propertyStub.manager.a0();
                zzno property = (zzno) this.first;
                if (property.zza() == null) {
                    propertyStub.manager.w(property.zza, propertyRequest);
                } else {
                    propertyStub.manager.t(property, propertyRequest);
                }
                break;
            case 13:
                // Kind 13 performs a blocking HTTP GET, so it must run on the client's worker
                // thread, which checkOnWorkerThread enforces.
                Measurable networkScheduler = ((AppContext) ((HttpClient) this.third).host).scheduler;
                AppContext.checkInitialized(networkScheduler);
                networkScheduler.checkOnWorkerThread();
                int responseCode = 0;
                Map<String, List<String>> headers = null;
                HttpURLConnection connection = null;
                byte[] body;
                try {
                    URL url = (URL) this.first;
                    synchronized (l0_2.class) {
                    }
                    // A URL whose connection is not HTTP, such as a file URL, is turned into an
                    // IOException and reported through deliverResult like any other I/O failure.
                    URLConnection urlConnection = url.openConnection();
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    connection = (HttpURLConnection) urlConnection;
                    connection.setDefaultUseCaches(false);
                    // Connect and read timeouts are 60 and 61 seconds; caches and automatic
                    // redirects are off, so a redirect arrives as its own response code rather
                    // than being followed.
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    // getResponseCode sends the request; until it returns, responseCode stays 0
                    // and headers null, which is what a failure before then reports.
                    responseCode = connection.getResponseCode();
                    headers = connection.getHeaderFields();
                    body = HttpClient.readBody(connection);
                } catch (IOException e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    deliverResult(responseCode, e, null, headers);
                    break;
                } catch (Throwable t) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    deliverResult(responseCode, null, null, headers);
                    throw t;
                }
                // Success path: the connection is closed after the body has been read, then the
                // code and body are reported.
                connection.disconnect();
                deliverResult(responseCode, null, body, headers);
                break;
            case 14:
                // Kind 14 fetches the app instance id from the remote service and hands it to the
                // result receiver.
                zzo instanceRequest = (zzo) this.first;
                q0_2 resultReceiver = (q0_2) this.second;
                MeasurementService client = (MeasurementService) this.third;
                String instanceId = null;
                try {
                    try {
                        // The id is fetched only with analytics storage consent; denied consent
                        // clears the stored id in both identity and settings.
                        if (client.settings().consent().isGranted(zzin$zza.ANALYTICS_STORAGE)) {
                            RemoteService service = client.service;
                            if (service == null) {
                                client.logger().error.log("Failed to get app instance id");
                            } else {
                                instanceId = service.getAppInstanceId(instanceRequest);
                                // A null id from the service leaves the stored id as it was, but
                                // the service is still marked active because the call succeeded.
                                if (instanceId != null) {
                                    client.identity().setAppInstanceId(instanceId);
                                    client.settings().appInstanceId.set(instanceId);
                                }
                                client.markServiceActive();
                            }
                        } else {
                            client.logger().info.log("Analytics storage consent denied; will not get app instance id");
                            client.identity().setAppInstanceId(null);
                            client.settings().appInstanceId.set(null);
                        }
                    } catch (RemoteException e) {
                        client.logger().error.logValue(e, "Failed to get app instance id");
                    }
                } catch (Throwable t) {
                    client.utils().returnResult(instanceId, resultReceiver);
                    throw t;
                }
                client.utils().returnResult(instanceId, resultReceiver);
                break;
            case 15:
                // Kind 15 fetches the same id into an AtomicReference for a thread that waits on
                // that reference.
                AtomicReference atomicReference = (AtomicReference) this.first;
                // The work runs while holding the reference's monitor because notify in the
                // finally block requires it; the waiting thread wakes on every exit, including the
                // early return when no service is bound.
                synchronized (atomicReference) {
                    try {
                        if (((MeasurementService) this.third).settings().consent().isGranted(zzin$zza.ANALYTICS_STORAGE)) {
                            MeasurementService instanceClient = (MeasurementService) this.third;
                            RemoteService remote = instanceClient.service;
                            if (remote == null) {
                                instanceClient.logger().error.log("Failed to get app instance id");
                                return;
                            }
                            // The id is written into the shared reference before it is copied to
                            // identity and settings, so the waiter sees it even if a later step
                            // fails.
                            atomicReference.set(remote.getAppInstanceId((zzo) this.second));
                            String storedId = (String) ((AtomicReference) this.first).get();
                            if (storedId != null) {
                                ((MeasurementService) this.third).identity().setAppInstanceId(storedId);
                                ((MeasurementService) this.third).settings().appInstanceId.set(storedId);
                            }
                            ((MeasurementService) this.third).markServiceActive();
                        } else {
                            ((MeasurementService) this.third).logger().info.log("Analytics storage consent denied; will not get app instance id");
                            ((MeasurementService) this.third).identity().setAppInstanceId(null);
                            ((MeasurementService) this.third).settings().appInstanceId.set(null);
                            ((AtomicReference) this.first).set(null);
                        }
                    } catch (RemoteException e) {
                        ((MeasurementService) this.third).logger().error.logValue(e, "Failed to get app instance id");
                    } finally {
                        ((AtomicReference) this.first).notify();
                    }
                }
                break;
            case 16:
                // Kind 16 sends the default parameter bundle in second to the remote service; with
                // no bound service the attempt is logged and dropped, and a remote failure is
                // likewise only logged.
                zzo defaultsRequest = (zzo) this.first;
                RemoteService remoteService = ((MeasurementService) this.third).service;
                if (remoteService == null) {
                    ((MeasurementService) this.third).logger().error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    remoteService.setDefaultEventParameters((Bundle) this.second, defaultsRequest);
                    break;
                } catch (RemoteException e) {
                    ((MeasurementService) this.third).logger().error.logValue(e, "Failed to send default event parameters to service");
                    break;
                }
            // Every kind not listed above lands here, treated as a finished measurement upload
            // job: first holds the dispatcher, second the logger, third the job parameters.
            default:
                TaggedDispatcher tag = (TaggedDispatcher) this.first;
                Logger2 jobLogger = (Logger2) this.second;
                JobParameters params = (JobParameters) this.third;
                // After logging, the job is handed to startJob on the dispatcher's target, which
                // must be a Service that also implements JobHost for the casts to succeed.
                jobLogger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobHost) ((Service) tag.target)).startJob(params);
                break;
        }
    }
}
