/*
 * Builds the lobby against a ForumApiServer that answers from the store map, then reads what the
 * lobby's RecyclerView shows as a flat list of texts. texts walks the view tree depth-first and
 * takes each TextView's text in child order. The assertions therefore compare both the order of
 * the rows and the order of the texts within each row. Nothing else lays the list out, so lobby
 * measures and lays it out at 1080×1920 on every read. waitFor drains the main looper while the
 * load is awaited.
 */
package net.calnevio.store.runtime.view.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The game centre (job 169): its lobby pages the game store's list (ahaGames/cpk/list at the app's
 * API address), the player-versus-player games first, and says when it could not load them; a tap
 * on that row asks again.
 */
@RunWith(RobolectricTestRunner::class)
class GameCenterActivityTest {
    private val store = mutableMapOf<String, String>()
    private val server = ForumApiServer(store)

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Returns after 10 s even if the condition never held; the assertion after it then reports the
     * failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * A TextView is matched before ViewGroup, so buttons and other TextView subclasses count as
     * text and are not descended into.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun lobby(activity: GameCenterActivity): RecyclerView =
        activity.findViewById<RecyclerView>(R.id.recycler_view)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test
    fun theLobbyListsTheStoresGamesPvpFirst() {
        store["/ahaGames/cpk/list"] = """{"code":0,"message":"ok","data":{
            "list":[{"id":1,"name":"Snake","description":"Eat the apples"}],
            "pvpList":[{"id":2,"name":"Chess","description":"Play a friend"}]}}"""
        val activity = Robolectric.buildActivity(GameCenterActivity::class.java).setup().get()
        assertEquals("INSTANT GAMES", activity.findViewById<TextView>(R.id.lobby_title)!!.text.toString())
        waitFor { "Snake" in texts(lobby(activity)) }
        // Expected order: the pvp game's name and description, then the other list's, then the
        // all-games footer.
        assertEquals(listOf("Chess", "Play a friend", "Snake", "Eat the apples", activity.getString(R.string.game_center_all)), texts(lobby(activity)))
        // The progress bar is hidden once the list shows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar)!!.visibility)
    }

    @Test
    fun aFailedLoadSaysSoAndATapAsksAgain() {
        // No list entry is set, so the load fails and a single retry row is all that the list
        // shows.
        val activity = Robolectric.buildActivity(GameCenterActivity::class.java).setup().get()
        val retry = activity.getString(R.string.game_center_retry)
        waitFor { retry in texts(lobby(activity)) }
        assertEquals(listOf(retry), texts(lobby(activity)))

        // The entry is added before the tap, so the request the tap sends succeeds.
        store["/ahaGames/cpk/list"] = """{"code":0,"message":"ok","data":{"list":[{"id":1,"name":"Snake"}]}}"""
        lobby(activity).getChildAt(0).performClick()
        waitFor { "Snake" in texts(lobby(activity)) }
        assertEquals("Snake", texts(lobby(activity)).first())
    }
}
