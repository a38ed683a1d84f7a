package com.transsion.tecnospot.mvvm.ui.photographyPublish

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The photography publish page (job 68), started by its intent: it loads the contest's banner
 * from the forum API as it opens, and its back button closes it. The API's address is read once
 * per sandbox, so this class runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["module.core.forum.config", "com.transsion.lib_net.remote", "com.transsion.tecnospot.mvvm.ui.photographyPublish"])
class PhotographyPublishActivityTest {
    companion object {
        private const val BANNER = "/forumPlate/getBanner"
        private val server = ForumApiServer(
            mapOf(BANNER to """{"code":0,"data":[{"id":"1","img":"","url":"","title":"Night city contest"}]}""")
        )

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Before
    fun start() {
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @Test
    fun thePageLoadsTheContestBannerAndItsBackButtonClosesIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val page = Robolectric.buildActivity(PhotographyPublishActivity::class.java,
            Intent(context, PhotographyPublishActivity::class.java)).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (page.viewModel.bannerBean.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(1, page.viewModel.bannerBean.value?.size)
        assertEquals("3", JSONObject(server.bodyOf(BANNER)!!).getString("bannerGroup"))

        page.findViewById<View>(R.id.ivBack)!!.performClick()
        assertTrue(page.isFinishing)
    }
}
