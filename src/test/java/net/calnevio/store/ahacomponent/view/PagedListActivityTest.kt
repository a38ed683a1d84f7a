/*
 * Opens the store's paged list with a parcelled argument against a ForumApiServer that answers
 * from the store map, keyed by path and query. The tag test serves two pages of games, 20 and then
 * 3, lays the list out until all 23 are in the adapter, then scrolls to the end and looks for the
 * footer's text. The other test shows that a link without an id is opened with ACTION_VIEW under
 * the default title, and that a title alone or no argument closes the screen. start points the
 * app's API address at the server, and stop drains the main looper before shutting it.
 */
package net.calnevio.store.ahacomponent.view

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import net.calnevio.store.ahacomponent.CommonAdapter
import net.calnevio.store.ahacomponent.PagedListArgument
import net.calnevio.store.runtime.bean.SmallApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The store's paged list (job 172), opened by a tag's id: it pages that tag's games from the store
 * (ahaGames/cpk/tag at the app's API address) and says when the last page is in; opened by a link
 * it opens the link, and with neither it closes.
 */
@RunWith(RobolectricTestRunner::class)
class PagedListActivityTest {
    /**
     * Maps a path with its query to the JSON body served for it; tests fill it before opening the
     * screen.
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
        // Runs posted main-thread work before the server stops, so no queued callback meets a
        // closed server.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper between polls; on timeout the next
     * assertion fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** The argument as another page hands it over, through a parcel. */
    private fun argument(title: String?, id: Int?, link: String?): PagedListArgument {
        // The fields are written in the order the creator reads them: title, the id through
        // writeValue so it may be null, link, then a null parcelable; a different order would
        // shift every field.
        val parcel = Parcel.obtain()
        parcel.writeString(title)
        parcel.writeValue(id)
        parcel.writeString(link)
        parcel.writeParcelable(null, 0)
        // Rewinds the parcel so the creator reads from its start.
        parcel.setDataPosition(0)
        return PagedListArgument.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    private fun open(argument: PagedListArgument?): PagedListActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PagedListActivity::class.java)
        // The argument travels as the key.data extra; null leaves the extra empty.
        return Robolectric.buildActivity(PagedListActivity::class.java, intent.putExtra("key.data", argument)).setup().get()
    }

    /**
     * games(1, 20) yields ids 1 to 20 named "Game 1" to "Game 20".
     */
    private fun games(from: Int, count: Int) =
        (from until from + count).joinToString(",") { """{"id":$it,"name":"Game $it","description":"A puzzle"}""" }

    /**
     * Collects the text of every TextView in the tree, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTagsGamesArePagedFromTheStoreToTheLastPage() {
        // Page 1 is a full page of 20, pageSize; page 2 holds only 3, so 23 items in all.
        store["/ahaGames/cpk/tag?page=1&pageSize=20&tagId=7"] = """{"code":0,"message":"ok","data":{"list":[${games(1, 20)}]}}"""
        store["/ahaGames/cpk/tag?page=2&pageSize=20&tagId=7"] = """{"code":0,"message":"ok","data":{"list":[${games(21, 3)}]}}"""
        val activity = open(argument("Puzzles", 7, null))
        assertEquals("Puzzles", activity.findViewById<TextView>(R.id.title)!!.text.toString())

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        val adapter = list.adapter as CommonAdapter
        waitFor {
            // Each poll measures and lays the list out at 1080 by 1920, so its rows are bound
            // between polls as on a screen.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            adapter.currentList?.size == 23
        }
        assertEquals((1..23).map { "Game $it" }, adapter.currentList!!.map { (it.data as SmallApp).name })
        // Scrolling to the last position and laying out again binds the footer row, whose text is
        // then searched for.
        list.scrollToPosition(adapter.itemCount - 1)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(activity.getString(R.string.game_center_all) in texts(list))
    }

    @Test
    fun withoutAnIdTheLinkIsOpenedAndWithNeitherThePageCloses() {
        val activity = open(argument(null, null, "https://store.example/tags/7"))
        // With no title given, the toolbar shows the default app_toolbar_title.
        assertEquals(activity.getString(R.string.app_toolbar_title), activity.findViewById<TextView>(R.id.title)!!.text.toString())
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://store.example/tags/7", started.dataString)

        // A title without an id or a link closes the screen, as does opening with no argument.
        assertTrue(open(argument("Puzzles", null, null)).isFinishing)
        assertTrue(open(null).isFinishing)
    }
}
