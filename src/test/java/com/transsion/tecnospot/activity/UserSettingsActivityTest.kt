/*
 * Robolectric tests of UserSettingsActivity's menu list. The cache row shows the cache size and
 * clears it, and the update check shows a no-network toast when the phone has no store account.
 * cacheRowValue reads the row at position 1, which the tests treat as the cache row.
 */
package com.transsion.tecnospot.activity

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.transsion.tecnospot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Job 98: the legacy settings, opened from the legacy home's settings button. */
@RunWith(RobolectricTestRunner::class)
class UserSettingsActivityTest {

    /**
     * Passing a null convertView makes the adapter build a new row, so the value reflects the
     * adapter's current data and not a recycled view.
     */
    private fun cacheRowValue(list: ListView) =
        list.adapter.getView(1, null, list).findViewById<TextView>(R.id.title_value)!!.text.toString()

    @Test
    fun theCacheRowClearsTheCache() {
        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()
        // 4096 bytes is 4096 / 1024 = 4.00 KB, which is the "4.00KB" expected on the next lines.
        val cached = File(settings.cacheDir, "page.html").apply { writeBytes(ByteArray(4096)) }
        val list = settings.findViewById<ListView>(R.id.sys_menu)!!
        assertEquals("4.00KB", cacheRowValue(list))

        // Clicks position 1 with id 1, the cache row.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        val end = System.currentTimeMillis() + 5000
        // Deletion may still be running after the click returns, so the test waits up to 5 s for
        // the file to go. It then sleeps 100 ms and runs the main looper for 1 s so the toast and
        // the dialog dismissal posted after deletion happen.
        while (cached.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

        assertFalse(cached.exists())
        assertEquals(settings.getString(R.string.cleanup_success), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // An empty cache reads "0 K", formatted differently from the non-empty "4.00KB".
        assertEquals("0 K", cacheRowValue(list))
    }

    @Test
    fun theUpdateCheckWithNoStoreAccountOnThePhoneSaysTheStoreCantBeReached() {
        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()

        // Called directly instead of through its menu row.
        settings.checkNewVision()
        shadowOf(Looper.getMainLooper()).idle()

        // The progress dialog must be closed again once the check gives up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(settings.getString(R.string.no_network_tip), ShadowToast.getTextOfLatestToast())
    }
}
