/*
 * Drives PalmAuthService as a client app would: it resolves the service by its action, creates and
 * binds it under Robolectric, and calls the binder's local AuthService interface. Answers arrive
 * asynchronously on the AuthResponseStub, which adds each Bundle to a bounded queue that answer()
 * polls. The sign-in state comes from the account saved through AccountApi plus the "is_logged_in"
 * flag in the "AccountPrefs" preferences. signIn writes both of these.
 */
package com.transsion.palmsdk.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import account.AccountApi
import auth.AuthResponseStub
import auth.AuthService
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.xuanniao.account.model.data.AccountRes
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Job 116: another app binds the account SDK's auth service by its action and asks through the
 * binder for the login state or an authorization; the answer comes back on its AuthResponse.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.palmsdk.auth"])
class PalmAuthServiceTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Holds up to four answers not yet taken; add throws if a fifth arrives before one is polled.
     */
    private val answers = ArrayBlockingQueue<Bundle>(4)
    private val response = object : AuthResponseStub() {
        override fun onCancel() {}

        override fun onResult(bundle: Bundle) {
            answers.add(bundle)
        }
    }

    /** Binds the service as an app does: the manifest resolves the action, the binder is the service's own. */
    private fun bind(): AuthService {
        // The manager keeps the first test's application, whose preferences are not this test's.
        PalmAuthManager::class.java.getDeclaredField("sPalmAuthManager").apply { isAccessible = true }.set(null, null)
        // The action plus this app's package limits resolution to this manifest. The assert then
        // checks that the action maps to PalmAuthService.
        val intent = Intent("intent.action.PALM_ACCOUNT_AUTH").setPackage(context.packageName)
        val resolved = context.packageManager.resolveService(intent, 0)
        assertEquals(PalmAuthService::class.java.name, resolved!!.serviceInfo.name)
        // create() runs onCreate before onBind. The local-interface lookup requires that the
        // returned binder implements AuthService under the given descriptor, so the calls run
        // in-process.
        val binder = Robolectric.buildService(PalmAuthService::class.java, intent).create().get().onBind(intent)!!
        return binder.queryLocalInterface("com.transsion.palmsdk.auth.IPalmAuthService") as AuthService
    }

    private fun params(host: Boolean = false) = Bundle().apply {
        putParcelable("auth_param", PalmAuthParam.Builder().setAppid("client-1").build())
        // The "host_mode" flag marks a host app's request; the second test expects such requests
        // to be refused.
        putBoolean("host_mode", host)
    }

    /**
     * poll returns null after 30 seconds, so the !! turns a missing answer into a failure instead
     * of a hang.
     */
    private fun answer(): Bundle = answers.poll(30, TimeUnit.SECONDS)!!

    private fun signIn(id: String) {
        AccountApi.instance.saveAccount(context, AccountRes().apply { xuanniaoId = id; nickname = "Alice" })
        // commit() writes at once, so the flag is seen by the very next request.
        context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).commit()
    }

    @Test
    fun theLoginStateIsAnsweredThroughTheBinder() {
        val service = bind()
        service.requestStatus(params(), response)
        // Before signIn the status is -102; afterwards the answer carries the signed-in id and the
        // user info.
        assertEquals(-102, answer().getInt("status"))

        signIn("x-42")
        service.requestStatus(params(), response)
        val signedIn = answer()
        // logged_id is the decimal String.hashCode of the saved id. For example, "x-42" gives 120,
        // then 3765, then 116767, then 3619827, so the expected value is "3619827".
        assertEquals("x-42".hashCode().toString(), signedIn.getString("logged_id"))
        // user_info is a JSON string whose "nickName" key holds the saved nickname.
        assertEquals("Alice", JSONObject(signedIn.getString("user_info")!!).getString("nickName"))
    }

    @Test
    fun anAuthorizationWhileSignedOutOpensTheLoginOrIsRefused() {
        val service = bind()
        service.requestAuth(Bundle(), response)
        // A bundle without "auth_param" gets error 40101 back, not a login page.
        assertEquals(40101, answer().getInt("error_code"))

        // A host app's request never opens a page: it is refused.
        service.requestAuth(params(host = true), response)
        assertEquals(49999, answer().getInt("error_code"))

        service.requestAuth(params(), response)
        var started: Intent? = null
        val until = System.currentTimeMillis() + 30_000
        // The login activity is started asynchronously, so the loop checks the shadow's started
        // activities every 50 ms for up to 30 seconds.
        while (started == null && System.currentTimeMillis() < until) {
            started = shadowOf(context).nextStartedActivity
            if (started == null) Thread.sleep(50)
        }
        assertEquals("com.transsion.xuanniao.account.login.view.LoginActivity", started!!.component!!.className)
        // The started intent must carry the request under "auth_request".
        assertNotNull(started.getStringExtra("auth_request"))
    }
}
