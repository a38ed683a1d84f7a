package com.transsion.tecnospot.model

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.security.MessageDigest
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
    private val tudc: TudcAccountServer? = null,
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
            val asked = params(exchange.requestURI.rawQuery) + params(sent)
            val body = when {
                vb != null && path == "/api.php" -> vb.answer(asked)
                vb != null && path == VbForum.ACCOUNT_PATH -> vb.account(asked)
                tudc != null && asked["op"] == "synchronizationMember" -> synchronizeMember(tudc, asked)
                boards != null && path == "/" -> boards.answer(asked)
                else -> mall?.answer(path, sent) ?: answers[path]
            }
            val bytes = (body ?: "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            vb?.signature(asked, body.orEmpty())?.let { exchange.responseHeaders.add("Authorization", it) }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val baseUrl = "http://127.0.0.1:${server.address.port}"

    /** member/synchronizationMember: the forum's member for a TUDC service ticket (the voucher). */
    private fun synchronizeMember(tudc: TudcAccountServer, p: Map<String, String>): String {
        val member = tudc.memberOf(p["voucher"])
            ?: return JSONObject().put("retcode", 1).put("retmsg", "Login expired, please log in again").toString()
        return JSONObject().put("retcode", 0).put("retmsg", "Welcome back, ${member.name}")
            .put("data", JSONObject().put("uid", member.uid).put("username", member.name).put("mobile", member.phone)
                .put("tudcudtctoken", p["voucher"])).toString()
    }

    fun bodyOf(path: String): String? = synchronized(requests) { bodies[path] }

    fun headersOf(path: String): Map<String, String> = synchronized(requests) { requests.last { it.first == path }.second }

    fun stop() = server.stop(0)

    private fun params(form: String?): Map<String, String> = form.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}

/**
 * The legacy forum's vBulletin mobile API (/api.php?api_m=<method>) for the older forum screens,
 * with the account service its login goes through first: the forums it is given and the members,
 * threads, posts, subscriptions, searches and private messages it keeps. A client first gets its
 * id, access token and secret from api_init (any other method with an unknown token answers
 * invalid_accesstoken); each answer to a known client is signed for it with the forum's API key.
 */
class VbForum(val forums: List<Pair<String, String>>, private val apiKey: String = "YOUR_API_KEY") {
    data class Member(val id: Int, val name: String, val password: String, val title: String)
    data class Post(val id: Int, val threadId: Int, val user: String, val text: String)
    data class Thread(val id: Int, val forumId: String, val title: String, val user: String)
    data class Pm(val id: Int, val from: Member, val to: Member, val title: String, val text: String, val sent: Long = System.currentTimeMillis() / 1000)
    class Session(val clientId: String, val secret: String, var member: Member? = null)

    val members = mutableListOf<Member>()
    val threads = mutableListOf<Thread>()
    val posts = mutableListOf<Post>()
    val subscribed = mutableSetOf<Int>()
    val pms = mutableListOf<Pm>()
    private val sessions = mutableMapOf<String, Session>()
    private val signs = mutableMapOf<String, Member>()
    private val searches = mutableListOf<List<Thread>>()

    fun member(name: String, password: String, title: String = "Member"): Member = synchronized(this) {
        Member(members.size + 1, name, password, title).also { members += it }
    }

    fun newThread(forumId: String, title: String, user: String, text: String): Thread = synchronized(this) {
        Thread(threads.size + 1, forumId, title, user).also {
            threads += it
            posts += Post(posts.size + 1, it.id, user, text)
        }
    }

    fun sendPm(from: Member, to: Member, title: String, text: String): Pm = synchronized(this) {
        Pm(pms.size + 1, from, to, title, text).also { pms += it }
    }

    /** The account service: a known name and password get a sign that passport_apk_login takes. */
    fun account(p: Map<String, String>): String = synchronized(this) {
        val member = members.firstOrNull { it.name == p["username"] }
        when {
            member == null -> JSONObject().put("code", 6110)
            md5(member.password) != p["password"] -> JSONObject().put("code", 6112)
            else -> {
                val sign = md5("sign" + member.id + System.nanoTime())
                signs[sign] = member
                JSONObject().put("code", 1).put("sign", sign)
                    .put("data", JSONObject().put("uid", member.id).put("username", member.name))
            }
        }.toString()
    }

    /** The answer's signature for the client that asked, as the app checks it. */
    fun signature(p: Map<String, String>, body: String): String? = synchronized(this) {
        val token = p["api_s"] ?: return null
        val session = sessions[token] ?: return null
        md5(body + token + session.clientId + session.secret + apiKey)
    }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        .joinToString("") { "%02x".format(it) }

    private fun error(code: String) = JSONObject().put("response", JSONObject().put("errormessage", JSONArray().put(code)))

    private fun threadJson(t: Thread) = JSONObject().put(
        "thread", JSONObject().put("threadid", t.id.toString()).put("threadtitle", t.title)
            .put("postusername", t.user).put("countryname", "Nigeria").put("replycount", posts.count { it.threadId == t.id } - 1)
    )

