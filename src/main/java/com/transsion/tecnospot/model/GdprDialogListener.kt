package com.transsion.tecnospot.model

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.activity.webview.RichTextActivity
import gdpr.GdprCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Links open RichTextActivity without resuming, so the dialog keeps waiting. Only the positive
 * (true) and negative (false) buttons resume the coroutine.
 */
class GdprDialogListener(val context: FragmentActivity, val continuation: CancellableContinuation<Boolean?>) :
    GdprCallback {

    override fun onAgreementClick(view: View) {
        context.startActivity(Intent(context, RichTextActivity::class.java).putExtra("isAgreement", true))
    }

    override fun onPrivacyClick(view: View) {
        context.startActivity(Intent(context, RichTextActivity::class.java).putExtra("isPrivacy", true))
    }

    override fun onPositiveCallback(activity: Activity) {
        continuation.resume(true)
    }

    override fun onNegativeCallback(activity: Activity) {
        println("!!onNegativeCallback")

        continuation.resume(false)
    }
}
