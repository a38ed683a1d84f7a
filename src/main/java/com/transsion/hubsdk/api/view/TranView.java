package com.transsion.hubsdk.api.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import com.transsion.hubsdk.aosp.view.TranAospView;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubView;
import com.transsion.hubsdk.interfaces.view.ITranViewAdapter;

import java.util.function.Consumer;

/**
 * Facade that hands each call to one of two adapters, chosen by the core version the feature
 * needs. Every method that takes a View rejects a null view with IllegalArgumentException before
 * any adapter is chosen or created.
 */
public class TranView {
    private static final String TAG = "TranViewRootImpl";

    /**
     * Created on first use and then reused. It is shared by the non-Thub branch of getService and
     * by the methods that always use the AOSP implementation.
     */
    private TranAospView mAospService;

    /**
     * Created only when getService gets a version that isIntegratedThubCore accepts, and reused
     * after that.
     */
    private TranThubView mThubService;
	
	/**
     * Status bar back function disabled.
     * @hide
     */
    public static final int STATUS_BAR_DISABLE_BACK = 0x00400000;
    /**
     * Status bar home, menu, center key disabled.
     * @hide
     */
    public static final int STATUS_BAR_DISABLE_HOME = 0x00200000;
    /**
     * Status bar recent app function disabled.
     * @hide
     */
    public static final int STATUS_BAR_DISABLE_RECENT = 0x01000000;

    public TranView() {
    }

    /**
     * Returns the Thub adapter when isIntegratedThubCore accepts the version, otherwise the AOSP
     * one. Each adapter is built at most once per TranView. Callers pass the version where their
     * feature starts, so one TranView can hand different methods to different adapters.
     */
    public ITranViewAdapter getService(String version) {
        ITranViewAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubView");
            if (mThubService == null) {
                mThubService = new TranThubView();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospView");
            if (mAospService == null) {
                mAospService = new TranAospView();
            }
            service = mAospService;
        }
        return service;
    }

	/**
     * Always answered by the AOSP implementation, whatever the core version.
     * @hide
     */
    public boolean isRecreateDisplayList(View view) {
        // Checked here so the caller gets IllegalArgumentException whichever adapter ends up
        // serving the call.
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        // Goes straight to the AOSP adapter without getService, so there is no version check and
        // no log line. It still fills the same cached field getService reads.
        if (mAospService == null) {
            mAospService = new TranAospView();
        }
        return mAospService.isRecreateDisplayList(view);
    }

    /**
     * Always answered by the AOSP implementation, whatever the core version.
     * @hide
     */
    public boolean hasSetKeyListener(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        if (mAospService == null) {
            mAospService = new TranAospView();
        }
        return mAospService.hasSetKeyListener(view);
    }

