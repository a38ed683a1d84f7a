/*
 * Forwards app-widget calls to one of two adapters chosen per call by
 * TranVersion.isIntegratedThubCore. getService creates the TranThub or TranAosp adapter the first
 * time its branch is taken and reuses it after that. Each public method passes a fixed core
 * version into getService and forwards its arguments unchanged.
 */
package com.transsion.hubsdk.api.appwidget;

import android.appwidget.AppWidgetProviderInfo;

import com.transsion.hubsdk.aosp.appwidget.TranAospAppWidgetManager;
import com.transsion.hubsdk.api.app.ITranAppWidget;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.appwidget.TranThubAppWidgetManager;
import com.transsion.hubsdk.interfaces.appwidget.ITranAppWidgetManagerAdapter;

import java.util.List;

public class TranAppWidgetManager {

    private static final String TAG = TranAppWidgetManager.class.getSimpleName();
    private TranThubAppWidgetManager mThubService;
    private TranAospAppWidgetManager mAospService;
    /**
     * The version passed here differs from the listener methods, so the two kinds of call can be
     * routed to different adapters.
     */
    public List<AppWidgetProviderInfo> getInstalledProviders(int categoryFilter) {
        return getService(TranVersion.Core.VERSION_33171)
            .getInstalledProviders(categoryFilter);
    }

    /**
     * Logs on every call. The adapters live in instance fields, so a separate TranAppWidgetManager
     * builds its own.
     */
    public ITranAppWidgetManagerAdapter getService(String apiVersion){
        if(TranVersion.isIntegratedThubCore(apiVersion)) {
            TranSdkLog.i(TAG, "TranAppWidgetManager");
            if(mThubService == null) {
                mThubService = new TranThubAppWidgetManager();
            }
            return mThubService;
        }else {
            TranSdkLog.i(TAG, "TranAospAppWidgetManager");
            if(mAospService == null){
                mAospService = new TranAospAppWidgetManager();
            }
            return mAospService;
        }
   }

   /**
    * Uses the same version as unregisterAppWidgetListener, so a matching register and unregister
    * reach the same adapter instance.
    */
   public void registerAppWidgetListener(ITranAppWidget appServiceListener, int configFlags) {
       getService(TranVersion.Core.VERSION_33451)
               .registerAppWidgetListener(appServiceListener, configFlags);
   }

   /**
    * Pass the same listener and configFlags used when registering.
    */
   public void unregisterAppWidgetListener(ITranAppWidget appServiceListener, int configFlags) {
       getService(TranVersion.Core.VERSION_33451)
               .unregisterAppWidgetListener(appServiceListener, configFlags);
   }
}
