package com.transsion.push.service

import com.sun.net.httpserver.HttpServer
import com.transsion.tecnospot.model.SpecialModel
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The push service on this machine for the push tests: answers each path with the body the test
 * gives it (404 for any other), keeps every request's path and body, and is the app's push service
 * setting ("pushApiServer") while it runs.
 */
class PushApiServer(private val answers: Map<String, String>) {
    private val received = LinkedBlockingQueue<Pair<String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            received += path to exchange.requestBody.readBytes().decodeToString()
            val body = answers[path]
            val bytes = (body ?: "").toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    init {
        SpecialModel.getInstance().prefs.edit().putString("pushApiServer", "http://127.0.0.1:${server.address.port}").commit()
    }

    /** The next request (path to body), waiting up to 10 s; null where none came. */
    fun next(): Pair<String, String>? = received.poll(10, TimeUnit.SECONDS)

    fun stop() = server.stop(0)
}
