/*
 * Opens the router activity with an ACTION_VIEW intent for a given link. Each test then checks
 * that the router finished during setup, and what it started, if anything. A link with both id and
 * attr starts GameActivity with a QuickAppArgument under key.data; a link without id starts
 * nothing.
 */
package net.calnevio.store.runtime.view.activity

import android.content.Intent
import android.net.Uri
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import net.calnevio.store.runtime.bean2.QuickAppArgument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The game store's links (job 171): a link opens the page it names, then the router finishes. */
@RunWith(RobolectricTestRunner::class)
class ExternalRouteActivityTest {

    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    /**
     * Runs the router through setup(), so its handling of the link is done before any check.
     */
    private fun open(link: String) =
        Robolectric.buildActivity(ExternalRouteActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun aGameLinkRunsThatGame() {
        val router = open("instantgames://game?id=2&attr=2")
        assertTrue(router.isFinishing)
        val started = shadowOf(router).nextStartedActivity
        assertEquals(GameActivity::class.java.name, started.component!!.className)
        // The argument's cpkId is taken from id and its gameAttribute from attr, both 2 in this
        // link.
        val argument = started.getParcelableExtra<QuickAppArgument>("key.data")!!
        assertEquals(listOf(2, 2), listOf(argument.cpkId, argument.gameAttribute))
    }

    @Test
    fun aLinkThatNamesNoPageOpensNothing() {
        // Only attr is given, so no id names a game, yet the router must still finish.
        val router = open("instantgames://game?attr=2")
        assertTrue(router.isFinishing)
        assertNull(shadowOf(router).nextStartedActivity)
    }
}
