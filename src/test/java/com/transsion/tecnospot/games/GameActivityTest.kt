/*
 * Checks that the games page, built against a local forum API server, shows the game that
 * member/getGames returns and asks for page 1. The test points the shared SpecialModel at the
 * server before building the activity. It then polls the whole view tree until the game's name
 * appears or ten seconds pass.
 */
package com.transsion.tecnospot.games

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The games page lists the games that the forum API pages out. */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    /**
     * Each test gets a new server, because JUnit makes a new instance per test and stop ends it
     * after each one. Here data is JSON text holding the list, not a JSON object.
     */
    private val server = ForumApiServer(mapOf(
        "/member/getGames" to """{"code":0,"data":"{\"list\":[{\"id\":71,\"name\":\"Block Stack\",\"type\":\"1\",\"rate\":\"4.6\",""" +
            """\"link\":\"instantgames://game?id=71\",\"iconPictureLink\":\"\",\"themePictureLink\":\"\"}]}"}""",
    ))

    @After
    fun stop() = server.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theGamesPageListsTheGames() {
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val page = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Each round sleeps 20 ms and then runs the main looper, so results delivered
        // asynchronously can reach the views.
        while ("Block Stack" !in texts(page.window.decorView) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        assertTrue(texts(page.window.decorView).toString(), texts(page.window.decorView).containsAll(listOf("Block Stack", "4.6")))
        assertEquals("1", server.paramsOf("/member/getGames")!!["page"])
    }
}
