package com.transsion.tecnospot.mvvm.ui.advertising

import android.os.CountDownTimer

/** Counts the splash advert down in whole seconds from [time] milliseconds (5 s when null), then finishes. */
class AdvertisingTimer(time: Long?) {

    interface AdvertisingTimerListener {
        /** [second]: whole seconds left, counted down to 0. */
        fun onTick(second: Int)

        fun onFinish()
    }

    private var listener: AdvertisingTimerListener? = null

    private val timer = object : CountDownTimer(time ?: 5000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            listener?.onTick((millisUntilFinished / 1000L).toInt())
        }

        override fun onFinish() {
            listener?.onFinish()
        }
    }

    fun setListener(listener: AdvertisingTimerListener?) {
        this.listener = listener
    }

    fun start() {
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }
}
