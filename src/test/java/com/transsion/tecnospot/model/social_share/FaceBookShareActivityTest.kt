package com.transsion.tecnospot.model.social_share

import android.content.ContentProvider
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.facebook.FacebookActivity
import com.facebook.internal.WebDialog
import com.transsion.tecnospot.MyApp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 54: a link share starts the share screen, which takes the link and opens the Facebook SDK's
 * share dialog with it (its web dialog: no Facebook app here); backing out reports no share.
 */
@RunWith(RobolectricTestRunner::class)
class FaceBookShareActivityTest {
    @Test
    fun theShareScreenShowsTheSdksShareDialogWithTheLinkAndBackingOutReportsNoShare() {
        val app = MyApp.instance!!
        // Android grants the network permission at install and creates the app's providers as it
        // starts: the SDK's init provider, as the manifest declares it
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        val init = app.packageManager.resolveContentProvider("${app.packageName}.FacebookInitProvider", 0)!!
        Robolectric.setupContentProvider(Class.forName(init.name).asSubclass(ContentProvider::class.java), init.authority)
        val outcomes = mutableListOf<Boolean?>()
        var started: Boolean? = null
        MainScope().launch { started = FaceBookShareActivity.share(app, "https://spot.example/p/9", 9L) { outcomes += it } }
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FaceBookShareActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(FaceBookShareActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(true, started)

        val dialogIntent = shadowOf(app).nextStartedActivity
        assertEquals(FacebookActivity::class.java.name, dialogIntent.component!!.className)
        val dialogActivity = Robolectric.buildActivity(FacebookActivity::class.java, dialogIntent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as WebDialog
        assertTrue(dialog.isShowing)
        val page = Uri.parse(shadowOf(webView(dialog.window!!.decorView)!!).lastLoadedUrl)
        assertEquals("https://spot.example/p/9", page.getQueryParameter("link"))

        // Back on the dialog: its activity finishes, and its result goes back to the share screen
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogActivity.isFinishing)
        shadowOf(activity).receiveResult(dialogIntent, shadowOf(dialogActivity).resultCode, shadowOf(dialogActivity).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(listOf<Boolean?>(null), outcomes)
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
