/*
 * Bridges app-widget calls from the SDK adapter interface to a remote service bound by the name
 * "appwidget". Provider queries go straight to the service, and a failed binder call is logged and
 * turned into an empty list. Each client callback is wrapped in an AppWidgetListener stub, which
 * the service calls back and which forwards load-state notices to the client. The map from client
 * callback to stub lets unregister hand the service the same stub object that register gave it.
 */
package com.transsion.hubsdk.core.appwidget;

import android.appwidget.AppWidgetProviderInfo;
import android.os.RemoteException;
import android.util.ArrayMap;

import com.android.internal.annotations.VisibleForTesting;
import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.api.app.ITranAppWidget;
import com.transsion.hubsdk.appwidget.ITranAppWidgetManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.appwidget.ITranAppWidgetManagerAdapter;

import java.util.Collections;
import java.util.List;

public class TranThubAppWidgetManager implements ITranAppWidgetManagerAdapter {

    private static final String TAG = TranThubAppWidgetManager.class.getSimpleName();

    private ITranAppWidgetManager mService = ITranAppWidgetManager.Stub
            .asInterface(TranServiceManager.getServiceIBinder("appwidget"));
    /**
     * Keyed by the client's callback, with the binder stub built for it as the value, so each
     * callback has at most one registered stub and the key is the only way to find that stub
     * again.
     */
    private ArrayMap<com.transsion.hubsdk.api.app.ITranAppWidget, com.transsion.hubsdk.appwidget.ITranAppWidget>
            mAppWidgettListenerMap = new ArrayMap<>();

    /**
     * Receives the service's callbacks and forwards them to the wrapped client callback; a
     * RemoteException from the client is logged here rather than passed back to the service.
     */
    public class AppWidgetListener extends com.transsion.hubsdk.appwidget.ITranAppWidget.Stub {

        private com.transsion.hubsdk.api.app.ITranAppWidget mCallback;

        public AppWidgetListener(com.transsion.hubsdk.api.app.ITranAppWidget callback) {
            mCallback = callback;
        }

        @Override
        public void notifyAppWidgetLoadState(boolean allLoaded, int token) {
            if (mCallback != null) {
                try {
                    mCallback.notifyAppWidgetLoadState(allLoaded, token);
                } catch (RemoteException e) {
                    TranSdkLog.w(TAG, "notifyAppWidgetLoadState: ", e);
                }
            }
        }
    }

    @Override
    public List<AppWidgetProviderInfo> getInstalledProviders(int userid) {
        try {
            return mService.getInstalledProviders(userid);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "getInstalledProviders: ", e);
        }
        // Reached only after a RemoteException, so callers get an empty list, never null, when the
        // binder call fails.
        return Collections.emptyList();
    }

    @Override
    public void registerAppWidgetListener(com.transsion.hubsdk.api.app.ITranAppWidget callback,
            int userid) {
        if (callback == null) {
            return;
        }
        // A callback already in the map is rejected, so registering twice does not give the
        // service a second stub for it.
        if (mAppWidgettListenerMap.containsKey(callback)) {
            TranSdkLog.w(TAG, "registerAppWidgetListener failed,has registered ");
            return;
        }
        try {
            TranSdkLog.w(TAG,
                    "start registerAppWidgetListener: callback = " + callback + " userid = "
                            + userid);
            AppWidgetListener listener = new AppWidgetListener(callback);
            mAppWidgettListenerMap.put(callback, listener);
            mService.registerAppWidgetListener(listener, userid);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "registerAppWidgetListener: ", e);
        }
    }

    @Override
    public void unregisterAppWidgetListener(com.transsion.hubsdk.api.app.ITranAppWidget callback,
            int userid) {
        if (callback == null) {
            return;
        }
        if (!mAppWidgettListenerMap.containsKey(callback)) {
            TranSdkLog.w(TAG, "unregisterAppWidgetListener failed,not registered ");
            return;
        }
        try {
            TranSdkLog.w(TAG,
                    "start unregisterAppWidgetListener: callback = " + callback + " userid = "
                            + userid);
            // Removing by the client key yields the same stub object that was passed to the
            // service at register time.
            com.transsion.hubsdk.appwidget.ITranAppWidget listener = mAppWidgettListenerMap.remove(
                    callback);
            mService.unregisterAppWidgetListener(listener, userid);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "unregisterAppWidgetListener: ", e);
        }
    }

    @VisibleForTesting
    public void setService(ITranAppWidgetManager service) {
        mService = service;
    }

}
