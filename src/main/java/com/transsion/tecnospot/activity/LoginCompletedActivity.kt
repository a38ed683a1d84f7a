package com.transsion.tecnospot.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ActivityResultHelper

class LoginCompletedActivity : AppCompatActivity() {
    private val callbackHolder = ActivityResultHelper(defaultStore)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()

        // This must run before the delayed task fires, because that task reads the callback from
        // the holder.
        callbackHolder.readIntent(intent)

        setContentView(R.layout.activity_login_control)

        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()

        // Close after a short delay, then run the pending callback if there is one.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
            // finish() only schedules the close, so this block still goes on to run the callback,
            // and a null callback is skipped.
            val callback = callbackHolder.getCallback() as (() -> Unit)?
            callback?.invoke()
        }, 1200L)
    }

    // Swallow every key press, including back, while this screen is shown.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return true
    }

    companion object {
        /**
         * Every instance shares this one store.
         */
        private val defaultStore = ActivityResultHelper.ArticleDetailListener()
    }
}
