/*
 * Starts a share of a message and link, with the channel chosen by kind. Each branch casts context
 * to Activity and calls SocialShareUtil.shareContent. It passes three string suppliers, an intent
 * builder and a flag. The suppliers are lambdas, so ProductMallProvider is only called if
 * shareContent asks for a value. Kind 0 and the default branch send "message url" as plain text
 * via ACTION_SEND. Kind 1 supplies a web share URL built from the message and link, leaves the
 * intent unchanged and passes true.
 */
package com.transsion.tecnospot.ui.others

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.transsion.tecnospot.model.product_mall.ProductMallProvider
import com.transsion.tecnospot.model.social_share.SocialShareUtil

class ShareActionLauncher: Function0<Unit> {
    val context: Context
    val url: String
    val message: String
    val kind: Int

    constructor(context: Context, message: String, url: String, kind: Int) {
        this.context = context
        this.message = message
        this.url = url
        this.kind = kind
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast throws if context is not an Activity, for example an application
                // context.
                val activity = context as Activity
                // For example, message "Hi" and url "u" give the text "Hi u".
                val text = "$message $url"
                SocialShareUtil.shareContent(
                    activity,
                    { ProductMallProvider(10)() as String? },
                    { ProductMallProvider(9)() as String? },
                    { ProductMallProvider(11)() as String? },
                    { it.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text) },
                    false
                )
            }
            1 -> {
                // Uri.encode escapes spaces, & and =, so "a b&c" becomes "a%20b%26c" and cannot
                // break the query string.
                val activity = context as Activity
                // No app: the message and link go to the X web share page.
                SocialShareUtil.shareContent(
                    activity,
                    { ProductMallProvider(8)() as String? },
                    { "https://twitter.com/intent/tweet?text=${Uri.encode(message)}&url=${Uri.encode(url)}" },
                    { ProductMallProvider(9)() as String? },
                    { it },
                    true
                )
            }
            else -> {
                val activity = context as Activity
                val text = "$message $url"
                SocialShareUtil.shareContent(
                    activity,
                    { ProductMallProvider(12)() as String? },
                    { ProductMallProvider(9)() as String? },
                    { ProductMallProvider(13)() as String? },
                    {
                        // Unlike kind 0, this adds FLAG_GRANT_READ_URI_PERMISSION and puts the
                        // message in EXTRA_TITLE. setFlags replaces any flags already on the
                        // intent.
                        it.setAction(Intent.ACTION_SEND).setType("text/plain").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .putExtra(Intent.EXTRA_TITLE, message).putExtra(Intent.EXTRA_TEXT, text)
                    },
                    false
                )
            }
        }
    }
}
