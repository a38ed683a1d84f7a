/*
 * Checks the view and window facades against the platform state they change or read. Activities
 * built with setup() supply a window token and a decor view for the facades to work on. Adding and
 * removing an overlay only takes effect once the main looper is idled. Queries that need vendor
 * services are expected to give their defaults: false, NORMAL_DISPLAY_MODE or null. The animation
 * facade is expected to apply values as soon as each setter returns.
 */
package com.transsion.hubsdk.api.view

import android.app.Activity
import android.graphics.PixelFormat
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.transsion.hubsdk.api.window.TranWindowManagerExt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The hubsdk's view and window facades (job 190) on a device without the vendor's system
 * services: each takes its AOSP implementation, which works on the platform's own API.
 */
@RunWith(RobolectricTestRunner::class)
class TranViewFacadesTest {
    @Test
    fun windowManagerFacadeSetsUpTheParamsOfAnAddedOverlay() {
        // setup() drives the activity through create, start, resume and visible, so its decor view
        // has the window token the panel below needs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // TYPE_APPLICATION_PANEL is a sub-window, so the platform needs its parent's token, which
        // the next line sets.
        val lp = WindowManager.LayoutParams(
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, 0, PixelFormat.TRANSLUCENT)
        lp.token = activity.window.decorView.windowToken
        val manager = TranWindowManager()
        // These three facade calls only edit lp; nothing reaches the window manager until addView.
        manager.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        manager.setTrustedOverlay(lp)
        manager.setPrivateFlags(lp, TranWindowManager.TranLayoutParams.PRIVATE_FLAG_SHOW_FOR_ALL_USERS)

        val overlay = View(activity)
        activity.windowManager.addView(overlay, lp)
        // Idling lets the add finish before isAttachedToWindow is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(overlay.isAttachedToWindow)
        val added = overlay.layoutParams as WindowManager.LayoutParams
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
            added.layoutInDisplayCutoutMode)
        // Masks off any other private bits and requires both flags. The trusted-overlay bit comes
        // from setTrustedOverlay and the show-for-all-users bit from the later setPrivateFlags, so
        // setPrivateFlags must add bits rather than replace earlier ones.
        assertEquals(TranWindowManager.TranLayoutParams.PRIVATE_FLAG_TRUSTED_OVERLAY
                or TranWindowManager.TranLayoutParams.PRIVATE_FLAG_SHOW_FOR_ALL_USERS,
            manager.getPrivateFlags(added) and (TranWindowManager.TranLayoutParams.PRIVATE_FLAG_TRUSTED_OVERLAY
                or TranWindowManager.TranLayoutParams.PRIVATE_FLAG_SHOW_FOR_ALL_USERS))
        activity.windowManager.removeView(overlay)
        ShadowLooper.idleMainLooper()
        assertFalse(overlay.isAttachedToWindow)

        // With no keyguard and no vendor service these queries give their defaults: not showing,
        // NORMAL_DISPLAY_MODE for any package, and no pinned task package.
        assertFalse(manager.isKeyguardShowing)
        assertEquals(TranWindowManager.NORMAL_DISPLAY_MODE, manager.getUltraSmallAppMode("com.example"))
        assertNull(manager.rootPinnedTaskPkgName)
    }

    @Test
    fun windowManagerExtAnswersFromThePlatformDisplayAndKeyguard() {
        val ext = TranWindowManagerExt()
        // Display 0's initial density is expected to equal the platform's DENSITY_DEVICE_STABLE.
        assertEquals(DisplayMetrics.DENSITY_DEVICE_STABLE, ext.getInitialDisplayDensity(0))
        var dismissed = false
        // The assert follows with no looper idle, so onDismissSucceeded must run before
        // dismissKeyguard returns.
        ext.dismissKeyguard(object : TranWindowManagerExt.TranKeyguardDismissCallback {
            override fun onDismissError() {}
            override fun onDismissSucceeded() { dismissed = true }
            override fun onDismissCancelled() {}
        }, "unlock")
        assertTrue(dismissed)
    }

    @Test
    fun viewConfigurationFacadeGivesThePlatformHoverTapSettings() {
        val configuration = TranViewConfiguration()
        assertEquals(ViewConfiguration.getHoverTapSlop(), configuration.hoverTapSlop)
        assertEquals(ViewConfiguration.getHoverTapTimeout(), configuration.hoverTapTimeout)
    }

    @Test
    fun viewFacadesReadTheViewAndMoveItsProperties() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(view)
        val tranView = TranView()
        // Expected false on a fresh view and true once any key listener is set, even one that
        // returns false.
        assertFalse(tranView.hasSetKeyListener(view))
        view.setOnKeyListener { _, _, _ -> false }
        assertTrue(tranView.hasSetKeyListener(view))

        // The flag lands on the window's decor view. The mask checks only that bit, since other
        // visibility bits may also be set.
        tranView.setSystemUiVisibility(activity.window, TranView.STATUS_BAR_DISABLE_BACK)
        assertEquals(TranView.STATUS_BAR_DISABLE_BACK,
            activity.window.decorView.systemUiVisibility and TranView.STATUS_BAR_DISABLE_BACK)
        // Backdrop blur and the union render effect are unavailable here, giving false and null.
        assertFalse(tranView.enableBackdropBlurFilter(view, true, 8f))
        assertNull(tranView.getUnionRenderEffect(view))

        val anim = TranAsyncThreadAnimImpl()
        // init must come before the setters. After it, each setter returns true and its value
        // shows on the view at once, without a looper idle; release ends the object's use.
        anim.init(activity.mainLooper)
        assertTrue(anim.setViewAlpha(view, 0.5f))
        assertTrue(anim.setViewTranslationY(view, 12f))
        assertEquals(0.5f, view.alpha)
        assertEquals(12f, view.translationY)
        anim.release()
    }
}
