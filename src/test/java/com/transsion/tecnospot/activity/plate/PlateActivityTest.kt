/*
 * Runs the editor's forum and type pickers end to end in one test: each screen is built by
 * Robolectric from the intent the previous screen started, and the test follows the choice back
 * into the editor. The companion's server lives for the whole class and is stopped once after all
 * tests, while each test only points SpecialModel at it. The helpers poll the main looper until
 * network answers are drawn, then find rows by the text collected from every TextView beneath
 * them.
 */
package com.transsion.tecnospot.activity.plate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.home.SelectCategoryActivity
import com.transsion.tecnospot.activity.home.TopicActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Pick the forum and the thread type of a new post (job 62): from the post editor, the forum
 * picker lists the forums of forumPlate/getPlateList, a child forum opens the type picker with the
 * forum's types, and the chosen forum and type come back to the editor. The old screens post every
 * operation to the API's base (ApiConfig, read once per sandbox), so one answer serves both lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config"])
class PlateActivityTest {
    companion object {
        /**
         * The only answer, at "/", wraps the forum list as a JSON string inside "data": fid 2 has
         * fup 0 and fid 5 has fup 2, and the test expects Phones in the left list and Vireo, its
         * child, in the right one.
         */
        private val server = ForumApiServer(
            mapOf(
                "/" to """{"retcode":0,"data":"[{\"fid\":\"2\",\"fup\":\"0\",\"name\":\"Phones\"},{\"fid\":\"5\",\"fup\":\"2\",\"name\":\"Vireo\",\"typeid\":\"7\"}]"}""",
            )
        )

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Before
    fun start() {
        // Runs before each test, so every activity built afterwards sends its requests to this
        // server.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    /**
     * Checks the condition, then sleeps 20 ms and idles the main looper so callbacks posted from
     * network threads run; after 10 s it gives up quietly and leaves the failure to the next
     * assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Depth-first, in child order: a TextView gives its text, a ViewGroup the texts of all its
     * descendants, and any other view nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Looks only at children currently attached to the RecyclerView and throws
     * NoSuchElementException when no row shows the text.
     */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    @Test
    fun theForumAndTypePickedFromTheEditorComeBackToIt() {
        val editor = Robolectric.buildActivity(TopicActivity::class.java).setup()
        editor.get().findViewById<View>(R.id.tv_plate)!!.performClick()
        // nextStartedActivity hands over the intent the tap on tv_plate started, so the picker is
        // built from what the editor really sent.
        val plate = Robolectric.buildActivity(PlateActivity::class.java, shadowOf(editor.get()).nextStartedActivity).setup().get()

        val forums = plate.findViewById<RecyclerView>(R.id.rv_right)!!
        waitFor { "Vireo" in texts(forums) }
        // Empty TextViews in the left list are dropped, so only forum names are compared.
        assertEquals(listOf("Phones"), texts(plate.findViewById<View>(R.id.rv_left)!!).filter { it.isNotEmpty() })
        row(forums, "Vireo").performClick()
        val typePicker = shadowOf(plate).nextStartedActivity
        assertEquals(SelectCategoryActivity::class.java.name, typePicker.component!!.className)

        val select = Robolectric.buildActivity(SelectCategoryActivity::class.java, typePicker).setup().get()
        val types = select.findViewById<RecyclerView>(R.id.rv_tag)!!
        waitFor { "Vireo" in texts(types) }
        // Both checks read the body recorded for "/", which the test expects to be the type
        // request for the tapped forum 5.
        assertTrue(server.bodyOf("/")!!.contains("op=getForumThreadType"))
        assertTrue(server.bodyOf("/")!!.contains("fid=5"))
        row(types, "Vireo").performClick()
        select.findViewById<View>(R.id.btn_submit)!!.performClick()

        assertEquals(TopicActivity::class.java.name, shadowOf(select).nextStartedActivity.component!!.className)
        assertTrue(plate.isFinishing)
        // The editor's labels are checked only after a pause and resume, where the test expects
        // the picked forum and type to have reached it.
        editor.pause().resume()
        assertEquals("Vireo", editor.get().findViewById<TextView>(R.id.tv_plate)!!.text.toString())
        assertEquals("Vireo", editor.get().findViewById<TextView>(R.id.tv_category)!!.text.toString())
    }
}
