/*
 * Checks that each app-level facade, run under Robolectric with no vendor services present, acts
 * on the platform manager it wraps. Each check reads the result back through a Robolectric shadow
 * or the platform API. Every test builds fresh facade objects and shares only the application
 * context. The dream test relies on the wrapper posting calls to the main looper, so nothing is
 * recorded until that looper is idled. The last test expects vendor-only features to report off,
 * to return null, or to throw TranThubIncompatibleException.
 */
package com.transsion.hubsdk.api.app

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.StatusBarManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.service.dreams.IDreamService
import androidx.test.core.app.ApplicationProvider
import com.transsion.hubsdk.api.appwidget.TranAppWidgetManager
import com.transsion.hubsdk.api.content.pm.TranShortcutManager
import com.transsion.hubsdk.api.service.dream.TranDreamService
import com.transsion.hubsdk.api.statusbar.TranStatusBarManager
import com.transsion.hubsdk.api.trandreamanimation.TranDreamAnimationManager
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowStatusBarManager

/**
 * The hubsdk's facades (job 190) as an app calls them on a device without the vendor's system
 * services: the version checks pick the AOSP implementations, which work on the platform's own
 * managers.
 */
@RunWith(RobolectricTestRunner::class)
class TranAppFacadesTest {
    /**
     * The Robolectric application, whose package name is passed as the posting and pinning package
     * so the platform managers treat the calls as this app's own.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun notificationsArePostedAndCancelledThroughTheNotificationManager() {
        val nm = context.getSystemService(NotificationManager::class.java)!!
        val manager = TranNotificationManager()
        val pkg = context.packageName
        // Creates the "news" channel for this package and user 0 before anything is posted. The
        // channel count below is then one for this package and zero for any other.
        manager.createNotificationChannelsForPackage(pkg, 0,
            listOf(NotificationChannel("news", "News", NotificationManager.IMPORTANCE_DEFAULT)))
        val notification = Notification.Builder(context, "news")
            .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Hello").build()

        // The posted notification is looked up in the shadow by its tag "tag" and id 7, the same
        // pair the cancel call passes.
        manager.enqueueNotification(pkg, pkg, 0, 0, "tag", 7, notification, 0)
        assertEquals("Hello", shadowOf(nm).getNotification("tag", 7)
            .extras.getString(Notification.EXTRA_TITLE))
        assertEquals(1, manager.getNumNotificationChannelsForPackage(pkg, 0, false))
        assertEquals(0, manager.getNumNotificationChannelsForPackage("com.example.other", 0, false))

        // Cancelling with the same tag and id leaves the shadow with no notifications at all.
        manager.cancelNotification(pkg, pkg, 0, 0, "tag", 7, 0)
        assertEquals(0, shadowOf(nm).allNotifications.size)

        // The platform requires notification policy access to change the interruption filter, so
        // the grant must come before setZenMode.
        shadowOf(nm).setNotificationPolicyAccessGranted(true)
        manager.setZenMode(Settings.Global.ZEN_MODE_ALARMS, null, "test")
        // ZEN_MODE_ALARMS and INTERRUPTION_FILTER_ALARMS are different constants. These two
        // asserts check that the platform sees the alarms filter and that the facade's zenMode
        // reports the zen constant back.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, nm.currentInterruptionFilter)
        assertEquals(Settings.Global.ZEN_MODE_ALARMS, manager.zenMode)
    }

    @Test
    fun appWidgetProvidersShortcutsAndStatusBarGoThroughThePlatformManagers() {
        // The AOSP side asks the platform's per-category list (a hidden call that the test's
        // framework answers with no providers), so the facade answers as the platform does.
        val category = AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN
        assertEquals(AppWidgetManager.getInstance(context).getInstalledProviders(category),
            TranAppWidgetManager().getInstalledProviders(category))

        val shortcut = ShortcutInfo.Builder(context, "compose").setShortLabel("Compose")
            .setIntent(Intent(Intent.ACTION_VIEW)).build()
        // The request must return true and leave exactly the "compose" id among the platform
        // ShortcutManager's pinned shortcuts.
        assertTrue(TranShortcutManager().requestPinShortcut(context.packageName, shortcut, null, 0))
        assertEquals(listOf("compose"),
            context.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.map { it.id })

        // The flag passed to disable is read back from ShadowStatusBarManager.disableFlags, so the
        // facade must forward DISABLE_EXPAND unchanged to the platform StatusBarManager.
        TranStatusBarManager().disable(StatusBarManager.DISABLE_EXPAND)
        val statusBar = context.getSystemService(Context.STATUS_BAR_SERVICE) as StatusBarManager
        assertEquals(StatusBarManager.DISABLE_EXPAND, Shadow.extract<ShadowStatusBarManager>(statusBar).disableFlags)
    }

    @Test
    fun theDreamManagersCallsReachTheAppsDreamOnTheMainThread() {
        val calls = mutableListOf<String>()
        // The wrapper binder turns incoming IDreamService calls into calls on this object, and the
        // list records their order. attach answers its callback at once with an empty Bundle.
        val binder = TranDreamService().getTranDreamServiceWrapper(object : TranDreamService.ITranDreamService {
            override fun attach(windowToken: IBinder?, canDoze: Boolean,
                                callback: TranDreamService.ITranRemoteCallback) {
                calls.add("attach")
                callback.sendResult(Bundle())
            }
            override fun detach() { calls.add("detach") }
            override fun wakeUp() { calls.add("wakeUp") }
            override fun notifyAodAction(state: Int) { calls.add("aod $state") }
        })
        // Views the wrapper binder as an IDreamService, so the test calls it as the platform's
        // dream manager would.
        val dream = IDreamService.Stub.asInterface(binder)
        dream.wakeUp()
        dream.detach()
        // Still empty here: the wrapper posts each call to the main looper instead of running it
        // on the caller's thread.
        assertEquals(emptyList<String>(), calls)
        // Idling the main looper runs the posted calls in the order they were made, giving wakeUp
        // then detach.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("wakeUp", "detach"), calls)
    }

    @Test
    fun windowConfigurationIsReadAndVendorOnlyFeaturesAreOff() {
        // A fresh Configuration gets bounds of 300 by 600 at the origin, and the facade must
        // return an equal Rect.
        val config = Configuration()
        config.windowConfiguration.setBounds(Rect(0, 0, 300, 600))
        assertEquals(Rect(0, 0, 300, 600), TranWindowConfiguration().getBounds(config))

        // Without the vendor core these features report unsupported or disabled, and
        // setEnabledPackage gives null.
        assertFalse(TranAppRemoteImpl().isSupported)
        assertFalse(TranFollowDisplayOrientationManager().isEnabledPackage(context.packageName))
        assertNull(TranFollowDisplayOrientationManager().setEnabledPackage(context.packageName, true))
        val animation = TranDreamAnimationManager()
        assertFalse(animation.isFeatureEnabled)
        // registerCallback must throw TranThubIncompatibleException. If it returns, the
        // AssertionError fails the test, because the catch only takes that exception type.
        try {
            animation.registerCallback { }
            throw AssertionError("the dream animation needs the vendor's core")
        } catch (expected: TranThubIncompatibleException) {
        }
    }
}
