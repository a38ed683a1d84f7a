/*
 * Checks UserLoginModel.startTimChatC2C. Given an id, it starts NewPrivateMessageActivity from the
 * given context, with the id and name as extras. Given a null id, it starts MessageActivity
 * instead. Each check reads the next started intent from that context's shadow.
 */
package com.transsion.tecnospot.model.user

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity
import com.transsion.tecnospot.mvvm.ui.im.MessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 138: a chat entry opens the chat with the member, or the message centre without one. */
@RunWith(RobolectricTestRunner::class)
class StartTimChatC2CTest {
    @Test
    fun opensTheChatWithTheMemberOrTheMessageCentre() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val model = UserLoginModel.getInstance()

        // Of the id, avatar, name and link passed, the test checks only that the id and name
        // arrive as the "uid" and "name" extras.
        model.startTimChatC2C("im-7", app, model, "a.png", "ada", "https://spot.example/u/7")
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(NewPrivateMessageActivity::class.java.name, chat.component!!.className)
        assertEquals("im-7", chat.getStringExtra("uid"))
        assertEquals("ada", chat.getStringExtra("name"))

        // A set-up activity as the context, so the started intent is recorded on its own shadow
        // rather than on the application's.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A null id and null details: the message centre opens instead of a chat.
        model.startTimChatC2C(null, screen, model, null, null, null)
        assertEquals(MessageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
