package com.transsion.tecnospot.ui.widget

import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import org.junit.Before
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NavigatorControllerTest {

    @Before
    fun freshCompose() = leaveComposeSnapshotManagerUnstarted()

    private val events = ArrayList<String>()
    private var nav: NavigatorController? = null
    private var rootScreen: Screen? = null
    private var host: ActivityController<ComponentActivity>? = null

    // Compose's UI dispatcher outlives a test: leave no frame or task of this one pending.
    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        settle()
    }

    /** Hosts a Navigator the way NavHostContent does (showTopBar = true) and returns its controller. */
    private fun start(): NavigatorController {
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = host!!.get()
        activity.setContent {
            Navigator(showTopBar = true, content = {
                nav = LocalNavigatorController.current
                rootScreen = LocalScreen.current
                ScreenLifecycleEffect(remember { { events += "root resume" } }, remember { { events += "root pause" } })
            })
        }
        settle()
        return nav!!
    }

    private fun settle() = ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

    private fun page(name: String): @Composable () -> Unit = {
        ScreenLifecycleEffect(remember { { events += "$name resume" } }, remember { { events += "$name pause" } })
    }

    @Test
    fun pushThenPopRunsLifecycleAndDeliversResult() {
        val nav = start()
        assertEquals(1, nav.screens.value.size)
        assertSame(nav.screens.value[0], rootScreen)
        assertFalse(nav.canPop())

        var popped: Any? = "none"
        nav.push(onPop = { popped = it }, content = page("detail"))
        settle()
        assertEquals(2, nav.screens.value.size)
        assertTrue(nav.canPop())
        // each screen's effects follow its own lifecycle, from the state it is in when they start:
        // the root is paused under the new top, which is resumed
        assertEquals(listOf("root resume", "root pause", "detail resume"), events)

        nav.pop("ok")
        settle()
        assertEquals(1, nav.screens.value.size)
        assertEquals("ok", popped)
        assertEquals("root resume", events.last())
        // the root screen is back in its rest pose
        assertEquals(0f, rootScreen!!.animationScope.translationY.floatValue, 0f)
    }

    @Test
    fun popOfAScreenBelowTheTopRemovesItAtOnce() {
        val nav = start()
        var middleResult: Any? = null
        nav.pushSync(content = page("a"), onPop = { middleResult = it })
        settle()
        nav.pushSync(content = page("b"))
        settle()
        val middle = nav.screens.value[1]
        middle.pop(7)
        assertEquals(2, nav.screens.value.size)
        assertEquals(7, middleResult)
        assertFalse(nav.screens.value.contains(middle))
        // a screen no longer in the stack pops nothing
        assertNull(nav.startPop(null, middle))
        assertEquals(2, nav.screens.value.size)
    }

    @Test
    fun poppingTheRootGoesToOnPopLast() {
        val nav = start()
        // the only screen is popped: onPopLast (the interceptor) says false, so it animates out
        nav.popSync(1)
        settle()
        assertEquals(0, nav.screens.value.size)
        // an empty stack cannot be popped again
        try {
            nav.startPop(null, null)
            throw AssertionError("expected IllegalArgumentException")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun navigatorRefusesAControllerAndARootTogether() {
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val both = assertThrows(IllegalArgumentException::class.java) {
            host!!.get().setContent {
                Navigator(controller = rememberNavigatorController(), content = {})
            }
            settle()
        }
        assertEquals("Failed requirement.", both.message)
    }
}
