/*
 * Checks that NotificationService asks the server for the member's notices only when the
 * authenticator reports a signed-in user, and not again on a second start command. signedIn swaps
 * both ServicesManager's authenticator and its request builder. The builder records each request
 * as "userId/username" in sent instead of executing it. The service's private time field is
 * back-dated after create, so the first command falls outside the ten-minute window.
 */
package com.transsion.tecnospot.services

import android.content.Intent
import com.transsion.tecnospot.authentication.IAuthenticator
import com.transsion.tecnospot.server.requests.IServerRequest
import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest
import com.transsion.tecnospot.server.requests.apimethods.ServerRequestBuilder
import com.transsion.tecnospot.utils.ServicesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    private val sent = mutableListOf<String>()

    /**
     * A dynamic proxy stands in for IAuthenticator: isUserLogged answers the given flag, and every
     * other method returns null.
     */
    private fun signedIn(logged: Boolean) {
        ServicesManager.setAuthenticator(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAuthenticator::class.java)) { _, method, _ ->
                if (method.name == "isUserLogged") logged else null
            } as IAuthenticator
        )
        ServicesManager.setServerRequestBuilder(object : ServerRequestBuilder() {
            override fun buildMemberServerRequest(listener: IServerRequest.ServerRequestListener<*>?, userId: String, username: String) =
                object : MemberServerRequest(username) {
                    // Overriding asyncExecute keeps the request off the network. The entry holds
                    // the userId and username that the service passed to the builder.
                    override fun asyncExecute() {
                        sent += "$userId/$username"
                    }
                }
        })
    }

    private fun startedTenMinutesAfterCreate(): org.robolectric.android.controller.ServiceController<NotificationService> {
        // Only created here: start commands come later, so time can be set in between. The intent
        // carries userid 42.
        val controller = Robolectric.buildService(NotificationService::class.java, Intent().putExtra("userid", "42")).create()
        // Set back 11 minutes, one more than the ten-minute window, through reflection because
        // time is private.
        NotificationService::class.java.getDeclaredField("time").apply { isAccessible = true }
            .setLong(controller.get(), System.currentTimeMillis() - 11 * 60 * 1000)
        return controller
    }

    @Test
    fun asksForTheMembersNoticesAtMostOnceInTenMinutesAndOnlyWhenSignedIn() {
        signedIn(true)
        val controller = startedTenMinutesAfterCreate()
        controller.startCommand(0, 1)
        assertEquals(listOf("42/friends"), sent)
        // A second command on the same instance sends nothing more, since the window is checked
        // against time.
        controller.startCommand(0, 2)
        assertEquals(1, sent.size)

        signedIn(false)
        // A fresh, back-dated service with nobody signed in leaves the count at 1.
        startedTenMinutesAfterCreate().startCommand(0, 1)
        assertEquals(1, sent.size)
    }
}
