/*
 * Base activity adding a shared title bar, a loading dialog, keyboard dismissal on taps outside
 * the focused EditText, and Facebook link sharing. initListener wires whichever toolbar views the
 * layout contains. shareLink registers a new callback manager and share dialog, and
 * onActivityResult forwards results to that manager. A successful share is reported to the server
 * in the background and marked on the posts model.
 */
package com.transsion.tecnospot.activity.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.transsion.lib_base.view.BaseActivity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ComposeDialogFragment
import com.transsion.tecnospot.model.DialogHolder
import com.transsion.tecnospot.model.DialogHolderFactory
import com.transsion.tecnospot.ui.others.OsLoadingDialog
import com.transsion.tecnospot.ui.post.MyPostsPageModel
import com.transsion.tecnospot.model.RemoteApi
import util.ActivityTracker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class TECNONewBaseActivity : BaseActivity() {

    private var backButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var titleView2: TextView? = null
    private var rightTextView: TextView? = null
    private var rightImageView: ImageView? = null
    protected open val tag: String = "TECNOBaseActivity"

    override fun initListener() {

        // Each toolbar view is optional: when the layout lacks the id, findViewById returns null
        // and ?.apply skips the wiring.
        backButton = findViewById<ImageView>(R.id.iv_back)?.apply {
            setOnClickListener {
                // Back runs onBeforeBack, empty here, before finishing; the close button finishes
                // directly.
                onBeforeBack()
                finish()
            }
        }
        closeButton = findViewById<ImageView>(R.id.iv_close)?.apply {
            setOnClickListener {
                finish()
            }
        }
        titleView2 = findViewById<TextView>(R.id.tv_title)?.apply{
            text = getScreenTitle()
        }
        // The right-side text and image start hidden.
        rightTextView = findViewById<TextView>(R.id.tv_right)?.apply{
            visibility = View.GONE
        }
        rightImageView = findViewById<ImageView>(R.id.iv_right)?.apply {
            visibility = View.GONE
        }
    }

    fun onBeforeBack() {
    }

    abstract fun getScreenTitle(): String?

    private var startTime: Long = 0

    private var endTime: Long = 0

    /**
     * The holder builds the dialog fragment from this lambda; onDestroy reaches it only through
     * getIfCreated, so only a dialog that was actually created gets dismissed.
     */
    private val loadingDialog = DialogHolderFactory.create {
        ComposeDialogFragment(
            null,
            null,
            null,
            null,
        ) {
            OsLoadingDialog(getString(R.string.loading))
        }
    }

    fun getLoadingDialog(): DialogHolder {
        return loadingDialog
    }

    fun hideKeyboard(windowToken: android.os.IBinder?) {
        windowToken ?: return

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private var callbackManager: CallbackManager? = null

    private var shareDialog: ShareDialog? = null

    fun registerShareCallback(tid:String) {
        // Each call replaces the previous manager and dialog, so only the latest tid's callback
        // receives share results.
        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(this)
        shareDialog!!.registerCallback(callbackManager!!, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                // tid must be numeric; toLong throws NumberFormatException otherwise.
                notifySharePostEvent(tid.toLong())
            }

            override fun onCancel() {

            }

            override fun onError(error: FacebookException) {
                // A failed share is logged and shown as a short toast; a cancelled share does
                // nothing.
                Log.e(tag, "Share failed: ${error.localizedMessage}", error)
                Toast.makeText(this@TECNONewBaseActivity, "Share failed", Toast.LENGTH_SHORT).show()
            }
        })

    }

    // Helper function to check touch outside EditText
    fun isTouchOutsideEditText(currentView: View?, event: MotionEvent): Boolean {
        // A null focus or a focus that is not an EditText returns false, so the keyboard stays.
        if (currentView is EditText) {
            val rect = IntArray(2)
            currentView.getLocationInWindow(rect)

            val xPos = rect[0]
            val yPos = rect[1]

            // Check if touch is outside the EditText area
            return event.x <= xPos || event.x >= xPos + currentView.width || event.y <= yPos || event.y >= yPos + currentView.height
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and every event still goes to the normal dispatch below.
        if (ev.action == MotionEvent.ACTION_DOWN) { // Capture touch down event
            val currentView = currentFocus
            // If touch is outside current EditText, hide keyboard
            if (isTouchOutsideEditText(currentView, ev)) {
                hideKeyboard(currentView?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share callback reaches the Facebook SDK only through this forward; the manager is
        // null until a share is registered.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        endTime = System.currentTimeMillis()
        // Dismissing with state loss allowed avoids failing when state has already been saved
        // during teardown.
        getLoadingDialog().getIfCreated()?.dismissAllowingStateLoss()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // ActivityTracker is notified only on pause.
        ActivityTracker.onPaused(this)
    }

    override fun onResume() {
        super.onResume()
    }

    fun notifySharePostEvent(tid: Long) {
        // GlobalScope is not tied to this activity, so the report can finish after it is
        // destroyed. markShared runs only if submitSharePost does not throw, and any failure is
        // printed.
        GlobalScope.launch {
            try {
                RemoteApi.getInstance().submitSharePost(tid, "FaceBook")
                MyPostsPageModel.markShared(tid)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    fun shareLink(url: String, tid: String) {
        registerShareCallback(tid)
        // When link content cannot be shown, nothing is displayed, but the callback from
        // registerShareCallback stays registered.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val content = ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build()
            shareDialog!!.show(content)
        }
    }
}
