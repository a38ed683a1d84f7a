/*
 * Listens for connectivity broadcasts and stores the current connection kind in the shared
 * SpecialModel singleton, so other code can read networkType instead of asking the system itself.
 */
package com.transsion.tecnospot.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.transsion.tecnospot.model.NetworkUtil
import com.transsion.tecnospot.model.SpecialModel

class NetworkChangedReceiver : BroadcastReceiver() {
    val tag = "NetworkChangedReceiver"
    override fun onReceive(context: Context, intent: Intent) {
        // Returning early keeps broadcasts with any other action from overwriting the stored
        // network type.
        if (intent.getAction() != ConnectivityManager.CONNECTIVITY_ACTION) {
            return
        }

        // a network type of 1 means Wi-Fi, anything else is treated as mobile
        val type = NetworkUtil.getNetworkType(context)
        if (type == 1) {
            SpecialModel.getInstance().networkType = SpecialModel.NetworkType.Wifi
        } else {
            SpecialModel.getInstance().networkType = SpecialModel.NetworkType.Mobile
        }
    }
}
