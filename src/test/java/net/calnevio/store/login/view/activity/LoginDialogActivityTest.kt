/*
 * Drives the sign-in dialog under Robolectric in one test. The shadowed ConnectivityManager's
 * active network is cleared, then put back to the value saved before clearing. The sign-in button
 * is tapped in each state, and the toast, the progress view and any started activity are checked.
 * A tap on close comes last. The steps share one activity and one connectivity service, so their
 * order matters: the online tap relies on the network restored from the saved value.
 */
package net.calnevio.store.login.view.activity

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The store's sign-in dialog (job 173): the store's sign-in is off, so a Google tap starts no
 * sign-in (offline it says so; online without Google's services nothing starts) and close leaves.
 */
@RunWith(RobolectricTestRunner::class)
class LoginDialogActivityTest {

    /**
     * Called before any activity is built, so whatever it sets up is in place when setup() runs.
     */
    @Before
    fun start() = leaveComposeSnapshotManagerUnstarted()

    @Test
    fun googleStartsNoSignInAndCloseLeaves() {
        val activity = Robolectric.buildActivity(LoginDialogActivity::class.java).setup().get()
        val progress = activity.findViewById<View>(R.id.loading_progress)!!

        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        // Saved so that the second half can restore the same network; without it the second tap
        // would still see no network.
        val online = connectivity.activeNetworkInfo
        // Null active network info is the offline case: the tap should only show the no-network
        // toast and leave the progress view hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.login_google)!!.performClick()
        assertEquals(activity.getString(R.string.appcenter_no_network), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, progress.visibility)

        // Clears the recorded toast so that the null check below proves the online tap showed
        // none, rather than finding the offline toast again.
        ShadowToast.reset()
        shadowOf(connectivity).setActiveNetworkInfo(online)
        activity.findViewById<View>(R.id.login_google)!!.performClick()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, progress.visibility)
        // No started activity and no finishing: the online tap has nothing visible to show for
        // itself.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.login_close)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
