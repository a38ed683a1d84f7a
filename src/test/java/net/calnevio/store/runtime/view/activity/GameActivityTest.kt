/*
 * Drives the game screen end to end against a ForumApiServer whose responses come from the store
 * map. openChess loads the lobby, taps its first row and builds GameActivity from the intent the
 * lobby started. The tests then change map entries between waits to move the pvp flow on, since
 * the screen acts on whatever the server answers next. waitFor advances the main looper's clock
 * while it polls and asserts at the end, so a condition that never holds fails the test. Each test
 * starts with the detail and core-info entries set.
 */
package net.calnevio.store.runtime.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import net.calnevio.store.runtime.bean2.QuickAppArgument
import net.calnevio.store.runtime.view.fragment.Game1v1BattleResultFragment
import net.calnevio.store.runtime.view.fragment.Game1v1MatchFragment
import net.calnevio.store.runtime.view.fragment.GameCenterBottomDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * A quick game's screen (job 170), opened from the game centre's lobby: the game store tells the
 * game and the runtime core, the game starts in the engine (its menu shows the game's card), and a
 * 1v1 battle goes match → battle → result over the store's pvp service.
 */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    private val store = mutableMapOf<String, String>()
    private val server = ForumApiServer(store)

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Detail for game id 2 with attribute 2, the game that openChess and the slot test open.
        store["/ahaGames/cpk/detail"] = """{"code":0,"data":{"id":2,"name":"Chess","gamePackage":"chess","version":"1.0","versionCode":3,"gameAttribute":2}}"""
        store["/ahaGames/cpk/core-info"] = """{"code":0,"data":{"core_package_version":"1.2"}}"""
    }

    @After
    fun stop() = server.stop()

    /**
     * Each round advances the looper's clock by 50 ms so that delayed polls fire. After 20 s it
     * asserts the condition instead of returning silently.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(condition())
    }

    /**
     * Fragments are found by using their class's canonical name as the tag.
     */
    private fun fragment(activity: GameActivity, type: Class<*>) =
        activity.supportFragmentManager.findFragmentByTag(type.canonicalName)

    private fun text(activity: GameActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun openChess(): GameActivity {
        store["/ahaGames/cpk/list"] = """{"code":0,"data":{"pvpList":[{"id":2,"name":"Chess","gameAttribute":2}]}}"""
        val lobby = Robolectric.buildActivity(GameCenterActivity::class.java).setup().get()
        val games = lobby.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Nothing lays the list out, so it is measured and laid out by hand each round; more than
        // one child means the game rows have arrived.
        waitFor { games.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.childCount > 1 }
        // Row 0 is the pvp game, so tapping it starts the game screen for id 2.
        games.getChildAt(0).performClick()
        val intent: Intent = shadowOf(lobby).nextStartedActivity
        assertEquals(2, intent.getParcelableExtra<QuickAppArgument>("key.data")!!.cpkId)
        // The game screen is built from the very intent that the lobby started.
        return Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
    }

    @Test
    fun aBattleGoesFromMatchToResult() {
        // A queue answer with no room keeps the match fragment showing; the 50 ms polling times
        // are short enough for the looper steps to reach quickly.
        store["/pvp/game/queue"] = """{"code":0,"data":{"gameId":2,"pollingMatchTime":50,"pollingRoomTime":50}}"""
        val activity = openChess()
        // A non-null gameHandle means the game has started in the engine; recorded queue params
        // mean the match request was sent.
        waitFor { activity.gameHandle != null && server.paramsOf("/pvp/game/queue") != null }
        assertEquals(View.VISIBLE, fragment(activity, Game1v1MatchFragment::class.java)!!.requireView().visibility)
        // Opens the menu sheet to read the game's card; a tap on the sheet's root view then
        // dismisses it.
        activity.findViewById<View>(R.id.iv_dialog)!!.performClick()
        waitFor { fragment(activity, GameCenterBottomDialogFragment::class.java)?.view != null }
        assertEquals("Chess", text(activity, R.id.game_name))
        fragment(activity, GameCenterBottomDialogFragment::class.java)!!.requireView().performClick()
        waitFor { fragment(activity, GameCenterBottomDialogFragment::class.java) == null }

        // Reads back the userid header the screen sent, so that the player list names this same
        // user as "Me".
        val me = server.headersOf("/pvp/game/queue")["userid"]
        val players = """[{"userId":$me,"name":"Me","result":1},{"userId":99,"name":"Rival","result":2}]"""
        // The queue now answers with room 7 and both players, and the match fragment goes away
        // once the screen has read it.
        store["/pvp/game/queue"] = """{"code":0,"data":{"gameId":2,"pollingMatchTime":50,"pollingRoomTime":50,"roomId":7,"userList":$players}}"""
        store["/pvp/game/queue/7"] = """{"code":0}"""
        store["/pvp/game/room/7"] = """{"code":0,"data":{"roomId":7,"state":1,"userList":$players}}"""
        waitFor { fragment(activity, Game1v1MatchFragment::class.java) == null }
        // The "ready" command makes the screen hand the game a script, which must name the rival.
        activity.gameHandle.callCustomCommand("ready", null)
        assertTrue(activity.gameHandle.lastScript!!.contains("Rival"))

        store["/pvp/game/room/7/gameover"] = """{"code":0}"""
        store["/pvp/game/room/7"] = """{"code":0,"data":{"roomId":7,"state":5,"userList":$players}}"""
        // Reports the round's result: the score arrives as the string "12" and must reach gameover
        // as the number 12.
        activity.gameHandle.callCustomCommand("result", """{"roundId":"7","ranking":[{"user_id":"$me","score":"12"}]}""")
        waitFor { fragment(activity, Game1v1BattleResultFragment::class.java)?.view?.findViewById<View>(R.id.game_result_exit)?.visibility == View.VISIBLE }
        assertTrue(server.bodyOf("/pvp/game/room/7/gameover")!!.contains("\"score\":12"))
        assertEquals("Rival", text(activity, R.id.game_result_opposite_name))
        // The crown shows for this user, whose entry carries result 1.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.game_result_personal_crown)!!.visibility)

        activity.findViewById<View>(R.id.game_result_exit)!!.performClick()
        // Exit must end with the screen finishing.
        waitFor { activity.isFinishing }
    }

    @Test
    fun aRefusedMatchSaysSoAndLeaves() {
        // A non-zero code from the queue makes the screen show the request-failed toast and
        // finish.
        store["/pvp/game/queue"] = """{"code":1,"message":"closed"}"""
        val activity = openChess()
        waitFor { activity.isFinishing }
        assertEquals(activity.getString(R.string.http_request_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noGameOrAnUnknownOneIsNotRun() {
        // Built with no intent extras, the screen finishes at once.
        assertTrue(Robolectric.buildActivity(GameActivity::class.java).setup().get().isFinishing)

        // Code 404 for the detail of game id 5: the screen shows the not-found toast and finishes.
        store["/ahaGames/cpk/detail"] = """{"code":404,"message":"no such game"}"""
        val intent = GameActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), QuickAppArgument(5, null, 0))
        val activity = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        waitFor { activity.isFinishing }
        assertEquals(activity.getString(R.string.resource_is_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGameInAProcessSlotRunsAsInTheGameScreen() {
        // The slots GameActivity1-6 (one game process each) are the game screen under other names.
        store["/ahaGames/cpk/list"] = """{"code":0,"data":{"pvpList":[{"id":2,"name":"Chess","gameAttribute":2}]}}"""
        // The same intent, redirected to the slot class GameActivity3, must still fetch the detail
        // and start the game.
        val intent = GameActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), QuickAppArgument(2, null, 0))
            .setClass(org.robolectric.RuntimeEnvironment.getApplication(), GameActivity3::class.java)
        val activity = Robolectric.buildActivity(GameActivity3::class.java, intent).setup().get()
        waitFor { activity.gameHandle != null }
        assertTrue(server.paramsOf("/ahaGames/cpk/detail") != null)
    }
}
