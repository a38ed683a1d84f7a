/*
 * Tests PublishClickAction against a Navigator hosted in a bare activity, with a ForumApiServer
 * answering the login, member and level calls. start points the API base URL at that server,
 * resets PalmID's static instance and the login model, empties the stored main account and creates
 * a PalmID with a SignedInAccount, so each test starts logged out unless it logs in itself.
 * navigator() composes the Navigator and captures its controller, and idleUntil steps the main
 * looper until a condition holds. Logins are counted from the server's recorded /member/loginToApp
 * requests.
 */
package com.transsion.tecnospot.ui.home

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.Navigator
import com.transsion.tecnospot.ui.widget.NavigatorController
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Job 106: the home's publish button asks MainLoginModel for a login first, then opens the editor. */
@RunWith(RobolectricTestRunner::class)
class PublishLoginGateTest {
    private lateinit var server: ForumApiServer
    /**
     * Stays null until navigator() runs; stop uses safe calls so it also tears down when no
     * activity was built.
     */
    private var host: ActivityController<ComponentActivity>? = null


    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        server = ForumApiServer(
            mapOf(
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"old-1","mallToken":"mall-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada","level":1}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Sets PalmID's static sInstance to null by reflection and resets the login model's lazy
        // instance, so neither carries over from an earlier test into the createInstance call
        // below.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
        // Clears the saved mainAccountInfo; the logged-out test relies on no account being stored.
        runBlocking { ApplicationProvider.getApplicationContext<Context>().accountConfigs.update { copy(mainAccountInfo = null) } }
        PalmID.createInstance(ApplicationProvider.getApplicationContext(), PalmAuthParam.Builder().build(), SignedInAccount())
    }

    @After
    fun stop() {
        // The activity is torn down and the looper idled before the server stops, so work still
        // queued on the main thread can reach the server.
        host?.pause()?.stop()?.destroy()
        settle()
        server.stop()
    }

    private fun settle() = ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

    private fun navigator(): NavigatorController {
        var nav: NavigatorController? = null
        // nav is set only inside composition, so settle must run after setContent; without it
        // nav!! throws.
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host!!.get().setContent { Navigator(showTopBar = true, content = { nav = LocalNavigatorController.current }) }
        settle()
        return nav!!
    }

    /**
     * Polls every 20 ms of real time, each pass idling one second of looper time; after 10 seconds
     * it returns without failing and leaves the verdict to the assertions.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(20)
        }
    }

    private fun logins() = server.requests.count { it.first == "/member/loginToApp" }

    @Test
    fun loggedOutThePublishButtonLogsInThenOpensTheEditor() {
        val nav = navigator()

        PublishClickAction(MainScope(), nav).invoke()
        // Two screens means the home plus the editor, and loggedInInfo shows the login finished.
        idleUntil { nav.screens.value.size == 2 && TecnoIdLoginModel.instance.loggedInInfo != null }

        assertNotNull(TecnoIdLoginModel.instance.loggedInInfo)
        // A single login request: the gate logged in once before opening the editor.
        assertEquals(1, logins())
        // The loading screen is gone; the editor is on top of the home.
        assertEquals(2, nav.screens.value.size)
    }

    @Test
    fun loggedInThePublishButtonOpensTheEditorAtOnce() {
        // Logs in before the navigator exists, so this already makes the one login request counted
        // below.
        runBlocking { TecnoIdLoginModel.instance.login() }
        val nav = navigator()
        // Every screen shown above the home: a login would first show its loading screen there.
        val shown = mutableSetOf<String>()
        val scope = MainScope()
        // Records the ids of every screen above the home as the stack changes; a set keeps each id
        // once.
        scope.launch { snapshotFlow { nav.screens.value.drop(1).map { it.id } }.collect { shown += it } }

        PublishClickAction(scope, nav).invoke()
        idleUntil { nav.screens.value.size == 2 }

        assertEquals(2, nav.screens.value.size)
        // Only one screen id ever showed above the home, so no loading screen was pushed before
        // the editor.
        assertEquals(1, shown.size)
        // Still only the login from the test's start: the button did not log in again.
        assertEquals(1, logins())
        // Cancelling stops the snapshotFlow collector, which would otherwise outlive the test.
        scope.cancel()
    }
}
