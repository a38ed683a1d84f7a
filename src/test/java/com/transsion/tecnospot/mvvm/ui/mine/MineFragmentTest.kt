package com.transsion.tecnospot.mvvm.ui.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.webview.WebViewStoryQueryActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import com.youth.banner.Banner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The older mine tab (job 93), added to a screen as its page by a member: the prize banner
 * (lottery/getLotteries), the configured entries (forumPlate/getAppConfig), and its Store Query
 * entry opening the store locator at the global stores page. A sandbox of its own, since the API's
 * address is read once per sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote"])
class MineFragmentTest {
    class Host : TECNOBaseActivity()

    companion object {
        private val server = ForumApiServer(mapOf(
            "/lottery/getLotteries" to """{"code":0,"data":{"records":[{"title":"Spin and win","bannerImg":"","url":"https://prize.example/1"}]}}""",
            "/forumPlate/getAppConfig" to """{"code":0,"data":[{"moduleName":"Store Query","moduleLocalName":"Find a store"}]}""",
        ))

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /** The page added to a new host screen, the member [uid] logged in (none: logged out). */
    private fun open(uid: String? = null): MineFragment {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        uid?.let { UserUtils.saveUid(host, it) }
        return MineFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    @Test
    fun showsItsEntriesAndOpensTheStoreLocator() {
        val page = open("7")
        val banner = page.requireView().findViewById<Banner<*, *>>(R.id.mine_banner)!!
        val bottom = page.requireView().findViewById<RecyclerView>(R.id.rv_bottom)!!
        val end = System.currentTimeMillis() + 10_000
        while ((banner.visibility != View.VISIBLE || bottom.adapter!!.itemCount == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(1, banner.realCount)
        bottom.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        bottom.layout(0, 0, 1080, 1920)
        val entry = bottom.getChildAt(0)
        assertEquals("Find a store", entry.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        entry.performClick()
        val opened = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(WebViewStoryQueryActivity::class.java.name, opened.component!!.className)
        assertEquals("https://www.shop.example/stores/?isApp=1#/", opened.getStringExtra("web_view_url"))
    }

    @Test
    fun theUpdateDotStaysHiddenWithoutANewerVersion() {
        val page = open()
        // No newer version is known: the dot beside the settings stays hidden.
        assertEquals(View.GONE, page.requireView().findViewById<TextView>(R.id.tv_update_point)!!.visibility)
    }

    @Test
    fun aReloadKeepsTheLoadedEntries() {
        val page = open()
        val bottom = page.requireView().findViewById<RecyclerView>(R.id.rv_bottom)!!
        val end = System.currentTimeMillis() + 10_000
        while (bottom.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(1, bottom.adapter!!.itemCount)
        // A member who is not logged in reloads the page: the entries already loaded stay listed.
        page.reloadData()
        assertEquals(1, bottom.adapter!!.itemCount)
    }
}
