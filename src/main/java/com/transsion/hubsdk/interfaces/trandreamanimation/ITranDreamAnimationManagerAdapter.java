/*
 * Contract behind the dream animation facade: a feature check, register and unregister pairs for
 * two callback kinds (dream animation callbacks and AOD state update callbacks), and
 * onUpdateAODState to pass on a new AOD state. Each pair also has an overload that takes an int
 * flag next to the callback.
 */
package com.transsion.hubsdk.interfaces.trandreamanimation;

import com.transsion.hubsdk.api.trandreamanimation.TranDreamAnimationManager;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;

/**
 * Adapter for the dream animation calls of TranDreamAnimationManager.
 */
public interface ITranDreamAnimationManagerAdapter {
    /**
     * This is the only call that declares no TranThubIncompatibleException; every other call here
     * does, so callers must handle it.
     */
    boolean isFeatureEnabled();

    void registerCallback(TranDreamAnimationManager.TranCallBack callBack)
            throws TranThubIncompatibleException;

    void unRegisterCallback(TranDreamAnimationManager.TranCallBack callBack)
            throws TranThubIncompatibleException;

    void registerCallback(TranDreamAnimationManager.TranCallBack callBack, int flag)
            throws TranThubIncompatibleException;

    void unRegisterCallback(TranDreamAnimationManager.TranCallBack callBack, int flag)
            throws TranThubIncompatibleException;

    void onUpdateAODState(int state) throws TranThubIncompatibleException;

    void registerAODCallback(TranDreamAnimationManager.TranAODStateUpdateCallBack callBack)
            throws TranThubIncompatibleException;

    void unRegisterAODCallback(TranDreamAnimationManager.TranAODStateUpdateCallBack callBack)
            throws TranThubIncompatibleException;

    void registerAODCallback(TranDreamAnimationManager.TranAODStateUpdateCallBack callBack, int flag)
            throws TranThubIncompatibleException;

    void unRegisterAODCallback(TranDreamAnimationManager.TranAODStateUpdateCallBack callBack, int flag)
            throws TranThubIncompatibleException;
}
