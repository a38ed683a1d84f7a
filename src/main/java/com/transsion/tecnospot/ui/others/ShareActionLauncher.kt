package com.transsion.tecnospot.ui.others

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.k
import androidx.compose.foundation.p0_2
import androidx.compose.runtime.t0
import com.quanonia.composewebview.n_2
import com.transsion.tecnospot.model.product_mall.ProductMallProvider
import com.transsion.tecnospot.model.social_share.SocialShareUtil

class ShareActionLauncher: Function0<Unit> {
    val context: Context
    val url: String
    val message: String
    val kind: Int

    /**
     * Parameters take message before url, the reverse of the field order, so check positional
     * calls.
     */
    constructor(context: Context, message: String, url: String, kind: Int) {
        this.context = context
        this.message = message
        this.url = url
        this.kind = kind
    }

    override fun invoke() {
        // Every kind casts context to Activity, so a non-Activity context throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val activity = context as Activity
                // The text is message and url joined by one space.
                val text = "$message $url"
                SocialShareUtil.shareContent(
                    activity,
                    ProductMallProvider(10),
                    ProductMallProvider(9),
                    ProductMallProvider(11),
                    p0_2(text, 2),
                    false
                )
            }
            // Kind 1 passes message and url separately and is the only kind passing true as the
            // last argument.
            1 -> {
                val activity = context as Activity
                SocialShareUtil.shareContent(
                    activity,
                    ProductMallProvider(8),
                    k(18, message, url),
                    ProductMallProvider(9),
                    n_2(8),
                    true
                )
            }
            else -> {
                val activity = context as Activity
                val text = "$message $url"
                SocialShareUtil.shareContent(
                    activity,
                    ProductMallProvider(12),
                    ProductMallProvider(9),
                    ProductMallProvider(13),
                    t0(5, message, text),
                    false
                )
            }
        }
    }
}
