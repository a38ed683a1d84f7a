package com.transsion.permission

import android.Manifest
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The permission screen (job 193), started as the home screen starts it for the camera and
 * storage: granted permissions come back as GRANTED with the caller's action, a denial shows the
 * help dialog, whose quit button gives DENIED.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.permission"])
class PermissionsActivityTest {
    private val asked = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun open(): PermissionsActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionsActivity.startActivityForResult(caller, 0, "qr_scan", *asked)
        return Robolectric.buildActivity(PermissionsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    @Test
    fun grantedPermissionsReturnGrantedWithTheCallersAction() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*asked)
        val screen = open()
        assertTrue(screen.isFinishing)
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(screen).resultCode)
        assertEquals("qr_scan", shadowOf(screen).resultIntent.action)
    }

    @Test
    fun aDenialShowsTheHelpDialogWhoseQuitReturnsDenied() {
        val screen = open()
        assertEquals(asked.toList(), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        screen.onRequestPermissionsResult(0, asked, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The dialog hands the click on through the main looper.
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(screen).resultCode)
    }
}
