/*
 * Robolectric tests that host a Navigator in a Compose activity, pass a URL to
 * SpecialUtil.openWebLink, and then inspect the navigator's screen stack and the view tree for
 * WebViews. openLink builds the activity and takes the NavigatorController from composition. It
 * drains the main looper before and after the call, so the navigator exists first and the pushed
 * screen has composed afterwards.
 */
package com.transsion.tecnospot.ui.widget

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.SpecialUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A web link the app opens with SpecialUtil.openWebLink: WebViewPage on the navigator. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Before
    fun freshCompose() = leaveComposeSnapshotManagerUnstarted()

    private var host: ActivityController<ComponentActivity>? = null
    /**
     * Set inside the composition's content lambda, so it stays null until the first settle lets
     * setContent compose.
     */
    private var nav: NavigatorController? = null

    @After
    fun finish() {
        // The null checks skip teardown when a test never built an activity; settle then runs
        // whatever work the destroy posted.
        host?.pause()?.stop()?.destroy()
        settle()
    }

    /**
     * Runs main-looper tasks due within the next second of Robolectric's clock, so posted
     * composition and navigation work completes.
     */
    private fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private fun openLink(url: String): NavigatorController {
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host!!.get().setContent {
            Navigator(showTopBar = true, content = { nav = LocalNavigatorController.current })
        }
        // Without this idle the content lambda has not run yet, and nav would still be null when
        // handed to openWebLink.
        settle()
        SpecialUtil.openWebLink(url, host!!.get(), nav)
        settle()
        return nav!!
    }

    /**
     * Depth-first walk from the window's decor view; a WebView is returned without searching
     * inside it, and views that are not groups add nothing.
     */
    private fun webViews(view: View = host!!.get().window.decorView): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun webLinkOpensTheAllowedPageOnTheNavigator() {
        val nav = openLink("https://api.forum.example/h5/page")
        // Two screens: the navigator's first screen plus the web page pushed on top of it.
        assertEquals(2, nav.screens.value.size)
        assertEquals("https://api.forum.example/h5/page", shadowOf(webViews().single()).lastLoadedUrl)
    }

    @Test
    fun webLinkOutsideTheWhiteListLoadsNothing() {
        val nav = openLink("https://elsewhere.example/h5/page")
        assertEquals(2, nav.screens.value.size)
        // The page is still pushed (size 2), but for a host outside the allowed list no WebView
        // ends up in the views.
        assertTrue(webViews().isEmpty())
    }
}
