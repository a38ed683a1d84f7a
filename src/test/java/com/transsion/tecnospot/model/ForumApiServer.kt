package com.transsion.tecnospot.model

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.net.URLDecoder

/**
 * The forum API on this machine for the model tests: answers each path (or path and request body,
 * or path and its sorted query, "<path>?a=1&b=2")
 * with the body that the test gives it (404 for any other) and keeps the path and headers of every
 * request, and the last body sent to each path. A [PointMall] answers the mall's paths from what it keeps,
 * a [CountryStore] a country web store's (its home and its accounts).
 */
class ForumApiServer(
    private val answers: Map<String, String>,
    private val vb: VbForum? = null,
    private val boards: BoardForum? = null,
    private val mall: PointMall? = null,
    private val mine: MineForum? = null,
    private val posts: PostForum? = null,
    private val tudc: TudcAccountServer? = null,
    private val store: CountryStore? = null,
    private val invites: InviteForum? = null,
    private val lotteries: LotteryForum? = null,
) {
    val requests = mutableListOf<Pair<String, Map<String, String>>>()
    /** While set, every request fails (HTTP 503), as when the forum is down. */
    @Volatile var down = false
    private val bodies = mutableMapOf<String, String>()
    private val asks = mutableMapOf<String, Map<String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val sent = exchange.requestBody.readBytes().decodeToString()
            synchronized(requests) {
                requests += path to exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }
                bodies[path] = sent
            }
            // A file upload's parts are no form: only its query is read.
            val multipart = exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")
            val asked = params(exchange.requestURI.rawQuery) + if (multipart) emptyMap() else params(sent)
            synchronized(requests) { asks[path] = asked }
            val body = when {
                down -> null
                vb != null && path == "/api.php" -> vb.answer(asked)
                vb != null && path == VbForum.ACCOUNT_PATH -> vb.account(asked)
                tudc != null && asked["op"] == "synchronizationMember" -> synchronizeMember(tudc, asked)
                invites != null && path == "/" && asked["mod"] == "system" -> invites.answer(asked)
                lotteries != null && path == "/lottery/getLotteries" -> lotteries.answer(JSONObject(sent))
                store != null && path.startsWith(CountryStore.ACCOUNT_PATH) -> store.account(path.removePrefix(CountryStore.ACCOUNT_PATH), asked)
                // What the boards do not know (no board named) goes on to the mine tab's operations, where kept.
                boards != null && (path == "/" || path == "/forumPlate/getActivityThread") -> boards.answer(asked).let { if (mine != null && "No such board" in it) mine.answer(asked) else it }
                mine != null && path == "/" -> mine.answer(asked)
                // Some older screens post mod and op to <mod>/<op> under the base: the notices and levels' ones.
                mine != null && boards == null && path == "/${asked["mod"]}/${asked["op"]}" && asked["op"] in MineForum.ADDRESSED -> mine.answer(asked)
                mine != null && path.endsWith("Badge") -> mine.badge(path.substringAfterLast('/'), asked)
                posts != null && (path == "/" || path.startsWith("/member/")) -> posts.answer(path, asked)
                // A path can be answered by its request body too ("<path> <body>"), as a paged list is.
                store != null && "/mobile/" in path -> store.answer(path, asked)
                else -> mall?.answer(path, sent) ?: answers["$path $sent"] ?: answers["$path?" + asked.toSortedMap().entries.joinToString("&")] ?: answers[path]
            }
            val bytes = (body ?: "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            vb?.signature(asked, body.orEmpty())?.let { exchange.responseHeaders.add("Authorization", it) }
            exchange.sendResponseHeaders(if (down) 503 else if (body == null) 404 else 200, bytes.size.toLong())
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

    /** The query and form fields of the last request to [path]. */
    fun paramsOf(path: String): Map<String, String>? = synchronized(requests) { asks[path] }

    fun headersOf(path: String): Map<String, String> = synchronized(requests) { requests.last { it.first == path }.second }

    fun stop() = server.stop(0)

    private fun params(form: String?): Map<String, String> = form.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}

