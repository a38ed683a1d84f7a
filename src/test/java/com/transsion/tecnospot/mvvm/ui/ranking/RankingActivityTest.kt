/*
 * Runs RankingActivity against one ForumApiServer that stubs the banner, every ranking and the
 * follow call. It reads what is shown by walking the decor view: each direct child of any
 * RecyclerView becomes one row string of its visible texts. A signed-in user is saved before the
 * screen opens. The test waits until the topic, thread, newcomer and power-user rows all appear,
 * then taps the newcomer's follow button. It checks both the changed label and the uid the server
 * received.
 */
package com.transsion.tecnospot.mvvm.ui.ranking

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The ranking page (job 40): RankingActivity shows RankingFragment's rankings as the forum API
 * answers them, and a comer's follow button follows them. A sandbox of its own (its own
 * instrumented packages, apart from RankingViewModelTest's), since the API's address is read once per sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.ranking", "com.transsion.tecnospot.mvvm.viewmodel"])
class RankingActivityTest {
    companion object {
        /**
         * ada comes back with isFollow 0 and lin with 1, which is why their rows read Follow and
         * Following; getBanner answers an empty list.
         */
        private val server = ForumApiServer(
            mapOf(
                "/forumPlate/getBanner" to """{"code":0,"data":[]}""",
                "/forumPlate/topicRanks" to """{"code":0,"data":[{"topicId":3,"topicName":"Night shots","icon":"","background":"","description":"","heats":"9","threadNum":"4","views":"30","sectionId":1,"isFav":0,"favTimes":"2"}]}""",
                "/forumPlate/threadRanks" to """{"code":0,"data":[{"tid":"81","subject":"Battery tricks","threadType":"1","special":"0"}]}""",
                "/member/getNewComers" to """{"code":0,"data":[{"uid":7,"username":"ada","isFollow":0,"threadNum":"4","fansNum":"12","avatar":""}]}""",
                "/member/getPowerUsers" to """{"code":0,"data":[{"uid":8,"username":"lin","isFollow":1,"threadNum":"40","fansNum":"900","avatar":""}]}""",
                "/member/followMember" to """{"code":0,"data":{}}""",
            )
        )

        /**
         * Stops the shared server once, after every test in the class.
         */
        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Before
    fun start() {
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    /**
     * Drains the main looper every 20 ms for at most 10 s, then returns quietly, leaving the
     * failure to the assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** The texts of the rows shown, each row's texts joined by " | ". */
    private fun rows(view: View): List<String> = when {
        // A ViewGroup whose parent is a RecyclerView counts as one row and is not split further,
        // so a list nested inside a row merges into that row.
        view is ViewGroup && view.parent is androidx.recyclerview.widget.RecyclerView -> listOf(texts(view).joinToString(" | "))
        // Other groups are searched child by child, so rows from every list on the page come out
        // in view order.
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * isShown also checks ancestors, so a TextView under a hidden parent is dropped and a row
     * holds only visible labels.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheRankingsAndFollowsAComer() {
        // Following takes a signed-in user.
        UserUtils.saveUserInfo(ApplicationProvider.getApplicationContext(), UserInfo().apply { uid = "42" }, "kim", false)
        val page = Robolectric.buildActivity(RankingActivity::class.java).setup().get()
        val root = page.window.decorView
        // The topic row reads "# Night shots", with a # before the name, followed by its follow
        // label.
        val expected = listOf("# Night shots | Follow", "Battery tricks", "ada | Follow", "lin | Following")
        // containsAll rather than equality, since the page may show further rows.
        waitFor { rows(root).containsAll(expected) }
        assertTrue(rows(root).toString(), rows(root).containsAll(expected))

        // The only view whose text is ada; single throws if the name appears twice. Its parent is
        // taken as the row, and child 1 of that row is the follow button.
        val adaRow = ArrayList<View>().also { root.findViewsWithText(it, "ada", View.FIND_VIEWS_WITH_TEXT) }.single().parent as ViewGroup
        adaRow.getChildAt(1).performClick()
        waitFor { rows(root).contains("ada | Following") }
        assertTrue(rows(root).toString(), rows(root).contains("ada | Following"))
        // The follow body carries uid 7 as a string, though the stub sent it as a number.
        assertTrue(server.bodyOf("/member/followMember")!!.contains("\"followUid\":\"7\""))
    }
}
