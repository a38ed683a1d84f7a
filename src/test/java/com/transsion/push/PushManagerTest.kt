package com.transsion.push

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.transsion.push.bean.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: PushManager is one per sandbox, and a test that starts the app may have started it.
@Config(instrumentedPackages = ["com.transsion.push.bean"])
class PushManagerTest {

    @Test
    fun startRegistersListenerAndHandsOutOneClientId() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = PushManager.getInstance()

        // Before the SDK is started there is no client id to hand out.
        var failure: String? = null
        manager.getClientId(object : IClientIdListener {
            override fun onSuccess(clientId: String) = Unit
            override fun onFail(message: String) { failure = message }
        })
        assertTrue(failure != null)
        assertFalse(manager.getIsSdkInitFinished())

        val started = mutableListOf<Pair<String, String>>()
        manager.registerPushListener(object : TPushListener {
            override fun onSdkInitSuccess(clientId: String, firebaseToken: String) {
                started += clientId to firebaseToken
            }
            override fun onPushReceive(id: Long, pushMessage: PushMessage, type: Int) = Unit
            override fun onMessageReceive(id: Long, message: String, type: Int) = Unit
            override fun onNotificationShow(id: Long, message: String) = Unit
            override fun onClickException(id: Long, message: String) = Unit
        })
        manager.init(context)
        ShadowLooper.idleMainLooper()

        assertTrue(manager.getIsSdkInitFinished())
        assertEquals(1, started.size)
        // No FCM here: the token is empty, and the client id is the one getClientId gives.
        assertEquals("", started[0].second)
        var clientId: String? = null
        manager.getClientId(object : IClientIdListener {
            override fun onSuccess(id: String) { clientId = id }
            override fun onFail(message: String) = Unit
        })
        assertEquals(started[0].first, clientId)
        assertEquals("", manager.getToken(context))
    }
}
