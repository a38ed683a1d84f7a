package com.transsion.tecnospot.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.utils.UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityPushTest {

    private val server = ForumApiServer(emptyMap())

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aPushThatNamesAnArticleOrAWebPageOpensItOnceTheHomeIsUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        UserUtils.setGdprAgreed(context, true)
        val opened = listOf("2", "1").map { jumpType ->
            val push = Intent(context, MainActivity::class.java).putExtra("jumpType", jumpType).putExtra("url", "42")
            val home = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(home).nextStartedActivity
        }

        assertEquals(ArticleDetailActivity::class.java.name, opened[0].component!!.className)
        assertEquals("42", opened[0].getStringExtra("id"))
        assertEquals(WebViewActivity::class.java.name, opened[1].component!!.className)
        assertEquals("42", opened[1].getStringExtra("web_view_url"))
    }
}
