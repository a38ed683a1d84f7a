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
class ForumApiServer(
    private val answers: Map<String, String>,
    private val vb: VbForum? = null,
    private val boards: BoardForum? = null,
    private val mall: PointMall? = null,
) {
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
            } else if (path == "/" && boards != null) {
                boards.answer(params(exchange.requestURI.rawQuery) + params(sent))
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

/**
 * The older screens' forum API for the board pages (one address, the operation in "mod" and "op",
 * answers as retcode/retmsg/data): the boards, their thread types and topics that it is given, and
 * the follows that the members make through it; a board's follower count is its follows.
 */
class BoardForum(private val boards: List<Board>, private val topics: List<Topic>, private val notices: Map<String, Int> = emptyMap()) {
    data class Board(val fid: String, val name: String, val types: List<Pair<String, String>>)
    data class Topic(val tid: String, val fid: String, val typeid: String, val subject: String, val views: Int, val dateline: Long)

    /** (uid, fid) to the favid of that follow. */
    val follows = mutableMapOf<Pair<String, String>, String>()
    private var lastFavid = 0

    private fun ok(data: Any) = JSONObject().put("retcode", 0).put("retmsg", "ok").put("data", data)

    private fun error(message: String) = JSONObject().put("retcode", 1).put("retmsg", message)

    fun answer(p: Map<String, String>): String = synchronized(this) {
        val uid = p["uid"].orEmpty()
        if (p["op"] == "getMemberInfo") return ok(JSONObject().put("uid", uid).put("newprompt", notices[uid] ?: 0)).toString()
        val board = boards.firstOrNull { it.fid == (p["fid"] ?: p["id"]) } ?: return error("No such board").toString()
        val key = uid to board.fid
        when (p["op"]) {
            "getPlateInfo" -> ok(JSONObject().put("fid", board.fid).put("name", board.name)
                .put("threads", topics.count { it.fid == board.fid }.toString())
                .put("favtimes", follows.keys.count { it.second == board.fid })
                .put("follow", if (key in follows) 1 else 0).put("favid", follows[key].orEmpty()))
            "getForumThreadType" -> ok(JSONArray(board.types.map { (id, name) -> JSONObject().put("typeid", id).put("name", name) }))
            "getForumPostList" -> {
                val sorted = topics.filter { it.fid == board.fid && it.typeid == p["threadtype"] }
                    .sortedByDescending { if (p["type"] == "trending") it.views.toLong() else it.dateline }
                val page = p.getValue("page").toInt()
                ok(JSONArray(sorted.drop((page - 1) * 10).take(10).map {
                    JSONObject().put("tid", it.tid).put("fid", it.fid).put("subject", it.subject).put("views", it.views.toString())
                }))
            }
            "favtimesPlate" -> when {
                uid.isEmpty() -> error("Log in first")
                p["opac"] != "delete" -> ok(JSONObject().put("favid", (++lastFavid).toString())).also { follows[key] = lastFavid.toString() }
                follows[key] != p["favid"] -> error("Not followed")
                else -> ok(JSONObject()).also { follows.remove(key) }
            }
            else -> error("No such operation")
        }.toString()
    }
}
