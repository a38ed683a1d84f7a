/*
 * Shows a rich-text notice, agreement or privacy document, picked by three boolean intent extras.
 * onCreate sets up the status bar and scroll insets. It then starts a main-thread coroutine that
 * asks the remote API for content in the current normalized language. If that yields null, it
 * loads local HTML on the IO dispatcher. Any text that results goes to showText, which styles the
 * TextView and renders it as HTML.
 */
package com.transsion.tecnospot.activity.webview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.transsion.tecnospot.R
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.getNormalizedLanguage
import com.transsion.tecnospot.utils.html
import util.StatusBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RichTextActivity : AppCompatActivity() {

    private fun showText(text: String) {
        val tv = findViewById<TextView>(R.id.protocol_text)!!
        tv.setLinkTextColor(Color.BLUE)
        tv.setTextColor(0xFF333333.toInt())
        tv.setTextSize(14f)
        // The callback hides the progress indicator only when HTML rendering reports back, so the
        // spinner stays up until then.
        tv.html(text) {
            findViewById<View>(R.id.pr_progress)!!.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = window.decorView.rootView
        StatusBarHelper.setupStatusBar(this, rootView)
        setContentView(R.layout.activity_richtext)

        val scrollView = findViewById<View>(R.id.scrollView)!!
        StatusBarHelper.applyInsetsPadding(scrollView, false, true, false, true)

        val isNotice = intent.getBooleanExtra("isNotice", false)
        val isAgreement = intent.getBooleanExtra("isAgreement", false)
        val isPrivacy = intent.getBooleanExtra("isPrivacy", false)

        lifecycleScope.launch(Dispatchers.Main) {
            val lang = MyApp.getInstance().getCurrentLocale().getNormalizedLanguage()
            // Any exception from the fetch becomes null, so a failed request takes the same
            // fallback as an empty one.
            val remote = runCatching {
                RemoteApi.getInstance().fetchH5Content(lang, isNotice, isAgreement, isPrivacy)
            }.getOrNull()
            // Falls back to the locally provided content when the remote request fails or returns nothing
            val content = remote ?: withContext(Dispatchers.IO) {
                SpecialUtil.loadGdprHtml(this@RichTextActivity, lang, isNotice, isAgreement, isPrivacy)
            }
            // If both sources give null, nothing is rendered and the progress indicator stays
            // visible.
            if (content != null) {
                showText(content)
            }
        }
    }
}
