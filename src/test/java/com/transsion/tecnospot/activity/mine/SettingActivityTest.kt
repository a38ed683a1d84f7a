/*
 * Checks the settings screen's SMS switch and account row against a local forum server. start
 * merges each test's answers with four fixed login and profile paths, resets PalmID and the login
 * model, and signs the member in when asked. Turning the switch on sends an updateMemberInfo body.
 * On success the kept member's activateSms changes. On a refusal the switch turns back and no
 * second request goes out.
 */
package com.transsion.tecnospot.activity.mine

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.xuanniao.account.center.view.SafeCenterActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The settings screen (job 97): the account row, the SMS switch sent to the forum API. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: earlier tests leave the member's login model signed out.
@Config(instrumentedPackages = ["com.transsion.tecnospot.activity.mine"])
class SettingActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: ForumApiServer

    /** The account service of a device where this account is signed in. */

    /** The forum API with these answers (an unknown path is a 404), and the member signed in when asked. */
    private fun start(answers: Map<String, String>, signedIn: Boolean) {
        // With map + map, the right-hand entry wins on a repeated key, so a test's answers cannot
        // replace these four paths.
        server = ForumApiServer(answers + mapOf(
            "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
            "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","activateSms":0}}""",
            "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            "/mall/points/selectPage" to """{"code":0,"data":{"list":[]}}""",
        ))
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears PalmID's private static instance by reflection so a new one is created below.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        // When signedIn is false, no PalmID instance is created and login is not called, so the
        // model stays signed out.
        if (signedIn) {
            PalmID.createInstance(context, PalmAuthParam.Builder().build(), SignedInAccount())
            runBlocking { TecnoIdLoginModel.getInstance().login(ignoreCache = false)!! }
        }
    }

    @After
    fun stop() {
        // Runs pending main-looper work before the server stops answering.
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    /**
     * Waits at most 10 seconds between idles and returns without failing on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aMemberOpensTheSecurityCentreAndTurnsOnTheSmsNotices() {
        start(mapOf("/member/updateMemberInfo" to """{"code":0,"data":null}"""), signedIn = true)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val sms = settings.findViewById<SwitchMaterial>(R.id.sms_switcher)!!
        // getMemberInfo gives activateSms 0, so the switch starts enabled but unchecked.
        assertTrue(sms.isEnabled)
        assertFalse(sms.isChecked)

        // One click turns the switch on. The expected body below sends "1" as a string.
        sms.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        assertEquals("""{"type":"activateSms","txt":"1"}""", server.bodyOf("/member/updateMemberInfo"))
        // The kept member reads 1 only after the server answered with code 0.
        assertEquals(1, TecnoIdLoginModel.getInstance().getLoggedInInfo()!!.userInfo.activateSms)

        // ButterKnife takes the next click once the main looper has run.
        ShadowLooper.idleMainLooper()
        settings.findViewById<View>(R.id.account_setting)!!.performClick()
        // nextStartedActivity reads the started intent without launching the security centre.
        assertEquals(SafeCenterActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun aChangeRefusedInTheAreaIsTurnedBackWithoutASecondRequest() {
        // No updateMemberInfo answer is given, so that path gets the server's 404. The screen
        // reports this as unavailable in the area.
        start(emptyMap(), signedIn = true)
        val sms = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            .findViewById<SwitchMaterial>(R.id.sms_switcher)!!
        sms.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(context.getString(R.string.tip_unavailable_in_your_area), ShadowToast.getTextOfLatestToast())
        // The switch is unchecked again after the refusal.
        assertFalse(sms.isChecked)
        // Idling again gives any follow-up request time to go out, so a count of exactly one
        // proves that turning the switch back sent nothing.
        ShadowLooper.idleMainLooper()
        assertEquals(1, server.requests.count { it.first == "/member/updateMemberInfo" })
        // The kept member's activateSms stays 0 from getMemberInfo.
        assertEquals(0, TecnoIdLoginModel.getInstance().getLoggedInInfo()!!.userInfo.activateSms)
    }
}
