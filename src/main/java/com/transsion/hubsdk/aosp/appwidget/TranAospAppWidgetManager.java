/*
 * Adapts the platform AppWidgetManager to the SDK's app-widget adapter interface: provider lookup
 * for a user goes through a reflectively resolved getInstalledProviders(int) on the system
 * service, while listener registration and removal are only logged.
 */
package com.transsion.hubsdk.aosp.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.transsion.hubsdk.api.app.ITranAppWidget;
import com.transsion.hubsdk.common.init.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.appwidget.ITranAppWidgetManagerAdapter;

import java.lang.reflect.Method;
import java.util.List;

public class TranAospAppWidgetManager implements ITranAppWidgetManagerAdapter {
    /**
     * Fetched once when the adapter is constructed, so the SDK context must already be available
     * by then; every call below reuses this service instance.
     */
    private final AppWidgetManager mAppWidgetManager = (AppWidgetManager) TranHubSdkManager.getContext()
            .getSystemService(Context.APPWIDGET_SERVICE);

    @Override
    public List<AppWidgetProviderInfo> getInstalledProviders(int userId) {
        // Hidden per-user overload, reached through reflection
        Method method = TranDoorMan.getMethod(
                mAppWidgetManager.getClass(),
                "getInstalledProviders",
                int.class);
        // The reflective result is cast unchecked to the provider list, so element types are not
        // verified here.
        return (List<AppWidgetProviderInfo>) TranDoorMan.invokeMethod(method, mAppWidgetManager, userId);
    }

    @Override
    public void registerAppWidgetListener(ITranAppWidget callback, int userId) {
        // Only logs the callback and user id; nothing is stored or passed to the widget service,
        // and unregistering below likewise just logs.
        TranSdkLog.i("AppWidget", "registerAppWidgetListener: callback = " + callback + " userId = " +
                userId);
    }

    @Override
    public void unregisterAppWidgetListener(ITranAppWidget callback, int userId) {
        TranSdkLog.i("AppWidget", "unregisterAppWidgetListener: callback = " + callback + " " +
                "userId = " + userId);
    }
}
