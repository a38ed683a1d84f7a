package com.transsion.tecnospot.model.user

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.RefreshCallback
import com.transsion.palmsdk.data.PalmAuthResult
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SpecialModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 107: the View screens' login model runs the IM entry's action once the account is logged in. */
@RunWith(RobolectricTestRunner::class)
class UserLoginModelTest {
    private lateinit var server: ForumApiServer

    private class SignedInPalmID : PalmID(null) {
        override fun isLoggedIn() = true
        override fun refreshToken(callback: RefreshCallback) = callback.onSuccess(PalmAuthResult("palm-1", """{"openId":"open-1"}"""))
    }

    @Before
    fun start() {
        server = ForumApiServer(
            mapOf(
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"tspot-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","level":1}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        UserLoginModel.lazyInstance.reset()
        // No login kept from an earlier test.
        runBlocking { ApplicationProvider.getApplicationContext<Context>().accountConfigs.update { copy(mainAccountInfo = null) } }
    }

    @After
    fun stop() = server.stop()

    /** Lets the main looper run the model's coroutines until the condition holds. */
    private fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theImEntryRunsItsActionAfterTheLoginAndTellsTheListeners() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        PalmID.createInstance(context, PalmAuthParam.Builder().build(), SignedInPalmID())
        val model = UserLoginModel.getInstance()
        val heard = mutableListOf<Boolean>()
        model.addLoginListener { heard += it }
        assertNull(model.checkLogin())
        var opened = false

        model.ensureImLogin { opened = true }
        idleUntil { opened && heard.isNotEmpty() }

        assertEquals(true, opened)
        // The account's start tells the stored state (nobody), then the login.
        assertEquals(true, heard.last())
        assertNotNull(model.checkLogin())
    }

    @Test
    fun withoutAnAccountTheActionDoesNotRun() {
        var opened = false
        UserLoginModel.getInstance().ensureImLogin { opened = true }
        idleUntil(1_000) { false }

        assertEquals(false, opened)
        assertNull(UserLoginModel.getInstance().checkLogin())
    }
}
