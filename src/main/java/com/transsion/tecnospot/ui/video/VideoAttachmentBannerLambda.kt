/*
 * Renders one banner page for a post attachment. It uses the page index to pick that attachment's
 * URL from the post, then passes AttachmentImageContent, built from the context and URL, to a
 * layout call as composable content.
 */
package com.transsion.tecnospot.ui.video

import android.content.Context
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.ui.widget.BannerScope

class VideoAttachmentBannerLambda(val post: Post, val context: Context) :
    (BannerScope, Int, Int, j_2, Int) -> Unit {

    override fun invoke(scope: BannerScope, index: Int, position: Int, composer: j_2, changed: Int) {
        var dirty = changed
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if ((composer as g0_2).d(index)) 32 else 16)
        }
        // Example: changed 0x400 with the index check returning false gives dirty 0x410, which
        // equals 1040, so shouldRender is false.
        val shouldRender = (dirty and 0x411) != 1040
        val composerImpl = composer as g0_2
        if (composerImpl.U(dirty and 1, shouldRender)) {
            val url = post.attachments[index].url
            androidx.compose.foundation.layout.d_2.a(
                null, null,
                e2.b.d(-1356665344, true, AttachmentImageContent(context, url), composer),
                composer, 3072, 7
            )
        } else {
            composerImpl.X()
        }
    }
}
