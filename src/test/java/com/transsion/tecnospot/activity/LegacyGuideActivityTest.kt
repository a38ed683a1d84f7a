/*
 * Exercises the last page of the guide screen in Robolectric. With the storage and camera
 * permissions already granted, its button opens the home, records that the guide was seen and
 * finishes. With them missing, it requests them; after a denial it disables the button for a while
 * and then shows a dialog that leads to the app's settings page.
 */
package com.transsion.tecnospot.activity

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.transsion.tecnospot.R
import com.transsion.tecnospot.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** Job 13: the legacy guide (activity.GuideActivity), which nothing in the app opens. */
@RunWith(RobolectricTestRunner::class)
class LegacyGuideActivityTest {

    /**
     * The three permissions the guide asks for, in the order its request must use.
     */
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )

    /**
     * Builds the guide, checks that the button is hidden at first, and moves the pager to index 3,
     * where the button shows.
     */
    private fun guideOnLastPage(): Pair<GuideActivity, TextView> {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val button = guide.findViewById<TextView>(R.id.tv_guide_btn)!!
        assertEquals(View.GONE, button.visibility)
        guide.findViewById<ViewPager>(R.id.vp_guide)!!.currentItem = 3
        assertEquals(View.VISIBLE, button.visibility)
        return guide to button
    }

    @Test
    fun theLastPageButtonWithThePermissionsHeldOpensTheHome() {
        // Granting the permissions on the application shadow makes the guide's check pass, so it
        // makes no request.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*permissions)
        val (guide, button) = guideOnLastPage()

        button.performClick()
        // Idling runs any posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
        // The "has_guide" flag set true is what records that the guide was shown.
        assertTrue(PreferenceUtils.getInstance(guide).getBoolean("has_guide"))
    }

    @Test
    fun deniedPermissionsKeepTheGuideAndOfferTheAppSettings() {
        val (guide, button) = guideOnLastPage()
        button.performClick()
        val request = shadowOf(guide).lastRequestedPermission
        assertEquals(permissions.toList(), request.requestedPermissions.toList())
        // Robolectric records a permission request as a started activity with this action as well.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(guide).nextStartedActivity.action)

        // Answers denied for all three permissions.
        guide.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(permissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        // Right after the denial the button stops taking clicks and the guide stays open.
        assertFalse(button.isClickable)
        assertFalse(guide.isFinishing)

        // After 2000 ms the dialog is up, and 500 ms later the button takes clicks again, so both
        // happen on delays after the denial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(guide.getString(R.string.add_permission_request), shadowOf(dialog).title)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(button.isClickable)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's positive button opens the system's details page for the app.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(guide).nextStartedActivity.action)
    }
}