    private fun pmJson(pm: Pm, other: Member) = JSONObject().put("pm", JSONObject().put("pmid", pm.id.toString()).put("title", pm.title).put("sendtime", pm.sent.toString()))
        .put("userbit", JSONArray().put(JSONObject().put("userinfo", JSONObject().put("userid", other.id.toString()).put("username", other.name))))

    fun answer(p: Map<String, String>): String = synchronized(this) {
        if (p["api_m"] == "api_init") {
            val token = md5("token" + sessions.size + System.nanoTime())
            val session = Session((sessions.size + 1).toString(), md5("secret$token"))
            sessions[token] = session
            return JSONObject().put("apiclientid", session.clientId).put("apiaccesstoken", token).put("secret", session.secret).toString()
        }
        val session = sessions[p["api_s"]] ?: return error("invalid_accesstoken").toString()
        val me = session.member
        when (p["api_m"]) {
            "api_forumlist" -> JSONArray(forums.map { (id, title) -> JSONObject().put("forumid", id).put("title", title) })
            "forumdisplaynew" -> {
                val forum = forums.first { it.first == p["forumid"] }
                JSONObject().put("response", JSONObject()
                    .put("foruminfo", JSONObject().put("forumid", forum.first).put("title", forum.second))
                    .put("threadbits", JSONArray(threads.filter { it.forumId == forum.first }.map(::threadJson))))
            }
            "passport_apk_login" -> {
                val member = signs.remove(p["account_sign"])
                session.member = member
                if (member == null) error("badlogin") else error("redirect_login")
                    .put("session", JSONObject().put("userid", member.id.toString()).put("dbsessionhash", p["api_s"]))
            }
            "newthread_newthread" -> if (me == null) error("nopermission_loggedout")
                else JSONObject().put("response", JSONObject().put("poststarttime", System.currentTimeMillis() / 1000).put("posthash", md5(p["api_s"] + "post")))
            "newthread_postthread" -> if (me == null) error("nopermission_loggedout") else {
                val t = newThread(p.getValue("forumid"), p.getValue("subject"), me.name, p.getValue("message"))
                JSONObject().put("response", JSONObject().put("errormessage", JSONArray().put("redirect_postthanks"))
                    .put("show", JSONObject().put("threadid", t.id)))
            }
            "subscription_viewsubscription" -> JSONObject().put("response", JSONObject().put("HTML", JSONObject()
                .put("threadbits", JSONArray(threads.filter { it.id in subscribed }.map(::threadJson)))))
            "search_process" -> {
                val words = p["query"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
                val found = threads.filter { t ->
                    (p["forumchoice[]"] == null || t.forumId == p["forumchoice[]"]) &&
                        words.isNotEmpty() && words.all { w -> (t.title + " " + posts.filter { it.threadId == t.id }.joinToString(" ") { it.text }).lowercase().contains(w) }
                }
                searches += found
                error("search").put("show", JSONObject().put("searchid", searches.size.toString()))
            }
            "search_showresults" -> {
                val found = searches.getOrNull((p["searchid"] ?: "0").toInt() - 1).orEmpty()
                if (found.isEmpty()) error("searchnoresults")
                else JSONObject().put("response", JSONObject().put("searchbits", JSONArray(found.map(::threadJson)))
                    .put("pagenav", JSONObject().put("pagenumber", 1).put("totalpages", 1).put("total", found.size)))
            }
            "member" -> {
                val member = members.firstOrNull { it.id.toString() == p["userid"] }
                if (member == null) error("invalidid") else JSONObject().put("response", JSONObject()
                    .put("prepared", JSONObject().put("userid", member.id.toString()).put("username", member.name).put("usertitle", member.title))
                    .put("blocks", JSONObject()))
            }
            "private_messagelist" -> if (me == null) error("nopermission_loggedout") else {
                val sent = p["folderid"] == "-1"
                val listed = pms.filter { if (sent) it.from == me else it.to == me }.reversed()
                JSONObject().put("response", JSONObject().put("HTML", JSONObject().put("folderid", p["folderid"] ?: "0")
                    .put("messagelist_periodgroups", JSONArray().put(JSONObject().put("messagelistbits",
                        JSONArray(listed.map { pmJson(it, if (sent) it.to else it.from) }))))
                    .put("pagenav", JSONObject().put("pagenumber", 1).put("totalpages", 1).put("total", listed.size))))
            }
            "private_insertpm" -> {
                val to = members.firstOrNull { it.name == p["recipients"] }
                when {
                    me == null -> error("nopermission_loggedout")
                    to == null -> error("pmrecipientsnotfound")
                    else -> error("pm_messagesent").also { sendPm(me, to, p["title"].orEmpty(), p["message"].orEmpty()) }
                }
            }
            else -> error("invalid_method")
        }.toString()
    }

    companion object {
        const val ACCOUNT_PATH = "/userCenter/api"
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
