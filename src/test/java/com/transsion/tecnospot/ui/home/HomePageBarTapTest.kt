package com.transsion.tecnospot.ui.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.transsion.tecnospot.AppSession
import com.transsion.tecnospot.all
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.roots
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Job 9: a finger's tap on a label of the Compose home's bar turns its pager. Its own sandbox: after
 * another link's start in the same sandbox (AppStartTest's) the app opens a link on its start page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = ["com.transsion.tecnospot.ui.home"])
class HomePageBarTapTest {

    private lateinit var server: ForumApiServer

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        server = ForumApiServer(
            mapOf(
                "/forumPlate/getAppConfigVersion" to """{"code":0,"data":[{"configType":"AppConfig","version":2}]}""",
                "/forumPlate/getAppConfig" to """{"code":0,"data":[
                    {"id":1,"moduleName":"Home","moduleLocalName":"Home","moduleLocation":1},
                    {"id":5,"moduleName":"Mine","moduleLocalName":"Mine","moduleLocation":1},
                    {"id":11,"moduleName":"For you","moduleLocalName":"For You","moduleLocation":2}]}""",
            )
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aFingersTapOnABottomBarLabelTurnsTheComposeHomeToThatTabsPage() {
        val app = AppSession.launch()
        app.openLink("tecno://spot")
        assertTrue(app.screenText(), app.click("Agree"))
        app.run(Duration.ofSeconds(3))
        val root = roots(app.top.window.decorView).first()
        fun nodes() = all(root.semanticsOwner.unmergedRootSemanticsNode)
        fun shown(text: String) = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }.boundsInRoot
        fun pager() = nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) }
        assertEquals(0f, pager().value(), 0f)

        // A finger's down and up on the label, the main looper running after each as a device delivers them:
        // the tap detector takes each event on the main looper, so an up sent with its down is lost.
        val at = shown("Mine").center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
            ShadowLooper.idleMainLooper()
        }
        app.run(Duration.ofSeconds(1))
        // Mine, the second and last tab, fills the pager; the home page's search has left the screen.
        assertEquals(pager().maxValue(), pager().value(), 0f)
        assertTrue(shown("Search").isEmpty)
    }
}
