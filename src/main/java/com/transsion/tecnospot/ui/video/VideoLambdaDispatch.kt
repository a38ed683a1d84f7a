/*
 * Chooses one of three conversions by mode. Mode 0 checks that its argument is a coil3 h, then
 * returns painter.b applied to v_2.e. Mode 1 returns the string quoted with Pattern.quote, so it
 * matches literally as a regex. Any other mode calls x0 on the player and returns its H1.
 */
package com.transsion.tecnospot.ui.video

import java.util.regex.Pattern

class VideoLambdaDispatch(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (mode) {
            0 -> {
                p as coil3.compose.h
                androidx.compose.ui.graphics.painter.b(androidx.compose.ui.graphics.v_2.e)
            }
            1 -> {
                val rawKey = p as String
                Pattern.quote(rawKey)
            }
            else -> {
                val player = p as androidx.media3.exoplayer.q_2
                val playerImpl = player as androidx.media3.exoplayer.e0
                playerImpl.x0()
                playerImpl.H1
            }
        }
    }
}
