package com.transsion.tecnospot.model

import android.os.Build
import android.text.Html
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.MyApp
import com.transsion.transsion_gdpr.GdprHelper
import gdpr.GdprCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import kotlin.coroutines.resume

suspend fun showGdprFlow(thisDialogShowId: Int, onResult: (Boolean?) -> Unit, context: FragmentActivity, onFinishLoading: (() -> Unit)?, activity: FragmentActivity) {
    try {
        val lang = MyApp.getLanguage(MyApp.getContext())

        // Falls back to locally loaded content when the remote fetch fails or returns nothing
        val content = try { RemoteApi.instance().fetchLanguage(lang, true) } catch (t: Throwable) { null } ?: withContext(
            Dispatchers.IO) {
            SpecialUtil.loadContent(context, lang, true)
        }

        // Parse failures leave message null, which shows as empty dialog content.
        val message = content?.let {
            withContext(Dispatchers.IO) {
                try {
                    val doc = Jsoup.parse(it);
                    var html: String? = doc.body().html()
                    // Prefers the inner HTML of the first <app> element over the whole body.
                    if (doc.selectFirst("app") != null) {
                        html = doc.selectFirst("app")?.html()
                    }

                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, null)
                    } else {
                        Html.fromHtml(html)
                    }).toString()
                } catch (t: Throwable) {
                    null
                }
            }
        }

        println("!!co await1")
        // Suspends until a dialog button resumes the continuation. A show id that is not the
        // confirmed one resumes null at once and shows nothing.
        val ok = suspendCancellableCoroutine<Boolean?> { cont ->
            println("!!show ok?: ${thisDialogShowId == GdprResult.confirmed()}")
            if (thisDialogShowId != GdprResult.confirmed()) {
                cont.resume(null)
            } else {
                onFinishLoading?.also { it() }

                val listener: GdprCallback = GdprDialogListener(context, cont)

                val info = GdprHelper.Builder()
                info.setTitle(String.format(context.getString(R.string.welcome_to_x), context.getString(R.string.app_name)))
                info.setContent(message ?: "")
                GdprHelper.setCallback(listener)
                GdprHelper.show(activity.fragmentManager, true, info)
            }
        }

        println("!!co await2: $ok")
        // Checked again after the wait, since the confirmed id may have changed meanwhile. A stale
        // show reports null.
        if (thisDialogShowId != GdprResult.confirmed()) {
            onResult(null)
        } else {
            GdprHelper.dismiss()
            onResult(ok)
        }
    } catch (t: Throwable) {
        println("!!co await2: canceled")
        onResult(null)
    }
}
