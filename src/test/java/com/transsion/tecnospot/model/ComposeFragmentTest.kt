/*
 * Hosts a ComposeFragment whose content launches the auto-dismissing loading dialog through its
 * navigator. The test then builds the ComposeActivity that this push started. Once that activity
 * runs, the task's value must come back to the LaunchedEffect and the activity must be finishing.
 * The main looper is idled after the attach and again after the build, so that first the push and
 * then the pop can run.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The View home's Compose tabs (ComposeFragment): a page that they push opens in a ComposeActivity,
 * and its pop ends that activity and reaches the caller, as the sign-in's loading page awaits it.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeFragmentTest {
    @Before
    fun fresh() = leaveComposeSnapshotManagerUnstarted()

    @Test
    fun theLoadingPagePushedFromTheTabClosesAndTheCallerGoesOnWhenItsTaskEnds() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: String? = null
        // LaunchedEffect(Unit) runs once, on first composition; result is set only when the
        // loading page returns.
        val tab = ComposeFragment(null, null) {
            val nav = LocalNavigatorController.current
            LaunchedEffect(Unit) { result = DialogUtil.showLoadingDialogAutoDismissNoCatching(nav) { "signed in" } }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        ShadowLooper.idleMainLooper()

        // The push shows up as a recorded start of ComposeActivity on the host.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, started.component!!.className)
        val loading = Robolectric.buildActivity(ComposeActivity::class.java, started).setup().get()
        ShadowLooper.idleMainLooper()
        // isFinishing shows that the loading page's pop ended its activity.
        assertTrue(loading.isFinishing)
        assertEquals("signed in", result)
    }
}
