/*
 * Declares the app-widget contract: registering and unregistering an ITranAppWidget callback
 * paired with an int listener value, and listing installed providers filtered by an int category.
 */
package com.transsion.hubsdk.interfaces.appwidget;

import android.appwidget.AppWidgetProviderInfo;

import com.transsion.hubsdk.api.app.ITranAppWidget;

import java.util.List;

public interface ITranAppWidgetManagerAdapter {
    void registerAppWidgetListener(ITranAppWidget callback,int listener);

    void unregisterAppWidgetListener(ITranAppWidget callback,int listener);

    List<AppWidgetProviderInfo> getInstalledProviders(int categoryFilter);
}
