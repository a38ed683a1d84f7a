/*
 * Checks that NetworkChangedReceiver copies the active network's type into the SpecialModel
 * singleton's networkType: Wifi for a Wi-Fi connection, Mobile for a mobile one. Broadcasts other
 * than connectivity changes must change nothing. Each step sets the shadow ConnectivityManager's
 * active network first, then delivers the broadcast, so the model has to follow whatever network
 * is active at delivery.
 */
package com.transsion.tecnospot.receive

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.model.SpecialModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkChangedReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Makes a connected, available network of the given ConnectivityManager type the active one in
     * Robolectric's shadow. The subtype 0 only fills the field that ShadowNetworkInfo.newInstance
     * asks for.
     */
    private fun connect(type: Int) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    @Test
    fun connectivityChangesMirrorWifiOrMobileAndOtherActionsAreIgnored() {
        val model = SpecialModel.getInstance()
        val receiver = NetworkChangedReceiver()

        // Starting from Mobile with Wi-Fi active means an unchanged Mobile after SCREEN_ON proves
        // that action was ignored, not that it matched the network by chance.
        model.networkType = SpecialModel.NetworkType.Mobile
        connect(ConnectivityManager.TYPE_WIFI)
        receiver.onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        assertEquals(SpecialModel.NetworkType.Mobile, model.networkType)

        app.registerReceiver(receiver, android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Delivered through the registered filter, it runs only once the main looper idles.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(SpecialModel.NetworkType.Wifi, model.networkType)

        // Switching to mobile must move the model back, so the Wifi seen before did not come from
        // the earlier state.
        connect(ConnectivityManager.TYPE_MOBILE)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(SpecialModel.NetworkType.Mobile, model.networkType)
    }
}
