/*
 * Holds three composable lambdas chosen by kind, each called with a modifier, the Composer and
 * change flags. Kind 0 shows a URL in a web view. Kind 1 shows it in a single video player page,
 * passing enable through. Any other kind returns a modifier that draws with a color read from the
 * composition and a visibility lambda, and remembers the draw block across recompositions.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.ui.video.SingleVideoPlayerPageRaw
import com.transsion.tecnospot.ui.widget.TspotWebView

@OptIn(InternalComposeApi::class)
class ComposeContentLambda(val data: Any?, val enable: Boolean, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        // Unlike kind 1, this branch never checks the change flags, so it always calls the web
        // view.
        0 -> (data as String).let { url ->
            TspotWebView(url, enable, composer as Composer, 0, 0)
            Unit
        }
        1 -> (data as String).let { url ->
            composer as Composer
            val flags = changed as Int
            // shouldExecute decides from the masked change bits and the force bit; when it returns
            // false, skipToGroupEnd keeps the previous content instead of recomposing the player.
            if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                SingleVideoPlayerPageRaw(url, enable, composer, 0, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> (data as () -> Any?).let { visible ->
            val receiver = modifier as Modifier
            composer as Composer
            composer.startReplaceGroup(-196777734)
            val handleColor = (composer.consume(androidx.compose.foundation.text.selection.a1_2.a)
                    as androidx.compose.foundation.text.selection.z0_2).a
            // The draw block is rebuilt when the color, the visibility lambda or enable changes,
            // or on first composition when the slot still holds Composer.Empty.
            val invalid = composer.changed(handleColor) or composer.changed(visible) or composer.changed(enable)
            var drawBlock = composer.rememberedValue()
            if (invalid || drawBlock === Composer.Empty) {
                drawBlock = androidx.compose.foundation.text.selection.b(handleColor, enable, visible)
                composer.updateRememberedValue(drawBlock)
            }
            val result = androidx.compose.ui.draw.g_2.e(receiver, drawBlock as (Any?) -> Any?)
            composer.endReplaceGroup()
            result
        }
    }
}
