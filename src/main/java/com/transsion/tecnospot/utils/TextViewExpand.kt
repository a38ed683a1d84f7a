/*
 * Renders an HTML string into a TextView. Jsoup parses the string on the IO dispatcher inside
 * GlobalScope, then the result is applied on the main thread. onRender always runs before the text
 * is set, and it also runs when parsing failed, in which case the view's text is left unchanged.
 */
package com.transsion.tecnospot.utils

import android.os.Build
import android.text.Html
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

fun TextView.html(html: String, onRender: (() -> Unit)? = null) {
    GlobalScope.launch(Dispatchers.IO) {
        val text = try {
            val doc: Document = Jsoup.parse(html)
            // This is the body's inner HTML, without the body tag itself.
            var body: String? = doc.body().html()
            // An element found by getElementById("app") replaces the body() result.
            if (doc.getElementById("app") != null) {
                val chosenElements: Element? = doc.getElementById("app")
                body = chosenElements?.html()
            }
            body
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Null here only comes from the catch branch, because the "app" branch runs only when that
        // element exists.
        if(text == null) {
            withContext(Dispatchers.Main) { //自动从后台返回主线程
                onRender?.invoke()
            }
        } else {
            withContext(Dispatchers.Main) { //自动从后台返回主线程
                onRender?.invoke()
                // API 24 and above use the overload that takes flags, and older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this@html.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, null, null)
                } else {
                    this@html.text = Html.fromHtml(text)
                }
            }
        }

    }
}
