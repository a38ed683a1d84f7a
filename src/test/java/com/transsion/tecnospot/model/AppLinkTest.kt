package com.transsion.tecnospot.model

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class AppLinkTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun spotPagesLinkStartsTheNamedActivityWithItsArguments() = runBlocking {
        val args = URLEncoder.encode("""[{"key":"tid","value":77},{"key":"from","value":"push"}]""", "UTF-8")
        handleFunc("tecno://spot.pages/?isComposePage=false&id=com.transsion.tecnospot.activity.LoginCompletedActivity&args=$args", app, null)

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.transsion.tecnospot.activity.LoginCompletedActivity", started.component!!.className)
        assertEquals(77, started.getIntExtra("tid", 0))
        assertEquals("push", started.getStringExtra("from"))
    }

}
