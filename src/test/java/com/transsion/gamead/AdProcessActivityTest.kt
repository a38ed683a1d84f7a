/*
 * Tests the game ad SDK's AdProcessActivity and AdLifecycleObserver against a FragmentActivity
 * host that Robolectric has set up. A screen is launched for an ad id carried in the KEY.DATA
 * extra and finishes when the finish broadcast for its own id arrives. A screen opened for an id
 * that was never launched, or with no id, finishes at once. AdLifecycleObserver hands an activity
 * the same interstitial ad until that activity is destroyed.
 */
package com.transsion.gamead

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 176: the game ad SDK's placeholder screen for an ad, closed by that ad's broadcast. */
@RunWith(RobolectricTestRunner::class)
class AdProcessActivityTest {
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    private fun opened(intent: Intent) = Robolectric.buildActivity(AdProcessActivity::class.java, intent).setup().get()

    @Test
    fun theScreenForAnAdClosesOnItsOwnBroadcastOnly() {
        AdProcessActivity.launch(host.get(), 42)
        AdProcessActivity.launch(host.get(), 7)
        val launched = listOf(shadowOf(host.get()).nextStartedActivity, shadowOf(host.get()).nextStartedActivity)
        // Both launches are recorded, and the screen is opened from the single intent whose
        // KEY.DATA is 42.
        val screen = opened(launched.single { it.getLongExtra("KEY.DATA", 0) == 42L })
        // A back press alone must not close the screen, as the isFinishing false check below
        // shows.
        screen.onBackPressed()
        AdProcessActivity.sendFinishBroadcast(7)
        // Idling the main looper delivers the pending broadcast to its receiver before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)

        AdProcessActivity.sendFinishBroadcast(42)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aScreenForAnAdNotLaunchedClosesAtOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(opened(Intent(app, AdProcessActivity::class.java).putExtra("KEY.DATA", 99L)).isFinishing)
        assertTrue(opened(Intent(app, AdProcessActivity::class.java)).isFinishing)
    }

    @Test
    fun anActivityKeepsItsAdsUntilItIsDestroyed() {
        val ad = AdLifecycleObserver.getInterstitialAd(host.get(), null, null)
        assertSame(ad, AdLifecycleObserver.getInterstitialAd(host.get(), null, null))
        // Once the host is destroyed, the same call must return a different ad object.
        host.pause().stop().destroy()
        assertNotSame(ad, AdLifecycleObserver.getInterstitialAd(host.get(), null, null))
    }
}
