/*
 * Checks that MyResultReceiver turns the tweet composer's upload result into a toast. A success
 * broadcast is sent through the system and reaches the receiver by its action and the app's
 * package. A failure intent is handed straight to onReceive.
 */
package com.transsion.tecnospot.receive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyResultReceiverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun tweetResultShowsSuccessOrFailureToast() {
        // The tweet composer's broadcast reaches the receiver through its manifest entry.
        val success = Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS")
            .setPackage(context.packageName)
            .putExtra("EXTRA_TWEET_ID", 7L)
        context.sendBroadcast(success)
        // sendBroadcast only queues delivery on the main looper, so without this idle no toast
        // would exist yet when it is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())

        val failure = Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE")
            .putExtras(Bundle())
        // Called directly, the receiver runs at once and needs no idling. The empty Bundle gives
        // the failure intent extras but no tweet id.
        MyResultReceiver().onReceive(context, failure)
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
    }
}
