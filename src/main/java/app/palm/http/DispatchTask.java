/*
 * A Runnable that carries one deferred job, chosen by kind, with untyped owner, argument, name and
 * two extra slots whose meaning changes per kind. Kind 0 makes an HTTP request through
 * PalmHttpClient and reports to a ResponseCallback. Kinds 1 and 2 act on a
 * MediaBrowserServiceCompat client found by its Messenger binder. Kind 3 fetches conditional
 * properties into a shared AtomicReference and wakes a waiting thread. Any other kind, including
 * the dedicated constructor's 4, fetches conditional properties and delivers them through the
 * service's result dispatcher. Each case casts the slots to the types it expects, so a mismatch
 * between kind and slots fails with ClassCastException.
 */
package app.palm.http;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.compose.runtime.c1_2;
import androidx.media.MediaBrowserServiceCompat;

import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.measurement.internal.zzo;
import com.transsion.palmsdk.exception.PalmServerException;

import app.dispatch2.MeasurementBinder;
import app.dispatch2.MeasurementConverter;
import app.dispatch2.MeasurementService;
import app.ipc.ServiceCallbacks;
import app.media.ClientConnection;
import app.pool2.Subscription;
import app.pool3.TaggedDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; every value outside 0 to 3 takes the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final String name;
    public final Object extra;
    public final Object extraTwo;

    /**
     * Generic constructor: the caller must fill each slot with the types that the chosen kind's
     * case in run casts to.
     */
    public DispatchTask(Object owner, Object argument, String name, Object extra, Object extraTwo, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.name = name;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }

    /**
     * Fixes kind to 4, which reaches the default branch: argument is the property key, extra the
     * request metadata and extraTwo the callback handed to deliverResult.
     */
    public DispatchTask(MeasurementService owner, String name, String argument, zzo extra, q0_2 extraTwo) {
        kind = 4;
        this.name = name;
        this.argument = argument;
        this.extra = extra;
        this.extraTwo = extraTwo;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {

            case 0: {
                HashMap headers = (HashMap) extra;
                String name = this.name;
                Map body = (Map) argument;
                ResponseCallback callback = (ResponseCallback) extraTwo;
                PalmHttpClient client = (PalmHttpClient) owner;
                try {
                    String response;
                    // A non-empty body selects a form POST; a null or empty map falls back to a
                    // GET, with name appended to the base URL as the path in both cases.
                    if (body != null && body.size() != 0) {
                        response = PalmHttpClient.postForm(client.getBaseUrl() + name, headers, body);
                    } else {
                        response = PalmHttpClient.get(client, client.getBaseUrl() + name, headers, null);
                    }
                    callback.onSuccess(response);
                } catch (Exception e) {
                    // Server errors keep their own code and message; any other exception,
                    // including one thrown by onSuccess itself, is reported with the fixed code
                    // 40103 and the exception's message.
                    if (e instanceof PalmServerException) {
                        PalmServerException exception = (PalmServerException) e;
                        callback.onFailure(exception.errorCode, exception.errorMessage);
                    } else {
                        callback.onFailure(40103, e.getMessage());
                    }
                }
                break;
            }
            case 1: {
                String name = this.name;
                // Clients are keyed by their Messenger's binder, so the lookup in the service's d
                // map finds the connection registered for this callback; an unknown binder only
                // logs a warning.
                IBinder binder = ((Messenger) ((ServiceCallbacks) argument).target).getBinder();

                TaggedDispatcher dispatcher = (TaggedDispatcher) owner;

                ClientConnection connection = (ClientConnection) ((MediaBrowserServiceCompat)
                        dispatcher.target).d.get(binder);
                if (connection == null) {
                    Log.w("MBServiceCompat",
                            "addSubscription for callback that isn't registered id=" + name);
                    return;
                }

                HashMap subscriptions = connection.subscriptions;
                MediaBrowserServiceCompat service = ((MediaBrowserServiceCompat)
                        dispatcher.target);


                IBinder token = (IBinder) this.extra;
                BaseBundle options = (Bundle) extraTwo;
                @SuppressWarnings("unchecked")
                List<Subscription> callbacks = (List<Subscription>) subscriptions.get(name);
                if (callbacks == null) {
                    callbacks = new ArrayList<>();
                }

                // An entry is a duplicate only when its token is the same object and its paging
                // options match. The options match when the bundles are identical, when one is
                // absent and the other lacks PAGE and PAGE_SIZE, or when PAGE and PAGE_SIZE are
                // equal, with -1 standing for a missing key. For example, a stored PAGE=2,
                // PAGE_SIZE=10 matches a new PAGE=2, PAGE_SIZE=10 and returns early, while a new
                // PAGE=3 adds an entry.
                for (Subscription pageInfo : callbacks) {
                    if (token == pageInfo.token) {
                        BaseBundle stored = (Bundle) pageInfo.options;
                        if (options == stored || (options == null
                                ? stored.getInt("android.media.browse.extra.PAGE", -1) == -1
                                && stored.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
                                : stored == null
                                ? options.getInt("android.media.browse.extra.PAGE", -1) == -1
                                && options.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
                                : options.getInt("android.media.browse.extra.PAGE", -1)
                                == stored.getInt("android.media.browse.extra.PAGE", -1)
                                && options.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                                == stored.getInt("android.media.browse.extra.PAGE_SIZE", -1))) {
                            // Already subscribed with the same paging options.
                            return;
                        }
                    }
                }
                // The list is put back under name so that a list created just above becomes
                // visible in the connection's map.
                Subscription pageInfo = new Subscription(token, options);
                callbacks.add(pageInfo);
                subscriptions.put(name, callbacks);


                Bundle options1 = (Bundle) extraTwo;
                if (options1 == null) {
                    service.b();
                } else {
                    service.b();
                }

                throw new IllegalStateException(c1_2.o(new StringBuilder("onLoadChildren must call detach() or sendResult() before returning for package="),
                        connection.packageName, " id=", name));

            }
            case 2: {
                IBinder binder = ((Messenger) ((ServiceCallbacks) argument).target).getBinder();
                TaggedDispatcher dispatcher = (TaggedDispatcher) owner;
                ClientConnection con = (ClientConnection) ((MediaBrowserServiceCompat) dispatcher.target).d.get(binder);
                if (con == null) {
                    Log.w("MBServiceCompat", "sendCustomAction for callback that isn't registered action="
                            + name + ", extras=" + ((Bundle) this.extra));
                    return;
                }

                // The receiver gets result code -1 with no data as soon as the client is found.
                ResultReceiver receiver = (ResultReceiver) extraTwo;

                receiver.send(-1, null);
                break;
            }
            case 3: {
                // The lock is the AtomicReference the caller waits on, so the result is set and
                // notify is called while holding the monitor that notify requires. The finally
                // block wakes the caller on success, on disconnection and on a remote failure
                // alike.
                synchronized (argument) {
                    try {
                        MeasurementService service = (MeasurementService) owner;
                        MeasurementBinder binder = service.service;
                        // With no bound binder, this path hands the waiter an empty list instead
                        // of leaving the reference unset.
                        if (binder != null) {
                            if (TextUtils.isEmpty(null)) {
                                zzo metadata = (zzo) extraTwo;
                                List events = binder.getConditionalProperties(name, (String) extra, metadata);
                                ((AtomicReference) argument).set(events);
                            } else {
                                List events = binder.getConditionalPropertiesForApp(null, name, (String) extra);
                                ((AtomicReference) argument).set(events);
                            }
                            ((MeasurementService) owner).finishCall();
                        } else {
                            service.logger().errorLogger.log("(legacy) Failed to get conditional properties; not connected to service", null, name, (String) extra);
                            ((AtomicReference) argument).set(Collections.EMPTY_LIST);
                        }
                    } catch (RemoteException remoteException) {
                        ((MeasurementService) owner).logger().errorLogger.log("(legacy) Failed to get conditional properties; remote exception", null, name, remoteException);
                        ((AtomicReference) argument).set(Collections.EMPTY_LIST);
                    } finally {
                        // Wake the caller waiting on the result reference.
                        ((AtomicReference) argument).notify();
                    }
                }
                break;
            }
            default: {
                zzo metadata = (zzo) extra;
                String key = (String) argument;
                String name = this.name;
                q0_2 callback = (q0_2) extraTwo;
                MeasurementService service = (MeasurementService) owner;
                // Starts empty so that deliverResult in finally still sends a list when the binder
                // is missing or the remote call fails.
                ArrayList entries = new ArrayList();
                try {
                    MeasurementBinder binder = service.service;
                    if (binder != null) {
                        List events = binder.getConditionalProperties(name, key, metadata);
                        // The returned properties are converted before finishCall, and finishCall
                        // runs only after a successful remote call.
                        entries = MeasurementConverter.toList(events);
                        service.finishCall();
                    } else {
                        service.logger().errorLogger.log("Failed to get conditional properties; not connected to service", name, key);
                    }
                } catch (RemoteException remoteException) {
                    service.logger().errorLogger.log("Failed to get conditional properties; remote exception", name, key, remoteException);
                } finally {
                    service.getResultDispatcher().deliverResult(callback, entries);
                }
            }
        }
    }
}
