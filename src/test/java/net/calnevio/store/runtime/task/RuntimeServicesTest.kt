/*
 * Binds each runtime service directly and talks to the returned binder as a game process would. A
 * ForumApiServer answers the HTTP paths from the mutable store map, and its address is put in
 * SpecialModel before each test. Each test fills the map before it uses the binder. Calls that may
 * take time run on plain threads, while waitFor polls and idles the main looper so that work
 * posted there can run. Before the server is stopped, stop idles the looper once more.
 */
package net.calnevio.store.runtime.task

import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import lib.store.core.runtime.StateListener
import lib.store.core.runtime.ipc.StateStub
import net.calnevio.store.login.ILoginService
import net.calnevio.store.login.table.UserInfoAndStatus
import net.calnevio.store.login.task.IUserInfoService
import net.calnevio.store.runtime.bean2.RunTimeGameState
import net.calnevio.store.runtime.process.AppContext
import net.calnevio.store.runtime.process.ProcessManagerService
import net.calnevio.store.runtime.receivers.Game1LocaleService
import net.calnevio.store.runtime.view.activity.GameCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * The store's runtime services (job 174), bound as a game process binds them: the core check's
 * binder answers the state that the store's core-info gives, the process manager hands out game
 * slots and frees them, a game's locale service applies the language that it is bound with, and
 * the sign-in state's binder tells that no one is signed in (the store's sign-in is off).
 */
@RunWith(RobolectricTestRunner::class)
class RuntimeServicesTest {
    /**
     * Path-to-body map that the server answers from; a test sets an entry before the call that
     * reads it.
     */
    private val store = mutableMapOf<String, String>()
    private val server = ForumApiServer(store)

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() {
        // Runs main-looper work still queued, so that it finishes while the server is still up.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Polls every 20 ms for up to 10 s and drains the main looper each round. On timeout it
     * returns silently, so the assertions after it are what fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun theCoreCheckAnswersTheStoresCoreAndTellsItsListeners() {
        store["/ahaGames/cpk/core-info"] = """{"code":0,"message":"ok","data":{"core_package_version":"1.2.0"}}"""
        val binder = Robolectric.buildService(CheckCoreService::class.java).create().get().onBind(Intent()) as StateStub
        val told = CopyOnWriteArrayList<RunTimeGameState>()
        binder.registerListener(0, StateListener { told += it })
        var answered: RunTimeGameState? = null
        // Runs on its own thread so that waitFor can keep idling the main looper meanwhile;
        // answered is read only after waitFor has seen it set.
        thread { answered = binder.getState() }
        // Waits for both a listener update with mode 45 and the direct answer; the answer itself
        // is accepted below as either mode 10 or mode 45.
        waitFor { told.any { it.mode == 45 } && answered != null }
        // The last update told to the listener is the finished one: 100 percent and state 0.
        assertEquals(100f, told.last().percentage)
        assertEquals(0, told.last().state)
        assertTrue(answered!!.mode == 10 || answered!!.mode == 45)
    }

    /** In a sandbox of its own, as the core is checked once a process. */
    @Test
    @Config(instrumentedPackages = ["lib.store.core.runtime"])
    fun aCoreCheckThatTheStoreDoesNotAnswerIsToldAsFailed() {
        // This test sets no core-info entry in store, so the listener is expected to end on state
        // 1 with mode 10.
        val binder = Robolectric.buildService(CheckCoreService::class.java).create().get().onBind(Intent()) as StateStub
        val told = CopyOnWriteArrayList<RunTimeGameState>()
        binder.registerListener(1, StateListener { told += it })
        thread { binder.getState() }
        waitFor { told.any { it.state == 1 } }
        assertEquals(10, told.last().mode)
        assertEquals(1, told.last().state)
    }

    /**
     * Sends one raw transaction: write fills the request parcel, the reply's first int is
     * returned, and both parcels are recycled only after that read.
     */
    private fun call(binder: IBinder, code: Int, write: Parcel.() -> Unit): Int {
        val data = Parcel.obtain().apply(write)
        val reply = Parcel.obtain()
        binder.transact(code, data, reply, 0)
        return reply.readInt().also { data.recycle(); reply.recycle() }
    }

    @Test
    fun theProcessManagerHandsOutSixSlotsAndTakesThemBack() {
        val binder = Robolectric.buildService(ProcessManagerService::class.java).create().get().onBind(Intent())!!
        // Six distinct game names get slots 1 to 6, in order.
        val slots = (1..6).map { game -> call(binder, AppContext.TRANSACTION_ACQUIRE) { writeString("game $game") } }
        assertEquals(listOf(1, 2, 3, 4, 5, 6), slots)
        // A name that already holds a slot gets that same slot back, not a new one.
        assertEquals(3, call(binder, AppContext.TRANSACTION_ACQUIRE) { writeString("game 3") })
        // With all six slots taken, a new name gets -1.
        assertEquals(-1, call(binder, AppContext.TRANSACTION_ACQUIRE) { writeString("game 7") })

        // Releasing slot 4 by its number lets the next new name take exactly that slot.
        call(binder, AppContext.TRANSACTION_RELEASE) { writeInt(4) }
        assertEquals(4, call(binder, AppContext.TRANSACTION_ACQUIRE) { writeString("game 7") })
        (1..6).forEach { slot -> call(binder, AppContext.TRANSACTION_RELEASE) { writeInt(slot) } }
    }

    @Test
    fun aGamesLocaleServiceSetsTheLanguageOfTheStoresScreens() {
        // Binding with the language extra is what applies it; the activity built afterwards must
        // already carry it.
        Robolectric.buildService(Game1LocaleService::class.java).create().get()
            .onBind(Intent().putExtra("key.string.language", "fr"))
        val page = Robolectric.buildActivity(GameCenterActivity::class.java).setup().get()
        // locales[0] is the primary locale of the activity's resources; "fr" there shows that the
        // bound language reached a newly created screen.
        assertEquals("fr", page.resources.configuration.locales[0].language)
    }

    @Test
    fun theSignInStateBinderTellsNoOneIsSignedIn() {
        // Cast to ILoginService, so listeners and state are used in-process with no parcels.
        val binder = Robolectric.buildService(IUserInfoService::class.java).create().get().onBind(Intent()) as ILoginService
        val told = CopyOnWriteArrayList<UserInfoAndStatus>()
        binder.addListener { told += it }
        // Adding the listener alone must lead to a report; after 10 s waitFor gives up and the
        // assertions fail on an empty list.
        waitFor { told.isNotEmpty() }
        // The status's own broadcast may reach a listener added just after it once more.
        assertEquals(listOf(0), told.map { it.loginStatus }.distinct())
        // Status 0 comes with no user info.
        assertNull(told.first().userInfo)
        // The direct query agrees with what the listener was told.
        assertEquals(0, binder.getLoginState().loginStatus)
    }
}
