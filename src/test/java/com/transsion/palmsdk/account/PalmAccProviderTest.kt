package com.transsion.palmsdk.account

import account.AccountApi
import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.xuanniao.account.AccountApiServer
import com.transsion.xuanniao.account.model.data.AccountRes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 117: the SDK's provider answers the sign-in state, token and profile of the account kept here. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the SDK's account instance and account provider are one a process.
@Config(instrumentedPackages = ["com.transsion.palmsdk.account"])
class PalmAccProviderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AccountApiServer().apply { pointApp() }

    @After
    fun stop() = server.stop()

    private fun query(path: String): String? =
        app.contentResolver.query(Uri.parse("content://${app.packageName}.PalmAccProvider/$path"), null, null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }

    @Test
    fun answersTheSignInStateTokenAndProfile() {
        // The app's start makes the SDK's account instance, which joins the account SDK.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        PalmID.createInstance(app, PalmAuthParam.Builder().setAppid("hiaccount").build())
        assertEquals("0", query("status"))

        AccountApi.instance.saveToken(app, "token-alice", "refresh-alice")
        AccountApi.instance.saveAccount(app, AccountRes().apply { xuanniaoId = "alice"; username = "alice"; nickname = "Alice" })
        app.getSharedPreferences("AccountPrefs", 0).edit().putBoolean("is_logged_in", true).commit()

        assertEquals("1", query("status"))
        assertEquals("token-alice", query("token"))
        assertTrue(query("profile")!!.contains("\"xuanniaoId\":\"alice\""))
    }
}
