/*
 * Wraps a captured value and an integer kind into a one-argument callback, where kind picks which
 * unrelated action runs when it is invoked. Both data and the invocation argument are cast to the
 * type that branch expects. A mismatched kind and data therefore fails with a ClassCastException
 * when invoked, not when constructed. Kinds 0 to 5 have their own branches, and any other kind
 * treats data as a Screen and goes back.
 */
package com.transsion.tecnospot.model

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.gestures.h
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.ui.indep.ClickArgsBuilder
import com.transsion.tecnospot.ui.post.CommentInputViewModel
import com.transsion.tecnospot.ui.widget.Screen

class ActionHandler(val data: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> (data as h).invoke(it as Bundle)
            1 -> gotoPage("mine", "mine_elemnt_click", data as ClickArgsBuilder?)
            // This branch needs data to be a non-null String; the argument must be the builder the
            // path is applied to.
            2 -> (data as String?).let { path ->
                val builder = it as io.ktor.client.request.forms.b
                io.ktor.client.request.forms.b.b(builder, path!!)
            }
            3 -> (data as PairListBuilder).let { init ->
                val receiver = it as wp.v_2
                val list = ArrayList<Any?>()
                // init fills a fresh empty list. Each entry must then be a Pair, and its two parts
                // are passed to receiver.i as strings in list order.
                init.invoke(list)
                for (entry in list) {
                    val pair = entry as Pair<*, *>
                    receiver.i(pair.first as String?, pair.second as String?)
                }
            }
            4 -> (data as FragmentActivity).let { context ->
                // Opens the app's notification settings, or the app details screen before API 26.
                if (it as Boolean? == true) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        Intent().apply {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                            putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
                        }.let(context::startActivity)
                    } else Intent().apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        data = Uri.fromParts("package", context.packageName, null)
                    }.let(context::startActivity)
                }
            }
            // The Boolean argument is forwarded as is, so it may be null here.
            5 -> CommentInputViewModel.open(data as Post, null, null, it as Boolean?)
            else -> (data as Screen).goBack(null)
        }
    }
}
