/*
 * Implements TipsTricksRemoteInter on BaseRemoteData. It builds its Service lazily, once and under
 * a lock, but declares no requests of its own.
 */
package com.transsion.tecnospot.mvvm.ui.tips

import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import kotlin.LazyThreadSafetyMode

class TipsTricksRemoteImpl : BaseRemoteData(), TipsTricksRemoteInter {

    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { retrofitManager.create(Service::class.java) }

}
