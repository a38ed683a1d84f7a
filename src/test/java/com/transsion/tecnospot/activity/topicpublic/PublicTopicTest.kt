/*
 * Fills in the legacy post editor the way a user does and checks the upload and post requests that
 * result, against a server whose answers sit in a mutable map in the companion. The category
 * answer offers Phones with its sub-category VIREO (id 11), and every upload answers 101, so two
 * pictures are expected to be sent as aids [101,101] with fid [11]. The helpers answer the media
 * and category pickers by hand, since Robolectric does not link the activities, and each test
 * resets the uid and the click timer first.
 */
package com.transsion.tecnospot.activity.topicpublic

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.home.TopicImgBean
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.mvvm.ui.selectCategories.SelectCategoriesActivity
import com.transsion.tecnospot.utils.ClickUtils
import com.transsion.tecnospot.utils.UserUtils
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The legacy post editor (job 60), opened by the app's page link: pictures from the media picker,
 * a category from the category picker, then each picture is uploaded (forumPlate/uploadFile) and
 * the post sent with their ids (forumPlate/postNewThread). A sandbox of its own, since the API's
 * address is read once per sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.activity.topicpublic"])
class PublicTopicTest {
    companion object {
        /**
         * The map is mutable so that a test can change the postNewThread answer before it fills in
         * the editor.
         */
        private val answers = mutableMapOf(
            "/forumPlate/getPostsSection" to """{"code":0,"data":[
                {"id":1,"name":"Phones","order":1,"parentId":0,"status":1,"subSection":[{"id":11,"name":"VIREO","order":1,"parentId":1,"status":1,"subSection":[]}]}]}""",
            "/forumPlate/uploadFile" to """{"code":0,"data":"101"}""",
            "/forumPlate/postNewThread" to """{"code":0}""",
        )
        private val server = ForumApiServer(answers)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Uid 42 is expected back as "uid" in the post body.
        UserUtils.saveUid(app, "42")
        // The post button takes one tap in 3 s (ClickUtils, kept once per sandbox), and the clock starts
        // again with each test: the last test's tap is forgotten.
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun openEditor(): PublicTopicActivity {
        SpecialUtil.handleLink(app, "appnav://pages.example/?isComposePage=false&id=${PublicTopicActivity::class.java.name}&args=%5B%5D")
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(PublicTopicActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Taps the grid's tile at [position] and answers the media picker it opens with [picked]. */
    private fun pick(editor: PublicTopicActivity, position: Int, picked: List<TopicImgBean>): Intent {
        // Measuring and laying out at a fixed 1080 x 1920 makes the RecyclerView create its tiles,
        // so that getChildAt finds the tapped one.
        val grid = editor.findViewById<RecyclerView>(R.id.rl_recyclerview)!!
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(position).performClick()
        val asked = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(SelectMediaFileActivity::class.java.name, asked.component!!.className)
        // With nothing picked the picker is left unanswered, and only its request intent is
        // checked.
        if (picked.isNotEmpty()) {
            // mType is the first pick's type plus one: a picture "0" gives 1 and a video "1" gives
            // 2.
            shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, Intent()
                .putExtra("data", ArrayList(picked)).putExtra("mType", picked[0].type.toInt() + 1))
        }
        return asked
    }

    private fun media(name: String, type: String) = TopicImgBean().apply {
        // Writes a real 8 x 8 PNG into the cache directory so the upload has a file to send;
        // imgName drops the extension, so "a.png" gives "a".
        path = File(app.cacheDir, name).also { file -> file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
        imgName = name.substringBefore('.')
        this.type = type
        width = 8
        height = 8
    }

    /** Title, text, two pictures and a category, as a user fills the editor in. */
    private fun filledEditor(): PublicTopicActivity {
        val editor = openEditor()
        editor.findViewById<EditText>(R.id.et_title)!!.setText("Night market")
        editor.findViewById<EditText>(R.id.et_content)!!.setText("Lanterns everywhere")
        val asked = pick(editor, 0, listOf(media("a.png", "0"), media("b.png", "0")))
        // With an empty grid the picker may return all nine pictures.
        assertEquals(9, asked.getIntExtra("KEY_PICTURE_SELECT_NUMBER", 0))
        assertEquals("PublicTopicActivity", asked.getStringExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE"))

        editor.findViewById<TextView>(R.id.tv_category)!!.performClick()
        val category = shadowOf(editor).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(SelectCategoriesActivity::class.java, category).setup().get()
        // Main list first, then sub list: VIREO only appears once Phones is chosen, so each list
        // is laid out again on every poll until its row shows.
        for ((list, name) in listOf(R.id.main_list to "Phones", R.id.sub_list to "VIREO")) {
            val rows = picker.findViewById<RecyclerView>(list)!!
            val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { (it as TextView).text.toString() == name } }
            waitFor { rows.measure(0, 0); rows.layout(0, 0, 1080, 1920); row() != null }
            row()!!.performClick()
        }
        // The category picker's own result is handed back to the editor, which then shows the
        // sub-category's name.
        shadowOf(editor).receiveResult(category, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("VIREO", editor.findViewById<TextView>(R.id.tv_category)!!.text.toString())
        return editor
    }

    @Test
    fun picturesAreUploadedAndThePostSentWithTheirIds() {
        // Set back to success because the refused-post test overwrites this answer and the test
        // order is not fixed.
        answers["/forumPlate/postNewThread"] = """{"code":0}"""
        val editor = filledEditor()

        editor.findViewById<TextView>(R.id.topic_release)!!.performClick()
        waitFor { editor.isFinishing }

        val sent = JSONObject(server.bodyOf("/forumPlate/postNewThread")!!)
        assertEquals("Night market", sent.getString("subject"))
        assertEquals("Lanterns everywhere", sent.getString("message"))
        // Two pictures, each uploaded and answered with 101, give two ids.
        assertEquals("[101,101]", sent.getJSONArray("aids").toString())
        // The chosen sub-category's id 11 is sent as the fid list.
        assertEquals("[11]", sent.getJSONArray("fid").toString())
        assertEquals("42", sent.getString("uid"))
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
    }

    @Test
    fun aRefusedPostStaysOpenWithTheServersReason() {
        answers["/forumPlate/postNewThread"] = """{"code":1,"message":"The title has a blocked word"}"""
        val editor = filledEditor()

        editor.findViewById<TextView>(R.id.topic_release)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "The title has a blocked word" }

        assertEquals("The title has a blocked word", ShadowToast.getTextOfLatestToast())
        assertFalse(editor.isFinishing)
        assertTrue(editor.findViewById<TextView>(R.id.topic_release)!!.isClickable)
    }

    @Test
    fun aFailedUploadGivesTheAddTileBack() {
        val editor = filledEditor()
        // The finally block brings the server back even when the wait fails, so later tests are
        // not left without it.
        server.down = true
        try {
            editor.findViewById<TextView>(R.id.topic_release)!!.performClick()
            // The wait ends once the last grid item is an add tile again.
            waitFor { editor.imageList.lastOrNull()?.isAdd == true }
        } finally {
            server.down = false
        }

        // Both pictures stay, and the add tile after them takes more or other pictures again.
        assertEquals(listOf(false, false, true), editor.imageList.map { it.isAdd })
        // The post button can be tapped again after the failed upload.
        assertTrue(editor.findViewById<TextView>(R.id.topic_release)!!.isClickable)
    }

    @Test
    fun theGridAsksForWhatIsLeftOfNinePicturesOrForOneVideo() {
        val editor = openEditor()
        // Four pictures leave five tiles, with the add tile at index 4, which the next pick taps.
        pick(editor, 0, (1..4).map { media("p$it.png", "0") })
        // Four pictures and the add tile: five more may be picked, pictures only.
        val more = pick(editor, 4, emptyList())
        // 9 - 4 = 5 pictures are still allowed.
        assertEquals(5, more.getIntExtra("KEY_PICTURE_SELECT_NUMBER", 0))
        assertEquals(1, more.getIntExtra("PublicTopicActivity_type", 0))

        // A video picked first stands alone: the picker then offers one video.
        val withVideo = openEditor()
        pick(withVideo, 0, listOf(media("clip.mp4", "1")))
        // After a video the grid holds the video and an add tile whose type is null.
        assertEquals(listOf("1", null), withVideo.imageList.map { it.type })
        val video = pick(withVideo, 1, emptyList())
        // With a video already chosen, the picker is limited to a single video.
        assertEquals(1, video.getIntExtra("KEY_PICTURE_SELECT_NUMBER", 0))
        assertEquals(2, video.getIntExtra("PublicTopicActivity_type", 0))
    }
}
