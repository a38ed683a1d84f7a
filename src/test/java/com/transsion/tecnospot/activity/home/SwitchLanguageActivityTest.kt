/*
 * Opens the language switch through the app's page link as a signed-in member, taps Chinese and
 * then English, and checks the stored language number, the app locale, the sign-out, the static
 * site flags and the restart of the main activity. The flags are static, so lowerTheFlags clears
 * them after the test to keep them from leaking into other tests.
 */
package com.transsion.tecnospot.activity.home

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.MainActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.utils.PreferenceUtils
import com.transsion.tecnospot.utils.UserUtils
import module.core.forum.config.SiteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The language switch (job 99), opened by the app's page link as the older mine tab's rows are. */
@RunWith(RobolectricTestRunner::class)
class SwitchLanguageActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun pickingEnglishSignsOutAppliesTheLanguageAndRestartsTheHome() {
        // Signed in first, so that the sign-out checked later follows from picking English.
        UserUtils.saveUserInfo(app, UserInfo().apply { uid = "7" }, "ada", true)
        SpecialUtil.handleLink(app, "appnav://pages.example/?isComposePage=false&id=${SwitchLanguageActivity::class.java.name}")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(SwitchLanguageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        screen.findViewById<TextView>(R.id.tv_chinese)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Chinese is stored as 0 and sets the locale to zh; English, below, is stored as 1 and
        // sets en.
        assertEquals(0, PreferenceUtils.getInstance(app).getInt("language"))
        assertEquals("zh", app.resources.configuration.locales[0].language)

        screen.findViewById<TextView>(R.id.tv_english)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(UserUtils.isLogin(app))
        assertEquals(1, PreferenceUtils.getInstance(app).getInt("language"))
        assertEquals("en", app.resources.configuration.locales[0].language)
        assertTrue(SiteConfig.isLanguageChanged && SiteConfig.needRefresh && SiteConfig.needLoading)
        // Two starts of MainActivity are expected: each nextStartedActivity call takes the next
        // intent from the queue.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @After
    fun lowerTheFlags() {
        SiteConfig.isLanguageChanged = false
        SiteConfig.needRefresh = false
        SiteConfig.needLoading = false
    }
}
