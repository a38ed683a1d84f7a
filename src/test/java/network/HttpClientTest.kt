/*
 * Checks HttpClient.post against a local com.sun HttpServer on a port the OS picks. Its address
 * goes into SpecialModel, so that buildUrl targets it. The server records each request's path and
 * body and echoes the URL-decoded body inside a JSON data field. It answers 500 for paths ending
 * in /broken. awaitMain idles the main looper every 10 ms for up to 10 s, so that callbacks posted
 * there can run.
 */
package network

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.transsion.tecnospot.model.SpecialModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class HttpClientTest {

    private lateinit var server: HttpServer
    /**
     * Added to on the server's handler thread and read by the test, hence the synchronized add.
     */
    private val received = mutableListOf<Pair<String, String>>()

    @Before
    fun startServer() {
        // A forum API on this machine: answers each operation with its form, 500 for "broken".
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            synchronized(received) { received += exchange.requestURI.path to body }
            val status = if (exchange.requestURI.path.endsWith("/broken")) 500 else 200
            // Echoing the decoded form lets the callback's data show what was sent, such as
            // mod=forumPlate&op=topicExist&topicName=cameras.
            val answer = """{"code":0,"data":"${URLDecoder.decode(body, "UTF-8")}"}""".toByteArray()
            exchange.sendResponseHeaders(status, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        // Port 0 was passed to create, so the port the OS picked is read back here.
        SpecialModel.getInstance().apiBaseUrl = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stopServer() = server.stop(0)

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun postsTheOperationToTheConfiguredApiAndReportsFailures() {
        // buildParams puts mod and op into the form, and topicName is then added to it.
        val params = HttpClient.buildParams("forumPlate", "topicExist")
        params["topicName"] = "cameras"
        var answer: String? = null
        HttpClient().post(HttpClient.buildUrl("forumPlate", "topicExist"), params,
            object : HttpClient.HttpCallback {
                override fun onSuccess(data: String) { answer = data }
                override fun onFailure(errorMessage: String) { answer = "failed $errorMessage" }
            })
        awaitMain { answer != null }

        // buildUrl turns module and operation into the path /forumPlate/topicExist.
        assertEquals("/forumPlate/topicExist", received.single().first)
        // Compared as a set, so the order of the form's fields does not matter.
        val form = received.single().second.split("&").toSet()
        assertEquals(setOf("mod=forumPlate", "op=topicExist", "topicName=cameras"), form)
        assertTrue(answer!!, answer!!.startsWith("{\"code\":0"))

        // An HTTP error reaches a callback that only handles onError.
        var error: String? = null
        // The empty map sends an empty form, and because the path ends in /broken the server
        // answers 500.
        HttpClient().post(HttpClient.buildUrl("forumPlate", "broken"), HashMap(),
            object : HttpClient.HttpCallback {
                override fun onSuccess(data: String) { error = "unexpected success" }
                override fun onError(msg: String) { error = msg }
            })
        awaitMain { error != null }
        // The error message is "HTTP " followed by the status code.
        assertEquals("HTTP 500", error)
    }
}
