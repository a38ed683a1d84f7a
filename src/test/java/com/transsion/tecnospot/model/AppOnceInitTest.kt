/*
 * Runs the app's one-time init against a stub that serves the app configuration and its version
 * list. start points requests at the stub and resets the login model, so no member is signed in.
 * stop closes the stub and resets the push SDK's fields and token flag by reflection, so a later
 * init in the same process sets the SDK up again. The first test checks init's final state, the
 * parsed modules and the request headers. The second resets the account kit's singleton and init's
 * initialized flag before checking the kit's setup, and the third reads the config versions.
 */
package com.transsion.tecnospot.model

import com.transsion.push.PushManager
import com.transsion.push.utils.TokenUtils
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.palmsdk.PalmDefaultImpl
import com.transsion.palmsdk.PalmID
import account.session.PalmIdConstants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppOnceInitTest {

    private lateinit var server: ForumApiServer

    @Before
    fun start() {
        server = ForumApiServer(
            mapOf(
                "/forumPlate/getAppConfig" to """{"code":0,"data":[{"moduleName":"Home","moduleLocation":1},{"moduleName":"Coupon","moduleLocation":3}]}""",
                "/forumPlate/getAppConfigVersion" to """{"code":0,"data":[{"configType":"OpenScreen","version":3},{"configType":"AppConfig","version":7}]}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Nobody is logged in at this start.
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @After
    fun stop() {
        server.stop()
        // The push SDK that the init started is left as a fresh process has it.
        val push = PushManager.getInstance()
        // Sets three private fields of the PushManager singleton back: context and listener to
        // null, and sdkInitFinished to false.
        for ((name, value) in listOf("context" to null, "listener" to null, "sdkInitFinished" to false)) {
            PushManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(push, value)
        }
        TokenUtils.initialized.set(false)
    }

    @Test
    fun initLoadsTheSiteConfigsWithTheDeviceHeaders() {
        AppOnceInit.init()

        // If init did not end in Ok, the assertion message shows the state it did reach.
        assertTrue(AppOnceInit.initState.value.toString(), AppOnceInit.initState.value is LoadingState.Ok)
        // The module names must come in the same order as in the getAppConfig reply.
        assertEquals(listOf("Home", "Coupon"), SpecialModel.getInstance().homeConfigures.map { it.moduleName })
        val headers = server.headersOf("/forumPlate/getAppConfig")
        assertEquals("us", headers["site"])
        assertEquals("US", headers["country"])
        assertTrue(headers.containsKey("app_versioncode"))
        // With nobody signed in, the token header is still sent, but empty.
        assertEquals("", headers["accesstoken"])
    }

    @Test
    fun initSetsUpTheAccountKitsClientBeforeAnySignIn() {
        // no PalmID made yet, as in a fresh process
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Cleared so that the assertion below shows the value that init set.
        PalmIdConstants.palmIdOption.clientId = null
        // the app's start, once in this process
        AppOnceInit::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(null, false)

        // Because initialized was reset to false, this call runs as a first init would.
        AppOnceInit.init()

        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // On failure, the message names the class that was actually returned.
        assertTrue(PalmID.instance(app).javaClass.name, PalmID.instance(app) is PalmDefaultImpl)
        // the Client-ID that the kit's requests carry
        assertEquals("hiaccount", PalmIdConstants.palmIdOption.clientId)
    }

    @Test
    fun cloudControlListsTheServersConfigVersions() = runBlocking {
        // The getAppConfigVersion list is mapped into config type and version pairs.
        val versions = RemoteApi.getInstance().getCloudControl()

        assertEquals(listOf("OpenScreen" to 3, "AppConfig" to 7), versions.map { it.configType to it.version })
    }
}
