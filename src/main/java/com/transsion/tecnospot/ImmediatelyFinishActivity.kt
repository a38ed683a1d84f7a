/*
 * Trampoline activity that hands its intent to MainActivity through a channel, relaunches
 * MainActivity when none is alive, then closes itself and brings the app's task forward.
 */
package com.transsion.tecnospot

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.transsion.tecnospot.model.AndroidUtil

class ImmediatelyFinishActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // From API 34, open and close animations are turned off for this pass-through screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        }
        super.onCreate(savedInstanceState)
        // With this extra set, the activity closes at once without forwarding anything.
        if (intent.getBooleanExtra("immediatelyFinish", false)) {
            finish()
            return
        }

        // 把 intent 交给 MainActivity 处理
        MainActivity.intentChannel.trySend(intent)

        // MainActivity 不存在或已销毁时拉起新的 MainActivity
        val activityRef = MainActivity.activityRef?.get()
        // A missing or cleared reference counts as destroyed.
        if (activityRef?.isDestroyed ?: true) {
            AndroidUtil.startMainActivity(this)
        }
        finish()
        // 调用这个方法将应用的 Task 移动到前台
        AndroidUtil.bringAppToForeground(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }
}
