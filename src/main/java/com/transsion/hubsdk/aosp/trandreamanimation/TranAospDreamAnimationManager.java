/*
 * Answers the dream animation adapter on plain AOSP, where isFeatureEnabled is the only call that
 * returns normally. Every register, unregister and AOD state call throws the same checked
 * TranThubIncompatibleException with one shared message, whatever callback or flag it is given. So
 * no callback is ever held, and the class keeps no state.
 */
package com.transsion.hubsdk.aosp.trandreamanimation;

import com.transsion.hubsdk.api.trandreamanimation.TranDreamAnimationManager;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import com.transsion.hubsdk.interfaces.trandreamanimation.ITranDreamAnimationManagerAdapter;

/**
 * The dream (always-on display) animation is a feature of the vendor's system services alone:
 * on AOSP it is off, and each call that needs it throws TranThubIncompatibleException.
 */
public class TranAospDreamAnimationManager implements ITranDreamAnimationManagerAdapter {
    /**
     * The message carried by every exception thrown below.
     */
    private static final String NOT_ON_AOSP = "the dream animation needs the vendor's Thub core";

    @Override
    public boolean isFeatureEnabled() {
        // Callers can check this first, since false here means every other call in this class
        // throws.
        return false;
    }

    @Override
    public void registerCallback(TranDreamAnimationManager.TranCallBack callBack)
            throws TranThubIncompatibleException {
        throw new TranThubIncompatibleException(NOT_ON_AOSP);
    }

    @Override
    public void unRegisterCallback(TranDreamAnimationManager.TranCallBack callBack)
            throws TranThubIncompatibleException {
        throw new TranThubIncompatibleException(NOT_ON_AOSP);
    }

    @Override
    public void registerCallback(TranDreamAnimationManager.TranCallBack callBack, int flag)
            throws TranThubIncompatibleException {
        // The flag overloads throw just like the plain ones, and the flag is not read.
        throw new TranThubIncompatibleException(NOT_ON_AOSP);
    }

    @Override
    public void unRegisterCallback(TranDreamAnimationManager.TranCallBack callBack, int flag)
            throws TranThubIncompatibleException {
        throw new TranThubIncompatibleException(NOT_ON_AOSP);
    }

    @Override
    public void onUpdateAODState(int state) throws TranThubIncompatibleException {
        // The AOD state is not recorded, so no TranAODStateUpdateCallBack is ever told of it.
        throw new TranThubIncompatibleException(NOT_ON_AOSP);
    }

    @Override
    public void registerAODCallback(TranDreamAnimationManager.TranAODStateUpdateCallBack callBack)
            throws TranThubIncompatibleException {
        throw new TranThubIncompatibleException(NOT_ON_AOSP);
    }

    @Override
    public void unRegisterAODCallback(TranDreamAnimationManager.TranAODStateUpdateCallBack callBack)
            throws TranThubIncompatibleException {
        throw new TranThubIncompatibleException(NOT_ON_AOSP);
    }

    @Override
    public void registerAODCallback(TranDreamAnimationManager.TranAODStateUpdateCallBack callBack, int flag)
            throws TranThubIncompatibleException {
        throw new TranThubIncompatibleException(NOT_ON_AOSP);
    }

    @Override
    public void unRegisterAODCallback(TranDreamAnimationManager.TranAODStateUpdateCallBack callBack, int flag)
            throws TranThubIncompatibleException {
        throw new TranThubIncompatibleException(NOT_ON_AOSP);
    }
}
