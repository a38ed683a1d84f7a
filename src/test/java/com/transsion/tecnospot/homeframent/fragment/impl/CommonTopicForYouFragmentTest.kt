/*
 * Adds the For-you feed fragment to a bare host activity and checks its posts, its shop-entrance
 * header and two ways a post leaves the feed. The companion server, shared by all three tests and
 * stopped after them, answers with the post list, an empty banner list and one diversion entry.
 * openFeed builds and commits the fragment, and waitForBothPosts polls until two titles show. Each
 * test then reads rows by laying the list out at a fixed size.
 */
package com.transsion.tecnospot.homeframent.fragment.impl

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import event.TopicDeleteEvent
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The For-you feed, added to a screen as its page: the posts of its operation, ten a page, under
 * the header with the shop entrances.
 */
@RunWith(RobolectricTestRunner::class)
class CommonTopicForYouFragmentTest {
    class Host : TECNOBaseActivity()

    companion object {
        private val server = ForumApiServer(mapOf(
            "/forumPlate/getPlateCommon" to """{"code":0,"data":[{"tid":"9","subject":"New phone out","author":"ada"},{"tid":"10","subject":"Camera tips","author":"bo"}]}""",
            "/forumPlate/getBanner" to """{"code":0,"data":[]}""",
            "/member/getDiversionConfig" to """{"code":0,"data":[{"name":"Online store","transferUrl":"https://shop.example/?t={0}"}]}""",
        ))

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * The 4000-pixel height leaves room for the header and both posts. Rows without the id, such
     * as the header's, are skipped rather than failing.
     */
    private fun RecyclerView.texts(id: Int): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    private fun openFeed(): Pair<CommonTopicForYouFragment, RecyclerView> {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The controller and operation names passed here, forumPlate and getPlateCommon, make up
        // the path the server answers with posts.
        val page = CommonTopicForYouFragment.newInstance(CommonTopicForYouFragment.FOU_YOU_TYPE, "", "getPlateCommon", "forumPlate", "", true)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.common_topic_recyclerview)!!
        return page to list
    }

    private fun waitForBothPosts(list: RecyclerView) {
        val end = System.currentTimeMillis() + 30_000
        while (list.texts(R.id.tvTitle).size < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun showsTheFeedsPostsUnderTheShopEntrances() {
        val (_, list) = openFeed()
        val end = System.currentTimeMillis() + 30_000
        // Waits for both the two posts and the header's single shop entry, which come from
        // separate requests.
        while ((list.texts(R.id.tvTitle).size < 2 || list.texts(R.id.tv_e_commerce) != listOf("Online store")) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("New phone out", "Camera tips"), list.texts(R.id.tvTitle))
        assertEquals(listOf("Online store"), list.texts(R.id.tv_e_commerce))
        val sent = server.bodyOf("/forumPlate/getPlateCommon")!!
        // The post request's JSON body carries page "1" and size "10".
        assertTrue(sent, "\"page\":\"1\"" in sent && "\"size\":\"10\"" in sent)
    }

    @Test
    fun aLongPressedPostIsTheOneSeenFewerUnderTheHeader() {
        val (page, list) = openFeed()
        waitForBothPosts(list)
        // One deadline covers the rest of the test, counted from before the long press.
        val end = System.currentTimeMillis() + 30_000
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "New phone out" }.performLongClick()
        // Runs the main looper so the options dialog is shown before its view is read.
        ShadowLooper.idleMainLooper()
        // The options' first entry: see fewer like it.
        (page.optionsDialog.requireView() as android.view.ViewGroup).getChildAt(0).performClick()
        while (server.bodyOf("/forumPlate/doNotLikeThis") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // A second drain lets the handling of the answer update the list after the request has
        // been seen.
        ShadowLooper.idleMainLooper()
        // The request names tid 9, the long-pressed post, and only the other post stays.
        assertEquals("9", server.paramsOf("/forumPlate/doNotLikeThis")!!["tid"])
        assertEquals(listOf("Camera tips"), list.texts(R.id.tvTitle))
    }

    @Test
    fun aDeletedPostLeavesTheFeedUnderTheHeader() {
        val (_, list) = openFeed()
        waitForBothPosts(list)
        // The event names tid 9, and one looper drain is enough for the list to drop it.
        EventBus.getDefault().post(TopicDeleteEvent(1, "9"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Camera tips"), list.texts(R.id.tvTitle))
    }
}
