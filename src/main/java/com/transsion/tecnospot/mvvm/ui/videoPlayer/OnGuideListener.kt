package com.transsion.tecnospot.mvvm.ui.videoPlayer

/** Told when the swipe guide's animation has ended. */
interface OnGuideListener {
    fun listener()
}
