/*
 * Tests the legacy GCM push code. RlkGcmListenerService turns a message with title, content and
 * tid into a notification whose id is the tid and whose tap opens ShowPostListActivity on that
 * thread. A message without a tid shows nothing. RlkGcm.init starts RegistrationIntentService,
 * which sends the token and the package name to the push server. A token is stored under TOKEN in
 * the default preferences only when the server answers.
 */
package com.transsion.gcm

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.transsion.push.service.PushApiServer
import com.transsion.tecnospot.activity.ShowPostListActivity
import com.transsion.tecnospot.model.beans.Thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 182: the legacy GCM push: a message becomes a notification, the app's start registers. */
@RunWith(RobolectricTestRunner::class)
class RlkGcmTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aMessageShowsANotificationThatOpensItsThread() {
        val message = Intent().putExtra("from", "/topics/global").putExtra("title", "New phone")
            .putExtra("tid", "42").putExtra("content", "Have a look")
        // The message is delivered through startCommand, the way the system would start the
        // service.
        Robolectric.buildService(RlkGcmListenerService::class.java, message).create().startCommand(0, 1)

        // The notification is looked up under id 42, the message's tid.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(42)
        assertEquals("New phone", shown.extras.getString("android.title"))
        assertEquals("Have a look", shown.extras.getString("android.text"))
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ShowPostListActivity::class.java.name, opens.component!!.className)
        // The extra carries a Thread bean whose threadid is the tid string.
        val thread = opens.getSerializableExtra("com.transsion.tecnospot.activity.ShowPostListActivity.thread") as Thread
        assertEquals("42", thread.threadid)
    }

    @Test
    fun aMessageWithoutAThreadShowsNoNotification() {
        val message = Intent().putExtra("from", "/topics/global").putExtra("title", "News")
            .putExtra("content", "Have a look")
        Robolectric.buildService(RlkGcmListenerService::class.java, message).create().startCommand(0, 1)

        assertTrue(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.isEmpty())
    }

    /**
     * Runs one registration against a PushApiServer built from a map of path to answer, and
     * returns its first recorded request as path and body. The server is stopped even when a step
     * throws.
     */
    private fun register(answers: Map<String, String>): Pair<String, String>? {
        val server = PushApiServer(answers)
        try {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            RlkGcm.init(app)
            val start = shadowOf(app).nextStartedService
            // init's started intent is taken from the shadow and handed straight to
            // onHandleIntent, so the registration runs on the test thread.
            Robolectric.buildService(RegistrationIntentService::class.java, start).create().get().onHandleIntent(start)
            return server.next()
        } finally {
            server.stop()
        }
    }

    @Test
    fun theTokenIsKeptOnceThePushServerHasIt() {
        val (path, body) = register(mapOf("/GcmServer/register" to "ok"))!!
        assertEquals("/GcmServer/register", path)
        val token = PreferenceManager.getDefaultSharedPreferences(app).getString("TOKEN", "")!!
        // The stored token must be non-empty and must appear as the gcmToken field of the request
        // body, which also carries the package name.
        assertTrue(token.isNotEmpty() && body.contains("\"gcmToken\":\"$token\"") && body.contains(app.packageName))
    }

    @Test
    fun aRefusedRegistrationKeepsNoToken() {
        // With no answer configured, the request still goes to the register path, but no token is
        // kept.
        assertEquals("/GcmServer/register", register(emptyMap())!!.first)
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("TOKEN", ""))
    }
}
