package com.transsion.tecnospot.model.social_share

import android.os.Looper
import com.transsion.tecnospot.MyApp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 54: a link share starts the share screen, which takes the link and reports the outcome. */
@RunWith(RobolectricTestRunner::class)
class FaceBookShareActivityTest {
    @Test
    fun theShareScreenTakesTheLinkAndReportsNoShareWithoutTheFacebookApp() {
        val app = MyApp.instance!!
        val outcomes = mutableListOf<Boolean?>()
        var started: Boolean? = null
        MainScope().launch { started = FaceBookShareActivity.share(app, "https://spot.example/p/9", 9L) { outcomes += it } }
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FaceBookShareActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(FaceBookShareActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))

        assertEquals(true, started)
        assertTrue(activity.isFinishing)
        assertEquals(null, outcomes.first())
    }
}
