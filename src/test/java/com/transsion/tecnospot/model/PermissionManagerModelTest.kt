/*
 * Drives PermissionManagerModel's permission request on Robolectric. A camera request must start
 * the system's permission activity. A granted result is then fed back, and the callback must get
 * no error and true.
 */
package com.transsion.tecnospot.model

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A run-time permission request: it reaches the system's dialog, and the user's Allow comes back as granted. */
@RunWith(RobolectricTestRunner::class)
class PermissionManagerModelTest {

    @Test
    fun aRequestReachesTheSystemAndItsAnswerComesBack() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // What the app's start does for the permission requests.
        PermissionManagerModel.sp = app.getSharedPreferences("permission_request_history", Context.MODE_PRIVATE)
        // The init coroutine is queued on the main thread; the looper idles below let it and the
        // request run.
        GlobalScope.launch(Dispatchers.Main) { PermissionManagerModel.init(this) }
        // setup() takes the activity through create, start and resume, so it can start activities
        // and receive results.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var answer: Pair<Throwable?, Boolean>? = null

        PermissionManagerModel.requestPermissionsThen(activity, arrayOf(Manifest.permission.CAMERA), null) { e, granted -> answer = e to granted }
        // Runs the work queued on the main looper so the request has started the system's
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(app).nextStartedActivity
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request?.action)
        // The user taps Allow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Built like the system's reply: the requested names and a matching result for each, in
        // the same order.
        val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Delivers the reply to the activity as the result of the recorded request intent.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()

        // A null error and true for granted.
        assertEquals(null to true, answer)
    }
}
