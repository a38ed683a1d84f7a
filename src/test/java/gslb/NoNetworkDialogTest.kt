package gslb

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.transsion.tecnospot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The account screens' answer to a request made offline (the logoff and third-party screens, jobs
 * 122 and 124): one "no network" dialog, however often it is asked for, whose button opens the
 * network settings.
 */
@RunWith(RobolectricTestRunner::class)
class NoNetworkDialogTest {

    @Test
    fun showsOneDialogThatOpensTheNetworkSettings() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        GslbHelper.handler.showNoNetworkDialog(activity)
        GslbHelper.handler.showNoNetworkDialog(activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.xn_set_net_note),
            dialog.findViewById<TextView>(R.id.os_dialog_message)!!.text.toString())

        dialog.findViewById<TextView>(R.id.os_dialog_positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
