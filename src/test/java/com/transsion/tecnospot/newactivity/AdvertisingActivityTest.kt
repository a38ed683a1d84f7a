/*
 * Tests the splash advert screen with adverts stored as JSON through UserUtils.setSplashInfo. End
 * times are Unix seconds relative to now, so an advert is running or ended no matter when the test
 * runs. After the activity is set up, the main looper is advanced one second so the countdown has
 * started. A tap on the image must then start the home with the advert's urlType as jumpType and
 * its url. A last check reads the home's launch mode from the manifest.
 */
package com.transsion.tecnospot.newactivity

import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.activity.MainActivity
import com.transsion.tecnospot.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdvertisingActivityTest {

    @Test
    fun theCachedAdvertCountsDownAndATapOnItOpensItsLinkInTheHome() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // endTime is in seconds, so the advert ends one hour from now.
        val until = System.currentTimeMillis() / 1000 + 3600
        UserUtils.setSplashInfo(context, """[{"name":"Sale","image":"","showTime":3,"status":true,"endTime":$until,"urlType":"2","url":"42"}]""")
        val advert = Robolectric.buildActivity(AdvertisingActivity::class.java).setup().get()
        // One simulated second of the three-second showTime passes, so the countdown is running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.VISIBLE, advert.mBinding.tvSkip.visibility)
        advert.mBinding.ivAd.performClick()
        // The home must get urlType "2" as jumpType and the advert's url "42".
        val home = shadowOf(advert).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("2", home.getStringExtra("jumpType"))
        assertEquals("42", home.getStringExtra("url"))
    }

    @Test
    fun theOneAdvertStillRunningAmongEndedOnesIsShown() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val now = System.currentTimeMillis() / 1000
        // The first advert ended an hour ago and the second ends in an hour, both otherwise alike.
        UserUtils.setSplashInfo(context, """[{"name":"Old","image":"","showTime":3,"status":true,"endTime":${now - 3600},"urlType":"2","url":"41"},""" +
            """{"name":"Sale","image":"","showTime":3,"status":true,"endTime":${now + 3600},"urlType":"2","url":"42"}]""")
        val advert = Robolectric.buildActivity(AdvertisingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.VISIBLE, advert.mBinding.tvSkip.visibility)
        advert.mBinding.ivAd.performClick()
        // Url "42" shows that the running advert was picked, not the ended one listed first.
        assertEquals("42", shadowOf(advert).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun theAdvertsEndReturnsToTheHomeThatIsUpInsteadOfANewOne() {
        // The home takes the advert's jump in onNewIntent: started as singleTask, no second home
        // (which would show the advert again) is made.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val home = context.packageManager.getActivityInfo(ComponentName(context, MainActivity::class.java), 0)
        // Reads only the manifest's launch mode; no activity is started.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.launchMode)
    }
}
