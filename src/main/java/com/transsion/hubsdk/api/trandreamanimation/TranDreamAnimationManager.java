/*
 * Front end for dream animation and AOD state calls, each forwarded to the backend that getService
 * picks. getService returns a Thub backend when TranVersion.isIntegratedThubCore is true for the
 * version passed, otherwise an AOSP backend, logging the choice and building each only once. Dream
 * animation callbacks go through VERSION_33111 and AOD calls through VERSION_33311, so the two
 * groups can be served by different backends. Each register call and its matching unregister use
 * the same constant, which keeps a removal on the backend that holds the registration.
 */
package com.transsion.hubsdk.api.trandreamanimation;

import com.transsion.hubsdk.aosp.trandreamanimation.TranAospDreamAnimationManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.trandreamanimation.TranThubDreamAnimationManager;
import com.transsion.hubsdk.interfaces.trandreamanimation.ITranDreamAnimationManagerAdapter;

public class TranDreamAnimationManager {

    //Data List: select aod livewallpaper
    /**@hide*/
    public static final String KEY_SELECT_AOD_LIVEWALLPAPER = "select_aod_livewallpaper_key";

    //Data List: aod show state
    /**@hide*/
    public static final String KEY_AOD_IS_SHOW = "aod_is_show";

    private final static String TAG = TranDreamAnimationManager.class.getSimpleName();
    /**
     * Kept after first creation so repeated getService calls for non-Thub versions reuse one
     * backend.
     */
    private TranAospDreamAnimationManager mAospService;
    /**
     * Kept after first creation so repeated getService calls for Thub versions reuse one backend.
     */
    private TranThubDreamAnimationManager mThubService;

    /**@hide*/
    public ITranDreamAnimationManagerAdapter getService(String version) {
        ITranDreamAnimationManagerAdapter mService;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubDreamAnimationManager");
            if (mThubService == null) {
                mThubService = new TranThubDreamAnimationManager();
            }
            mService = mThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospDreamAnimationManager");
            if (mAospService == null) {
                mAospService = new TranAospDreamAnimationManager();
            }
            mService = mAospService;
        }
        return mService;
    }

    /**
     * Listener handed to registerCallback; the int event codes it receives are not defined in this
     * class.
     */
    public interface TranCallBack {
        void onDreamAnimationEvent (int event);
    }

    /**
     * Listener handed to registerAODCallback; it receives AOD state values as plain ints.
     */
    public interface TranAODStateUpdateCallBack {
        void onUpdateAODState (int state);
    }

    /**@hide*/
    public boolean isFeatureEnabled () {
        // isFeatureEnabled uses VERSION_33181, unlike the callback methods, so its answer can come
        // from a different backend than the one holding registrations.
        return getService(TranVersion.Core.VERSION_33181).isFeatureEnabled();
    }

    /**@hide*/
    public void registerCallback (TranCallBack tranCallBack) throws TranThubIncompatibleException {
        // The declared TranThubIncompatibleException is never thrown in this class; it can only
        // come from the backend call.
        getService(TranVersion.Core.VERSION_33111).registerCallback(tranCallBack);
    }

    /**@hide*/
    @TranLevel(level = 1)
    public void unRegisterCallback (TranCallBack tranCallBack) throws TranThubIncompatibleException{
        getService(TranVersion.Core.VERSION_33111).unRegisterCallback(tranCallBack);
    }

    /**@hide*/
    public void registerCallback (TranCallBack tranCallBack,int flag) throws TranThubIncompatibleException {
        // The flag overload reaches the same backend as the flagless one; how flag is read is left
        // to that backend.
        getService(TranVersion.Core.VERSION_33111).registerCallback(tranCallBack, flag);
    }

    /**@hide*/
    @TranLevel(level = 1)
    public void unRegisterCallback (TranCallBack tranCallBack,int flag) throws TranThubIncompatibleException {
        // Pass the same flag given at registration, since the backend receives it here as a
        // separate argument.
        getService(TranVersion.Core.VERSION_33111).unRegisterCallback(tranCallBack, flag);
    }

    /**@hide*/
    public void onUpdateAODState(int state) throws TranThubIncompatibleException {
        // Forwards a state value to the backend through the same VERSION_33311 route used by the
        // AOD callback registrations.
        getService(TranVersion.Core.VERSION_33311).onUpdateAODState(state);
    }

    /**@hide*/
    public void registerAODCallback (TranAODStateUpdateCallBack tranAODStateUpdateCallBack) throws TranThubIncompatibleException{
        getService(TranVersion.Core.VERSION_33311).registerAODCallback(tranAODStateUpdateCallBack);
    }

    /**@hide*/
    public void unRegisterAODCallback (TranAODStateUpdateCallBack tranAODStateUpdateCallBack) throws TranThubIncompatibleException{
        getService(TranVersion.Core.VERSION_33311).unRegisterAODCallback(tranAODStateUpdateCallBack);
    }

    /**@hide*/
    public void registerAODCallback (TranAODStateUpdateCallBack tranAODStateUpdateCallBack,int flag) throws TranThubIncompatibleException{
        // Same backend as the flagless registerAODCallback; only the extra flag differs.
        getService(TranVersion.Core.VERSION_33311).registerAODCallback(tranAODStateUpdateCallBack, flag);
    }

    /**@hide*/
    public void unRegisterAODCallback (TranAODStateUpdateCallBack tranAODStateUpdateCallBack,int flag) throws TranThubIncompatibleException {
        getService(TranVersion.Core.VERSION_33311).unRegisterAODCallback(tranAODStateUpdateCallBack, flag);
    }
}
