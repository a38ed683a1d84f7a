package com.transsion.tecnospot.model.user

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.RefreshCallback
import com.transsion.palmsdk.data.PalmAuthResult
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TecnoIdLoginModelTest {

    private lateinit var server: ForumApiServer

    /** The account service of a device where this account is signed in. */
    private class SignedInPalmID : PalmID(null) {
        override fun isLoggedIn() = true
        override fun refreshToken(callback: RefreshCallback) = callback.onSuccess(PalmAuthResult("palm-1", """{"openId":"open-1"}"""))
    }

    @Before
    fun start() {
        server = ForumApiServer(
            mapOf(
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"tspot-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","level":2}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[
                    {"level":"1","customerLevel":"Bronze","upgradeGrowth":100,"benefits":[]},
                    {"level":"2","customerLevel":"Silver","upgradeGrowth":300,"benefits":[{"code":"COUPON","status":"ENABLE","name":"Coupons"}]}]}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Each test starts before any account client or login model exists.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun logsInWithTheAccountTokenAndKeepsTheMemberAndLevel() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        PalmID.createInstance(context, PalmAuthParam.Builder().build(), SignedInPalmID())

        val info = TecnoIdLoginModel.getInstance().login(ignoreCache = false)!!

        assertEquals("palm-1", info.palmIdToken)
        assertEquals("tspot-1", info.tspotToken)
        assertEquals("old-1", info.oldTspotToken)
        assertEquals(42L, info.userInfo.uid)
        assertEquals("Silver", info.memberClass!!.name)
        assertEquals(info, TecnoIdLoginModel.getInstance().getLoggedInInfo())
        // The app's token is asked for with the account's, the member with the app's.
        assertEquals("palm-1", server.headersOf("/member/loginToApp")["accesstoken"])
        assertEquals("tspot-1", server.headersOf("/member/getMemberInfo")["authorization"])
    }

    @Test
    fun withoutAnAccountServiceNobodyIsLoggedIn() = runBlocking {
        assertNull(TecnoIdLoginModel.getInstance().login(ignoreCache = false))
        assertNull(TecnoIdLoginModel.getInstance().getLoggedInInfo())
        assertEquals(emptyList<String>(), server.requests.map { it.first })
    }
}
