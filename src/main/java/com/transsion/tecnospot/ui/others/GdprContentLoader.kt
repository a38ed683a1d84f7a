/*
 * Loads the GDPR text into a LoadableValue. It marks the value as loading, then tries the remote
 * H5 content for the app locale's normalized language. If that is unavailable, it falls back to
 * SpecialUtil's HTML on the IO dispatcher, and it also strips the HTML to plain text on that
 * dispatcher. A thrown error goes to setError, and a null result at any step yields an empty
 * string.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import android.text.Html
import android.text.TextUtils
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.getNormalizedLanguage
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

suspend fun loadGdprContent(
    contentState: LoadableValue<String>,
    context: Context
) {
    contentState.setLoading()
    try {
        val lc = MyApp.instance!!
        val lang = lc.getCurrentLocale().getNormalizedLanguage()

        // runCatching turns any remote failure into null, which sends control to the fallback
        // instead of to the catch below.
        val remoteContent: String? = runCatching {
            RemoteApi.getInstance().fetchH5Content(lang, true, false, false)
        }.getOrNull()

        // Fall back to the bundled content when the remote one is unavailable
        val html = remoteContent ?: withContext(Dispatchers.IO) {
            SpecialUtil.loadGdprHtml(context, lang, true, false, false)
        }

        val displayText = html?.let {
            withContext(Dispatchers.IO) {
                parseGdprHtml(it)
            }
        }

        contentState.setValue(displayText ?: "")
    } catch (error: Throwable) {
        contentState.setError(error)
    }
}

private fun parseGdprHtml(html: String): String? {
    return runCatching {
        val doc = Jsoup.parse(html)
        var text = doc.head().text()
        if (doc.body() != null) {
            text = doc.body()?.text() ?: text
        }
        val spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, null, null)!!
        // Drop trailing line breaks and spaces
        val lastVisible = spanned.withIndex().lastOrNull {
            it.value != '\n' && it.value != '\r' && it.value != ' '
        }
        // For "abc\n " the last visible char is at index 2, so end is 3; text that is all
        // whitespace keeps its full length.
        val end = if (lastVisible != null) lastVisible.index + 1 else spanned.length
        val chars = CharArray(end)
        TextUtils.getChars(spanned, 0, end, chars, 0)
        String(chars)
    }.getOrNull()
}
