/*
 * Checks three link forms. A spot.pages link passed to handleFunc starts a named activity with
 * extras from a JSON list. An appnav link passed to SpecialUtil.handleLink opens a composable in
 * ComposeActivity. A message notice link opens a page whose text is read from Compose semantics.
 * GreetingPage records its arguments in the companion's opened, which clear resets before every
 * test so a stale value cannot make a test pass. Any ComposeActivity a test builds is kept in host
 * so that finish can tear it down.
 */
package com.transsion.tecnospot.model

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.transsion.tecnospot.R
import com.transsion.tecnospot.all
import com.transsion.tecnospot.roots
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/** A page that a link names by id; it keeps the arguments it was composed with. */
@Composable
fun GreetingPage(name: String, times: Int = 3) {
    // Written during composition, so a non-null value shows the page was composed and which
    // arguments it received.
    AppLinkTest.opened = listOf(name, times)
    Text("Hello $name")
}

@RunWith(RobolectricTestRunner::class)
class AppLinkTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set only by the tests that build a ComposeActivity; when it is null, finish skips the
     * teardown.
     */
    private var host: ActivityController<ComposeActivity>? = null

    @Before
    fun clear() {
        opened = null
    }

    // Compose's UI dispatcher outlives a test: leave no frame or task of this one pending.
    @After
    fun finish() {
        // Takes the activity through pause, stop and destroy, then runs one second of main-looper
        // time.
        host?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        leaveComposeSnapshotManagerUnstarted()
    }

    @Test
    fun spotPagesLinkStartsTheNamedActivityWithItsArguments() = runBlocking {
        // The extras come as a URL-encoded JSON array of key and value pairs; 77 is read back as
        // an Int extra and push as a String extra.
        val args = URLEncoder.encode("""[{"key":"tid","value":77},{"key":"from","value":"push"}]""", "UTF-8")
        // isComposePage=false selects starting an ordinary activity named by its class in id.
        handleFunc("tecno://spot.pages/?isComposePage=false&id=com.transsion.tecnospot.activity.LoginCompletedActivity&args=$args", app, null)

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.transsion.tecnospot.activity.LoginCompletedActivity", started.component!!.className)
        assertEquals(77, started.getIntExtra("tid", 0))
        assertEquals("push", started.getStringExtra("from"))
    }

    @Test
    fun pageLinkOpensTheComposePageInItsOwnActivityWithDefaultsForTheRest() {
        // The encoded args list holds only ada, so times must take its default of 3. The id names
        // the top-level function through its file class AppLinkTestKt.
        SpecialUtil.handleLink(app, "appnav://pages.example/?id=com.transsion.tecnospot.model.AppLinkTestKt.GreetingPage&args=%5B%22ada%22%5D")
        shadowOf(Looper.getMainLooper()).idle()

        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, started.component!!.className)
        // Nothing composes until the activity is built, so opened is still null here.
        assertNull(opened)
        host = Robolectric.buildActivity(ComposeActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ada", 3), opened)
    }

    @Test
    fun messageNoticeLinkOpensTheMessagesPage() = runBlocking {
        // A stub with no routes gives the messages page an address to send its requests to.
        val server = ForumApiServer(emptyMap())
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        try {
            handleFunc("tecno://spot.message/messagenotice?type=1", app, null)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(ComposeActivity::class.java.name, started.component!!.className)
            host = Robolectric.buildActivity(ComposeActivity::class.java, started).setup()
            shadowOf(Looper.getMainLooper()).idle()
            // Walks the unmerged semantics of every Compose root in the window, each measured and
            // laid out first, and gathers their text.
            val texts = roots(host!!.get().window.decorView)
                .flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            assertTrue(texts.toString(), app.getString(R.string.moments_message) in texts)
        } finally {
            server.stop()
        }
    }

    companion object {
        /**
         * Set only by GreetingPage and cleared before each test.
         */
        var opened: List<Any?>? = null
    }
}
