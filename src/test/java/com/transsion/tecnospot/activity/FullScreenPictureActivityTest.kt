/*
 * Serves a small PNG from a local HTTP server and checks that the full-screen picture screen loads
 * it into its ImageView, hides its progress bar and finishes on a tap. The screen is opened from
 * the intent the navigation helper starts. The download runs off the main thread, so the test
 * polls the main looper until the decoded bitmap arrives and only then asserts.
 */
package com.transsion.tecnospot.activity

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.transsion.tecnospot.R
import com.transsion.tecnospot.utils.NavigationActivityHelper
import com.transsion.tecnospot.utils.NetworkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/**
 * A picture full screen (job 56): a forum picture's link opens FullScreenPictureActivity, which
 * downloads the picture through the forum's image cache and shows it; a tap closes it.
 */
@RunWith(RobolectricTestRunner::class)
class FullScreenPictureActivityTest {
    /**
     * A 6 by 4 bitmap encoded as PNG in memory; its width of 6 is what later tells the served
     * picture apart from any other drawable.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    /**
     * Binding port 0 on loopback lets the system pick a free port, read back through
     * server.address.port. The server starts as soon as the test instance is built and has a
     * handler only for the one picture path.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/pics/sunset.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        start()
    }

    /**
     * stop(0) closes the server without waiting for open exchanges, so the port is released after
     * each test.
     */
    @After
    fun stop() = server.stop(0)

    /**
     * Polls for at most ten seconds, sleeping 20 ms and then running queued main-looper work so
     * that callbacks posted by background loads get delivered. It never fails by itself and leaves
     * that to the assertions after it.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun thePictureOfALinkShowsFullScreenAndATapClosesIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // What the forum screens' BaseActivity does when it starts: the client and image caches.
        NetworkConfig.configure(app)
        // The helper starts the screen on the application context, so the intent is read from the
        // application's shadow rather than from an activity.
        NavigationActivityHelper.startFullScreenPictureActivity(app, "http://127.0.0.1:${server.address.port}/pics/sunset.png")
        val screen = Robolectric.buildActivity(FullScreenPictureActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val picture = screen.findViewById<ImageView>(R.id.picture)!!
        waitFor { (picture.drawable as? BitmapDrawable)?.bitmap?.width == 6 }

        assertEquals(6, (picture.drawable as BitmapDrawable).bitmap.width)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.indeterminate_progress_bar)!!.visibility)
        picture.performClick()
        assertTrue(screen.isFinishing)
    }
}
