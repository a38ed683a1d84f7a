package com.transsion.tecnospot.model

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * The forum API on this machine for the model tests: answers each path with the body that the test
 * gives it (404 for any other) and keeps the path and headers of every request, and the last body
 * sent to each path. A [PointMall] answers the mall's paths from what it keeps.
 */
class ForumApiServer(private val answers: Map<String, String>, private val vb: VbForum? = null, private val mall: PointMall? = null) {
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
            val body = if (path == "/api.php" && vb != null) {
                vb.answer(params(exchange.requestURI.rawQuery) + params(sent))
            } else mall?.answer(path, sent) ?: answers[path]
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

    private fun params(form: String?): Map<String, String> = form.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}

/**
 * The legacy forum's vBulletin mobile API (/api.php?api_m=<method>) for the older forum screens:
 * the forums it is given and the threads, posts and subscriptions it keeps; a thread posted through
 * it is then listed in its forum.
 */
class VbForum(val forums: List<Pair<String, String>>) {
    data class Post(val id: Int, val threadId: Int, val user: String, val text: String)
    data class Thread(val id: Int, val forumId: String, val title: String, val user: String)

    val threads = mutableListOf<Thread>()
    val posts = mutableListOf<Post>()
    val subscribed = mutableSetOf<Int>()

    fun newThread(forumId: String, title: String, user: String, text: String): Thread = synchronized(this) {
        Thread(threads.size + 1, forumId, title, user).also {
            threads += it
            posts += Post(posts.size + 1, it.id, user, text)
        }
    }

    private fun threadJson(t: Thread) = JSONObject().put(
        "thread", JSONObject().put("threadid", t.id.toString()).put("threadtitle", t.title)
            .put("postusername", t.user).put("countryname", "Nigeria").put("replycount", posts.count { it.threadId == t.id } - 1)
    )

    fun answer(p: Map<String, String>): String = synchronized(this) {
        when (p["api_m"]) {
            "api_forumlist" -> JSONArray(forums.map { (id, title) -> JSONObject().put("forumid", id).put("title", title) })
            "forumdisplaynew" -> {
                val forum = forums.first { it.first == p["forumid"] }
                JSONObject().put("response", JSONObject()
                    .put("foruminfo", JSONObject().put("forumid", forum.first).put("title", forum.second))
                    .put("threadbits", JSONArray(threads.filter { it.forumId == forum.first }.map(::threadJson))))
            }
            "newthread_postthread" -> {
                val t = newThread(p.getValue("forumid"), p.getValue("subject"), "member", p.getValue("message"))
                JSONObject().put("response", JSONObject().put("errormessage", JSONArray().put("redirect_postthanks"))
                    .put("show", JSONObject().put("threadid", t.id)))
            }
            "subscription_viewsubscription" -> JSONObject().put("response", JSONObject()
                .put("threadbits", JSONArray(threads.filter { it.id in subscribed }.map(::threadJson))))
            else -> JSONObject().put("response", JSONObject().put("errormessage", JSONArray().put("invalid_method")))
        }.toString()
    }
}