    /**
     * Sets whether to force clip outline, passes through to underlying DisplayList when
     * recording a DisplayList.
     * @param view
     *        View who want to control overlay rectangle whether clip outline.
     * @param forceClipOutShadow
     *        Whether clip outline, passes through to underlying RenderNode.
     * @hide
     */
    public void setForceClipOutShadow(View view, boolean forceClipOutShadow) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        // All the shadow and light-source methods below pass VERSION_33511, so getService picks
        // the same adapter for each of them.
        getService(TranVersion.Core.VERSION_33511).setForceClipOutShadow(view, forceClipOutShadow);
    }
    /**
     * Returns whether should clip outline, or whether clip outline.
     * @param view
     *        View who want to control overlay rectangle whether clip outline.
     * @return true if clip outline, false if not clip outline.
     * @hide
     */
    public boolean getForceClipOutShadow(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33511).getForceClipOutShadow(view);
    }
    /**
     * Sets the light source geometry that drives hardware-accelerated drop shadows
     * Note that the light source should not be reset on a per-frame basis, otherwise
     * each shadow's appearance will be inconsistent. A single light source position should
     * be set at any given time.
     * @param view
     *        View want to setLightSourceGeometry.
     * @param lightX
     *        X coordinate of light source.
     * @param lightY
     *        Y coordinate of light source.
     * @param lightZ
     *        Z coordinate of light source.
     * @param lightRadius
     *        Radius of light source.
     * @hide
     */
    public void setHwuiLightSourceGeometry(View view, float lightX, float lightY, float lightZ, float lightRadius) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        getService(TranVersion.Core.VERSION_33511).setHwuiLightSourceGeometry(view, lightX, lightY, lightZ, lightRadius);
    }
    /**
     * Clear the light source geometry that drives hardware-accelerated drop shadows
     * If light source geometry is clear, shadows does not shown.
     * @param view
     *        View want to clearLightSourceGeometry.
     * @hide
     */
    public void clearHwuiLightSourceGeometry(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        getService(TranVersion.Core.VERSION_33511).clearHwuiLightSourceGeometry(view);
    }
    /**
     * @return Whether local light source translation enabled, which get from under DisplayList.
     * @param view
     *        View want to ensureRenderNode.
     * @hide
     */
    public boolean getLocalLightSourceTranslationEnabled(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33511).getLocalLightSourceTranslationEnabled(view);
    }
    /**
     * Sets whether local light source translation enabled, which pass through to underlying RenderNode.
     * @param enabled
     *        Whether local light source translation enabled.
     * @param view
     *        View want to ensureRenderNode.
     * @hide
     */
    public void setLocalLightSourceTranslationEnabled(View view, boolean enabled) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        getService(TranVersion.Core.VERSION_33511).setLocalLightSourceTranslationEnabled(view, enabled);
    }
    /**
     * @return Current local light source translationX, which get from under RenderNode.
     * @param view
     *        View want to ensureRenderNode.
     * @hide
     */
    public float getLocalLightSourceTranslationX(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33511).getLocalLightSourceTranslationX(view);
    }
    /**
     * @return Current local light source translationY, which get from under RenderNode.
     * @param view
     *        View want to ensureRenderNode.
     * @hide
     */
    public float getLocalLightSourceTranslationY(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33511).getLocalLightSourceTranslationY(view);
    }
    /**
     * Sets translation for local light source in DisplayList, pass through to underlying RenderNode.
     * @param translationX
     *        Translate X for local light source.
     * @param translationY
     *        Translate Y for local light source.
     * @param view
     *        View want to ensureRenderNode.
     * @hide
     */
    public void setLocalLightSourceTranslation(View view, float translationX, float translationY) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        getService(TranVersion.Core.VERSION_33511).setLocalLightSourceTranslation(view, translationX, translationY);
    }
    /**
     * Returns the default lightZ used when the view is attached to a window.
     * @param view
     *        View want to ensureRenderNode.
     * @hide
     */
    public float getDefaultLightZWhenAttached(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33511).getDefaultLightZWhenAttached(view);
    }

    /**
     * Set the noise bitmap shader on the RenderNode.
     *
     * @param noise The Bitmap that will be applied to the material surface.
     * @param view
     *        View want to ensureRenderNode.
     * @hide
     */
    public void setMaterialNoise(View view, Bitmap noise) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        // The material-noise and union-render-effect methods pass VERSION_33411. noise is handed
        // on without a null check.
        getService(TranVersion.Core.VERSION_33411).setMaterialNoise(view, noise);
    }

    /**
     * Get the union effect over the RenderNode.
     * @hide
     */
    public TranUnionRenderEffectProxy getUnionRenderEffect(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33411).getUnionRenderEffect(view);
    }

    /**
     * Clear the union effect over the RenderNode.
     * @hide
     */
    public void clearUnionRenderEffect(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        getService(TranVersion.Core.VERSION_33411).clearUnionRenderEffect(view);
    }

    /**
     * Set the union effect over the RenderNode.
     * @param effect Use {@code null} to clear the effect
     * @hide
     */
    public void setUnionRenderEffect(View view, TranUnionRenderEffectProxy effect) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        // effect is not checked; per the doc comment above, null clears the effect.
        getService(TranVersion.Core.VERSION_33411).setUnionRenderEffect(view, effect);
    }

    /**
     * @hide
     */
    public boolean setPromoteLayerEnabled(View view, boolean enable) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33411).setPromoteLayerEnabled(view, enable);
    }

    /**
     *
     * Enables hardware rendering to render this view and all of its children
     * into a secondary buffer instead of the default one which is
     * the app window.
     *
     * @param enabled True to enable the feature
     * @hide
     */
    public boolean enableBackdropBlurFilter(View view, boolean enabled, float blurRadius) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        // This overload passes VERSION_33311 and the masked overload below passes VERSION_33341,
        // so getService may choose a different adapter for each.
        return getService(TranVersion.Core.VERSION_33311).enableBackdropBlurFilter(view,enabled, blurRadius);
    }

    /**
     * Same as {@link #enableBackdropBlurFilter(View, boolean, float)}, with an additional area mask.
     * @hide
     */
    public boolean enableBackdropBlurFilter(View view, boolean enabled, float blurRadius, int enableAreaMask) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33341).enableBackdropBlurFilter(view, enabled, blurRadius, enableAreaMask);
    }
    /**
     * Set global for HDR scene whether or not to force render SDR.
     * @param view
     *        Surfaceview which needs to render sdr.
     * @param sdr mode for render sdr under hdr
     * @hide
     */
    public boolean forceRenderSdrUnderHdr(View view, boolean sdr) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33371).forceRenderSdrUnderHdr(view, sdr);
    }

	/**
     * Registers a listener that is called when a union render frame of the view is available.
     *
     * @param callback the callback to register
     * @hide
     */
    public boolean setOnUnionRenderFrameAvailableListener(View view, Consumer<View> callback) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        // callback is passed on as given, without a null check.
        return getService(TranVersion.Core.VERSION_33431).setOnUnionRenderFrameAvailableListener(view, callback);
    }

    /**
     * @hide
     */
    public long getRecordingFrameCount(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33461).getRecordingFrameCount(view);
    }

	/**
     * Status bar function switch, whether or not back function is disabled.
     * @param window current window instance for status bar
     * @param vis Integer related to status bar functions:
     *        whether or not to disable back, home, center key and recent app.
     * @hide
     */
    public void setSystemUiVisibility(Window window, int vis) {
        // window is not null-checked here. vis carries the STATUS_BAR_DISABLE_* values, which are
        // distinct single bits and can be combined with OR. For example, BACK | RECENT =
        // 0x00400000 | 0x01000000 = 0x01400000.
        getService(TranVersion.Core.VERSION_33181).setSystemUiVisibility(window, vis);
    }

}
