/*
 * One callback object with two behaviours chosen by kind. Kind 0 handles text layout results by
 * marking overflow and then stepping the font size down. Any other kind writes post details into a
 * Bundle. The first and second fields are cast per kind, so the constructor arguments must match
 * the kind.
 */
package com.transsion.tecnospot.ui.others

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.SpecialUtil

class PostBundleTracker(
    private val kind: Int,
    // Kind 0: packed minimum TextUnit; otherwise: the post id
    private val longValue: Long,
    private val first: Any?,
    private val second: Any?,
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val overflowed = first as MutableState<Boolean>
                val fontSize = second as MutableState<TextUnit>
                val layoutResult = arg as TextLayoutResult
                // The first overflow only sets the flag, and later overflows shrink the font by 1
                // sp while it is above the minimum. With size 14 and minimum 12, layouts go flag,
                // 13, 12, then stop.
                if (layoutResult.hasVisualOverflow) {
                    if (!overflowed.value) {
                        overflowed.value = true
                    } else if (fontSize.value.value > Float.fromBits(longValue.toInt())) {
                        fontSize.value = (fontSize.value.value - 1).sp
                    }
                }
            }

            else -> {
                val post = first as Post?
                val actionTypeForPoints = second as String?
                val bundle = arg as Bundle
                // The post id is always written as a string, while post_type and the JSON-encoded
                // post are added only when a post is given.
                bundle.putString("post_id", longValue.toString())
                if (post != null) {
                    bundle.putInt("post_type", post.threadType)
                    bundle.putString("post_info", SpecialUtil.json.encodeToString(Post.serializer(), post))
                }
                // Written even when null, so action_type is always present in the bundle.
                bundle.putString("action_type", actionTypeForPoints)
            }
        }
    }
}