/**
 * The legacy forum's vBulletin mobile API (/api.php?api_m=<method>) for the older forum screens,
 * with the account service its login goes through first: the forums it is given and the members,
 * threads, posts, subscriptions, searches, private messages and friends it keeps, and the members
 * who register. A client first gets its id, access token and secret from api_init (any other method
 * with an unknown token answers invalid_accesstoken); each answer to a known client is signed for it
 * with the forum's API key.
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
    /** Each member to one of her friends. */
    val friends = mutableListOf<Pair<Member, Member>>()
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
            .put("postusername", t.user).put("postuserid", members.firstOrNull { it.name == t.user }?.id?.toString()).put("countryname", "Nigeria").put("replycount", posts.count { it.threadId == t.id } - 1)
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
                    .put("blocks", JSONObject().put("friends", JSONObject().put("block_data", JSONObject().put("friendbits",
                        JSONArray(friends.filter { it.first == member }.map { (_, f) -> JSONObject().put("user", JSONObject()
                            .put("userid", f.id.toString()).put("username", f.name).put("usertitle", f.title).put("avatarurl", "")) }))))))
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
            "register_addmember" -> when {
                p["username"].isNullOrBlank() || p["password"].isNullOrEmpty() -> error("required_field_x_missing_or_invalid")
                members.any { it.name.equals(p["username"], true) } -> error("usernametaken")
                else -> error("registration_complete").also { member(p.getValue("username"), p.getValue("password")) }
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
class BoardForum(
    private val boards: List<Board>,
    private val topics: List<Topic>,
    private val notices: Map<String, Int> = emptyMap(),
    private val banners: List<Banner> = emptyList(),
    private val picks: Set<String> = emptySet(),
    private val activities: Set<String> = emptySet(),
    private val names: Map<String, String> = emptyMap(),
    /** The activities that the member of the session (the requests carry no uid) takes part in. */
    private val joined: Set<String> = emptySet(),
) {
    data class Board(val fid: String, val name: String, val types: List<Pair<String, String>>, val fup: String = "0")
    data class Topic(val tid: String, val fid: String, val typeid: String, val subject: String, val views: Int, val dateline: Long)

    /** A home banner (homePage/getBanner), linking to [url]; [qaid] is the site's questions board. */
    data class Banner(val image: String, val url: String, val type: String = "", val qaid: String = "0")

    /** (uid, fid) to the favid of that follow. */
    val follows = mutableMapOf<Pair<String, String>, String>()
    private var lastFavid = 0

    private fun ok(data: Any) = JSONObject().put("retcode", 0).put("retmsg", "ok").put("data", data)

    private fun error(message: String) = JSONObject().put("retcode", 1).put("retmsg", message)

    fun answer(p: Map<String, String>): String = synchronized(this) {
        val uid = p["uid"].orEmpty()
        if (p["op"] == "getMemberInfo") return ok(JSONObject().put("uid", uid).put("username", names[uid]).put("newprompt", notices[uid] ?: 0)).toString()
        if (p["mod"] == "homePage") return home(p).toString()
        if (p["op"] == "getActivityThread") return ok(page(topics.filter { it.tid in activities && (p["isParticipated"] != "1" || it.tid in joined) }, p)).toString()
        if (p["op"] == "getPlateList") return ok(JSONArray(boards.map {
            JSONObject().put("fid", it.fid).put("fup", it.fup).put("name", it.name)
                .put("follow", if ((uid to it.fid) in follows) 1 else 0).put("favid", follows[uid to it.fid].orEmpty())
        })).toString()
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

    /** The home's banners and its feed: the picked topics, the latest or the most viewed, ten a page. */
    private fun home(p: Map<String, String>): JSONObject = when (p["op"]) {
        "getBanner" -> ok(JSONArray(banners.map {
            JSONObject().put("image", it.image).put("url", it.url).put("type", it.type).put("QAid", it.qaid)
        }))
        "getHomeThread" -> {
            val sorted = when (p["type"]) {
                "setfirst" -> topics.filter { it.tid in picks }
                "latest" -> topics.sortedByDescending { it.dateline }
                "trending" -> topics.sortedByDescending { it.views }
                else -> return error("No such sort")
            }
            ok(page(sorted, p))
        }
        else -> error("No such operation")
    }

    private fun page(sorted: List<Topic>, p: Map<String, String>): JSONArray {
        val page = p.getValue("page").toInt()
        return JSONArray(sorted.drop((page - 1) * 10).take(10).map {
            JSONObject().put("tid", it.tid).put("fid", it.fid).put("subject", it.subject).put("views", it.views.toString())
        })
    }
}

/**
 * The older mine tab's operations on the same API (one address, "mod" and "op"): the system texts
 * it is given (by op), the feedback types and the feedback that members send, and the daily
 * sign-ins: one a day a member, five points each, a streak of days in a row, ranked by days.
 */
class MineForum(private val texts: Map<String, String>, private val feedbackTypes: List<Pair<String, String>>) {
    val feedback = mutableListOf<Map<String, String>>()
    /** uid to the days (epoch days) signed in, in order. */
    val signIns = mutableMapOf<String, MutableList<Long>>()
    /** uid to the pictures of the medals the member holds. */
    val medals = mutableMapOf<String, List<String>>()
    /** uid to the system notices sent to the member, oldest first. */
    val notices = mutableMapOf<String, MutableList<String>>()
    /** The signed-in member's badges (member/queryUserBadge), at most one worn. */
    val badges = mutableListOf<Badge>()
    private val levels = listOf("Newbie" to "0", "Member" to "100")

    data class Badge(val id: Int, val name: String, var wearing: Int = 0)

    companion object {
        val ADDRESSED = setOf("getSystemNotice", "getLevelRule", "getMemberInfo")
    }
    var today = java.time.LocalDate.now().toEpochDay()

    private fun ok(data: Any, message: String = "ok") = JSONObject().put("retcode", 0).put("retmsg", message).put("data", data)

    private fun error(message: String) = JSONObject().put("retcode", 1).put("retmsg", message)

    private fun streak(days: List<Long>): Int {
        var n = 0
        while (today - n - (if (today in days) 0 else 1) in days) n++
        return n
    }

    fun answer(p: Map<String, String>): String = synchronized(this) {
        val uid = p["uid"].orEmpty()
        val days = signIns.getOrPut(uid) { mutableListOf() }
        when (if (p["mod"] == "signin") "signin" else p["op"]) {
            "getFeedbackType" -> ok(JSONArray(feedbackTypes.map { (id, title) -> JSONObject().put("typeid", id).put("title", title) }))
            "addFeedback" -> when {
                uid.isEmpty() -> error("Log in first")
                feedbackTypes.none { it.first == p["type"] } -> error("No such type")
                else -> ok(JSONObject(), "Thanks for your feedback").also { feedback += p }
            }
            "signin" -> when {
                uid.isEmpty() -> error("Log in first")
                today in days -> error("Already signed in today")
                else -> { days += today; ok(JSONObject().put("tip", "Signed in: ${streak(days)} days in a row, +5 points")) }
            }
            "getMemberShip" -> ok(JSONObject().put("username", "member $uid").put("level_alias", "Newbie").put("experience", days.size * 10)
                .put("nextexperience", 100).put("tpoints", (days.size * 5).toString()).put("ischeck", if (today in days) 1 else 0)
                .put("madels", JSONArray(medals[uid].orEmpty())))
            "getCreditRule" -> ok(if (p["type"] == "experience") JSONArray().put(JSONObject().put("name", "Posting").put("rulelist", JSONArray()))
                else JSONArray(levels.map { (name, lowest) -> JSONObject().put("rankname", name).put("lowestPoints", lowest) }))
            "getLevelRule" -> ok(JSONArray(levels.map { (name, lowest) -> JSONObject().put("rankname", name).put("lowestPoints", lowest) }))
            // The level goes up every 100 experience, ten for each day signed in.
            "getMemberInfo" -> ok(JSONObject().put("uid", uid).put("username", "member $uid").put("level", (1 + days.size / 10).toString()))
            "getSystemNotice" -> {
                val page = p.getValue("page").toInt()
                ok(JSONArray(notices[uid].orEmpty().reversed().drop((page - 1) * 10).take(10).map { JSONObject().put("note", it) }))
            }
            "getMySigninCondays" -> ok(JSONObject().put("mypoint", days.size * 5).put("issignin", if (today in days) 1 else 0)
                .put("condays", streak(days)).put("cumulativedays", days.size).put("signinicon", ""))
            "getSigninRanking" -> {
                val ranked = signIns.filterValues { it.isNotEmpty() }.entries.sortedByDescending { it.value.size }
                val page = p.getValue("page").toInt()
                ok(JSONArray(ranked.withIndex().drop((page - 1) * 10).take(10).map { (i, e) ->
                    JSONObject().put("rank", i + 1).put("uid", e.key).put("username", "member ${e.key}")
                        .put("cumulative", e.value.size.toString()).put("award", (e.value.size * 5).toString())
                }))
            }
            else -> texts[p["op"]]?.let { if (p["op"] == "getSigninRule") ok(it) else ok(JSONObject().put("content", it)) }
                ?: error("No such operation")
        }.toString()
    }

    /** member/<op> of the badges (code/data): the list, and wearing one (taking off the one worn) or taking it off. */
    fun badge(op: String, p: Map<String, String>): String = synchronized(this) {
        val badge = badges.firstOrNull { it.id.toString() == p["badgeId"] }
        when {
            op == "queryUserBadge" -> JSONObject().put("code", 0).put("data", JSONArray(badges.map {
                JSONObject().put("badgeId", it.id).put("name", it.name).put("img", "").put("wearing", it.wearing)
            }))
            badge == null -> JSONObject().put("code", 1).put("message", "No such badge")
            op == "wearBadge" -> JSONObject().put("code", 0).put("data", true).also { badges.forEach { it.wearing = 0 }; badge.wearing = 1 }
            op == "removeBadge" -> JSONObject().put("code", 0).put("data", true).also { badge.wearing = 0 }
            else -> JSONObject().put("code", 1).put("message", "No such operation")
        }.toString()
    }
}

/**
 * The older post page's and profile screens' operations on the same API (one address, "mod" and
 * "op"; the fans and follows lists post to member/<op> and read "code"): members with their medals
 * and follows, threads with their replies, thread favourites and reports; the older search screen's
 * "search" operations over them, its hot keywords the most searched.
 */
class PostForum(private val members: List<Member>, val threads: MutableList<Thread>) {
    data class Member(val uid: String, val name: String, val medals: List<Pair<String, String>> = emptyList())
    data class Thread(val tid: String, val fid: String, val authorId: String, val subject: String, val message: String)
    data class Reply(val pid: String, val tid: String, val authorId: String, val message: String)
    /** A comment on a reply (its pid), with its own id (cid). */
    data class Remark(val cid: String, val pid: String, val authorId: String, val text: String)
    /** A private message from one member to another, on the day it was sent; read once its receiver's chat showed it. */
    data class Pm(val pmid: String, val from: String, val to: String, val message: String, val ymd: String = java.time.LocalDate.now().toString(), var read: Boolean = false)

    /** Follower to followed. */
    val follows = mutableSetOf<Pair<String, String>>()
    val replies = mutableListOf<Reply>()
    val remarks = mutableListOf<Remark>()
    /** (uid, pid) of each like of a reply. */
    val rates = mutableSetOf<Pair<String, String>>()
    /** (uid, tid) to the favid. */
    val favourites = mutableMapOf<Pair<String, String>, String>()
    val reports = mutableListOf<Map<String, String>>()
    val pms = mutableListOf<Pm>()
    /** The keywords searched for posts, in order. */
    val searches = mutableListOf<String>()
    /** An activity thread's id to the members who applied to take part. */
    val applicants = mutableMapOf<String, List<String>>()
    /** The member whose session sends the requests that carry no uid (the lists' follow button). */
    var signedIn = ""
    private var lastId = 100

    private fun ok(data: Any, message: String = "ok") = JSONObject().put("retcode", 0).put("retmsg", message).put("data", data)

    private fun error(message: String, code: Int = 1) = JSONObject().put("retcode", code).put("retmsg", message)

    private fun member(uid: String?) = members.firstOrNull { it.uid == uid }

    private fun fans(uid: String) = follows.count { it.second == uid }.toString()

    private fun page(p: Map<String, String>, list: List<JSONObject>) =
        JSONArray(list.drop((p.getValue("page").toInt() - 1) * 10).take(10))

    private fun topic(t: Thread) = JSONObject().put("tid", t.tid).put("fid", t.fid).put("subject", t.subject)
        .put("author", member(t.authorId)?.name).put("replies", replies.count { it.tid == t.tid }.toString()).put("views", "1")

    private fun detail(t: Thread, uid: String) = JSONObject().put("tid", t.tid).put("fid", t.fid).put("pid", "p${t.tid}")
        .put("subject", t.subject).put("message", t.message).put("authorid", t.authorId).put("authorName", member(t.authorId)?.name)
        .put("replies", replies.count { it.tid == t.tid }).put("favtimes", favourites.keys.count { it.second == t.tid })
        .put("isFav", (uid to t.tid) in favourites).put("follow", (uid to t.authorId) in follows)
        .put("sourcetype", "app").put("tid_country", "").put("views", "1").put("dateline", "0")

    private fun remark(r: Remark) = JSONObject().put("id", r.cid).put("pid", r.pid).put("comment", r.text)
        .put("authorId", r.authorId).put("author", member(r.authorId)?.name).put("dateline", "0")

    private fun chat(uid: String, p: Map<String, String>) = pms.filter { setOf(it.from, it.to) == setOf(uid, p["touid"]) }

    private fun pm(m: Pm) = JSONObject().put("pmId", m.pmid).put("msgfromid", m.from).put("msgfrom", member(m.from)?.name)
        .put("message", m.message).put("ymd", m.ymd).put("dateline", "0")

    /** The chat's messages after the one the app has last (pmid), oldest first. */
    private fun newer(uid: String, p: Map<String, String>) =
        ok(JSONArray(chat(uid, p).filter { it.pmid.toInt() > (p["pmid"]?.toIntOrNull() ?: 0) }.map(::pm)))

    private fun users(list: List<String>, uid: String) = JSONArray(list.map { id ->
        JSONObject().put("uid", id).put("username", member(id)?.name).put("fansNum", fans(id)).put("follow", if ((uid to id) in follows) 1 else 0)
    })

    fun answer(path: String, p: Map<String, String>): String = synchronized(this) {
        val uid = p["uid"].orEmpty()
        val me = p["browseuid"] ?: uid
        if (path.startsWith("/member/")) {
            val list = JSONObject().put("code", 0).put("message", "ok")
            return when (path.removePrefix("/member/")) {
                "getMyFans" -> list.put("data", users(follows.filter { it.second == uid }.map { it.first }, uid))
                "getMyFollow" -> list.put("data", users(follows.filter { it.first == uid }.map { it.second }, uid))
                "followMember" -> if (member(p["followUid"]) == null) JSONObject().put("code", 1).put("message", "No such member")
                    else list.put("message", "Followed").also { follows += signedIn to p.getValue("followUid") }
                else -> JSONObject().put("code", 1).put("message", "No such operation")
            }.toString()
        }
        when (p["op"]) {
            "getMemberInfo" -> member(uid)?.let { m ->
                ok(JSONObject().put("uid", m.uid).put("username", m.name).put("threadNum", threads.count { it.authorId == m.uid }.toString())
                    .put("favoriteNum", favourites.keys.count { it.first == m.uid }.toString())
                    .put("followNum", follows.count { it.first == m.uid }.toString()).put("fansNum", fans(m.uid))
                    .put("follow", if ((me to m.uid) in follows) 1 else 0)
                    .put("medal", JSONArray(m.medals.map { JSONObject().put("name", it.first) })))
            } ?: error("No such member")
            "getMyThread" -> ok(page(p, threads.filter { it.authorId == uid }.map(::topic)))
            "activityapplymore" -> ok(page(p, applicants[p["tid"]].orEmpty().map { id ->
                JSONObject().put("uid", id).put("username", member(id)?.name).put("fansNum", fans(id)).put("follow", if ((uid to id) in follows) 1 else 0)
            }))
            "getMyFavorite" -> ok(page(p, if (p["type"] != "tid") emptyList() else
                favourites.keys.filter { it.first == uid }.mapNotNull { k -> threads.firstOrNull { it.tid == k.second } }.map(::topic)))
            "getUserMedalList" -> member(uid)?.let { m -> ok(JSONArray(m.medals.map { JSONObject().put("name", it.first).put("description", it.second) })) }
                ?: error("No such member")
            "followmember" -> when {
                member(p["followuid"]) == null -> error("No such member")
                p["type"] == "unfollow" -> ok(JSONObject(), "Unfollowed").also { follows.remove(uid to p["followuid"]) }
                else -> ok(JSONObject(), "Followed").also { follows += uid to p.getValue("followuid") }
            }
            "postReport" -> if (p["message"].isNullOrBlank()) error("Say what is wrong") else ok(JSONObject(), "Thanks, we will look at it").also { reports += p }
            "getThreadPostFirst" -> threads.firstOrNull { it.tid == p["tid"] }?.let { ok(JSONArray().put(detail(it, uid))) }
                ?: error("The post was deleted", 40002)
            "getThreadPost" -> ok(page(p, replies.filter { it.tid == p["tid"] }.reversed().map {
                JSONObject().put("pid", it.pid).put("tid", it.tid).put("authorId", it.authorId).put("author", member(it.authorId)?.name)
                    .put("message", it.message).put("dateline", "0").put("rates", rates.count { r -> r.second == it.pid })
                    .put("isRate", if ((uid to it.pid) in rates) 1 else 0).put("comment_num", remarks.count { r -> r.pid == it.pid })
                    .put("postcomments", JSONArray(remarks.filter { r -> r.pid == it.pid }.reversed().map(::remark)))
            }))
            "getMorePostComments" -> ok(page(p, remarks.filter { it.pid == p["pid"] }.reversed().map(::remark)))
            "postComment" -> when {
                member(uid) == null -> error("Log in first")
                replies.none { it.pid == p["pid"] } -> error("The comment was deleted")
                else -> Remark("${++lastId}", p.getValue("pid"), uid, p.getValue("comment")).let { r ->
                    remarks += r
                    ok(JSONObject().put("cid", r.cid).put("pid", r.pid))
                }
            }
            "postRates" -> when {
                replies.none { it.pid == p["pid"] } -> error("The comment was deleted")
                !rates.add(uid to p.getValue("pid")) -> error("Already liked")
                else -> ok(JSONObject(), "Liked")
            }
            "deleteThreadReply" -> when {
                replies.none { it.pid == p["pid"] && it.authorId == uid } -> error("Only the author can delete a comment")
                else -> ok(JSONObject(), "Deleted").also { replies.removeAll { it.pid == p["pid"] }; remarks.removeAll { it.pid == p["pid"] } }
            }
            "deleteThreadReplyComments" -> when {
                remarks.none { it.cid == p["cid"] && (it.authorId == uid || replies.any { r -> r.pid == it.pid && r.authorId == uid }) } ->
                    error("Only the authors can delete a reply")
                else -> ok(JSONObject(), "Deleted").also { remarks.removeAll { it.cid == p["cid"] } }
            }
            "replyThread" -> when {
                threads.none { it.tid == p["tid"] } -> error("The post was deleted", 40002)
                else -> Reply("${++lastId}", p.getValue("tid"), uid, p.getValue("message")).let { r ->
                    replies += r
                    ok(JSONObject().put("pid", r.pid).put("tid", r.tid).put("postion", replies.count { it.tid == r.tid }.toString()))
                }
            }
            "favtimesPlate" -> (uid to p.getValue("id")).let { key ->
                when {
                    p["opac"] != "delete" -> ok(JSONObject().put("favid", "${++lastId}"), "Added to favourites").also { favourites[key] = "$lastId" }
                    favourites[key] != p["favid"] -> error("Not in your favourites")
                    else -> ok(JSONObject(), "Removed from favourites").also { favourites.remove(key) }
                }
            }
            // The older messages screen: its tabs' new marks, the member's chats (the system notices' row first) and a chat's messages.
            "getNoticePageTip" -> ok(JSONArray().put(JSONObject().put("post", 0).put("rate", 0).put("pm", if (pms.any { it.to == uid && !it.read }) 1 else 0)))
            "pmprivatelist" -> pms.filter { uid == it.from || uid == it.to }.groupBy { if (it.from == uid) it.to else it.from }
                .map { (other, chat) -> pm(chat.last()).put("msgfromid", other).put("msgfrom", member(other)?.name) }
                .let { chats -> ok(page(p, (if (p["issystem"] == "1") listOf(JSONObject().put("msgfromid", "0")) else emptyList()) + chats.reversed())) }
            "pmshowmsg" -> chat(uid, p).filter { it.pmid.toInt() <= (p["pmid"]?.toIntOrNull() ?: Int.MAX_VALUE) }
                .onEach { if (it.to == uid) it.read = true }.reversed().map(::pm).let { ok(page(p, it)) }
            "pmupdate" -> newer(uid, p)
            "pmsend" -> if (member(p["touid"]) == null) error("No such member")
                else { pms += Pm("${++lastId}", uid, p.getValue("touid"), p.getValue("message")); newer(uid, p) }
            "getSearchResult" -> p.getValue("keyword").let { k -> searches += k; ok(page(p, threads.filter { it.subject.contains(k, true) }.map(::topic))) }
            "getSearchUserResult" -> ok(page(p, members.filter { it.name.contains(p.getValue("keyword"), true) }.map { JSONObject().put("uid", it.uid).put("username", it.name) }))
            "getHotkKeyWords" -> ok(JSONArray(searches.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(10).map { it.key }))
            "deleteThread" -> when {
                threads.none { it.tid == p["tid"] && it.authorId == uid } -> error("Only the author can delete a post")
                else -> ok(JSONObject(), "Deleted").also { threads.removeAll { it.tid == p["tid"] } }
            }
            else -> error("No such operation")
        }.toString()
    }
}

/**
 * The invite campaign's operations ("mod" system, the member in user_id or uid): each member's
 * invitation code, the friends who joined with it, the progress towards [target] friends, and the
 * flow cards, activated once for the member's number or, after an SMS code, for another one.
 */
class InviteForum(private val target: Int) {
    data class Friend(val uid: String, val name: String)

    /** uid to the member's code, given on the first ask. */
    val codes = mutableMapOf<String, String>()
    /** The code's owner to the friends who joined with it. */
    val joined = mutableMapOf<String, MutableList<Friend>>()
    /** uid to the number the flow cards went to ("" for the member's own). */
    val activated = mutableMapOf<String, String>()
    /** (uid, country code + number) to the SMS code sent. */
    val smsCodes = mutableMapOf<Pair<String, String>, String>()

    private fun ok(message: String) = JSONObject().put("retcode", 0).put("retmsg", message)

    private fun error(message: String) = JSONObject().put("retcode", 1).put("retmsg", message)

    fun answer(p: Map<String, String>): String = synchronized(this) {
        val uid = p["user_id"] ?: p["uid"].orEmpty()
        val friends = joined[uid].orEmpty()
        if (uid.isEmpty()) return error("Log in first").toString()
        when (p["op"]) {
            "shareCode" -> ok(codes.getOrPut(uid) { "T%05d".format(codes.size + 1) })
            // The counts and the list travel as JSON text in retmsg.
            "inviteUsersProgress" -> ok(JSONObject().put("invitenum", friends.size).put("uninvitenum", maxOf(0, target - friends.size))
                .put("isreceivecard", if (uid in activated) 1 else 0).toString())
            "inviteUsersList" -> ok(JSONArray(friends.map { JSONObject().put("usered_id", it.uid).put("username", it.name).put("authorimg", "") }).toString())
            "flowRecharge" -> when {
                friends.size < target -> error("Invite ${target - friends.size} more friends first")
                uid in activated -> error("The flow cards are already activated")
                else -> ok("Activated").also { activated[uid] = "" }
            }
            "sendRechargePh" -> ok("The code is sent").also { smsCodes[uid to p["cc"] + p["phone"]] = "%04d".format(smsCodes.size + 1000) }
            "changeRechargePh" -> when {
                smsCodes[uid to p["cc"] + p["phone"]] != p["captcha"] -> error("Wrong SMS code")
                friends.size < target -> error("Invite ${target - friends.size} more friends first")
                uid in activated -> error("The flow cards are already activated")
                else -> ok("Activated").also { activated[uid] = p["cc"] + p["phone"] }
            }
            else -> error("No such operation")
        }.toString()
    }
}

/**
 * The activities page's lotteries (/lottery/getLotteries, a JSON body): those whose start ("start",
 * in seconds) lies between the startDate and endDate asked for (no startDate: from the first), ten
 * a page, as the page's records.
 */
class LotteryForum(private val lotteries: List<JSONObject>) {
    fun answer(p: JSONObject): String {
        val from = p.optString("startDate").toLongOrNull() ?: 0
        val found = lotteries.filter { it.getLong("start") in from..p.getLong("endDate") }
        val page = p.getInt("page")
        return JSONObject().put("code", 0).put("data", JSONObject().put("records", JSONArray(found.drop((page - 1) * 10).take(10)))).toString()
    }
}
