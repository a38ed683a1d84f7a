/*
 * Runs DeepLinkTracker on a fresh Bundle for a link and checks the analytics fields it writes:
 * dplink, page_type, utm_source, a positive event_ts and a gaid key.
 */
package com.transsion.tecnospot

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 26: a deep link's analytics bundle carries the link, its page type and its utm_source. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTrackerTest {

    /**
     * The tracker writes into the bundle it is invoked on, and also returns that bundle for the
     * assertions.
     */
    private fun track(link: String) = Bundle().also { DeepLinkTracker(link, 0).invoke(it) }

    @Test
    fun v2h5LinkReportsItsTargetAsH5PageWithCommonArgsAndUtmSource() {
        val bundle = track("tecno://spot.v2h5/?target=https%3A%2F%2Fexample.org%2Fp&utm_source=push")
        // For a v2h5 link, dplink is the decoded target parameter, not the link itself.
        assertEquals("https://example.org/p", bundle.getString("dplink"))
        assertEquals("h5", bundle.getString("page_type"))
        assertEquals("push", bundle.getString("utm_source"))
        assertTrue(bundle.getLong("event_ts") > 0)
        assertTrue(bundle.containsKey("gaid"))
    }

    @Test
    fun appLinksAreHomeOrAppAndWebLinksH5() {
        val home = track("tecno://spot.main?tab=1")
        assertEquals("app_home", home.getString("page_type"))
        // With no utm_source in the link, the key is absent rather than empty.
        assertFalse(home.containsKey("utm_source"))
        assertEquals("app", track("tecno://spot.topic?tid=7").getString("page_type"))
        val web = track("https://example.org/a?utm_source=mail")
        assertEquals("h5", web.getString("page_type"))
        // A web link is reported whole, its query included.
        assertEquals("https://example.org/a?utm_source=mail", web.getString("dplink"))
    }
}
