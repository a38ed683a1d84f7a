package com.transsion.tecnospot.model

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * The forum API on this machine for the model tests: answers each path with the body that the test
 * gives it (404 for any other) and keeps the path and headers of every request, and the last body
 * sent to each path.
 */
class ForumApiServer(private val answers: Map<String, String>) {
    val requests = mutableListOf<Pair<String, Map<String, String>>>()
    private val bodies = mutableMapOf<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val sent = exchange.requestBody.readBytes().decodeToString()
            synchronized(requests) {
                requests += path to exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }
                bodies[path] = sent
            }
            val body = answers[path]
            val bytes = (body ?: "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val baseUrl = "http://127.0.0.1:${server.address.port}"

    fun bodyOf(path: String): String? = synchronized(requests) { bodies[path] }

    fun headersOf(path: String): Map<String, String> = synchronized(requests) { requests.last { it.first == path }.second }

    fun stop() = server.stop(0)
}
