package com.transsion.tecnospot.model

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress

/**
 * The TUDC account server on this machine, for the TUDC SDK's tests: the members it is given
 * (phone, country code, password), SMS codes it sends (kept, as a phone would receive them), a
 * ticket (tgt) for each login or registration (a third-party sign-in's email and token sign in the
 * member with that email, or a new one) and a service ticket (st) for it, which the forum's
 * synchronizationMember takes as its voucher, and the TUDC UI kit exchanges for the member's open
 * id (its uid) and a token (ticket/token, answered as the kit's Token). The signed-in member's
 * profile (what profile/edit saved over its name and phone) and password (verify, modify; reset
 * with an SMS code). Answers {"code", "msg", "data"} as the SDK reads.
 */
class TudcAccountServer {
    data class Member(val uid: String, val cc: String, val phone: String, var password: String, val name: String, val email: String = "")

    val members = mutableListOf<Member>()
    val smsCodes = mutableMapOf<String, String>()
    private val tickets = mutableMapOf<String, Member>()
    private val serviceTickets = mutableMapOf<String, Member>()
    val profiles = mutableMapOf<String, JSONObject>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val asked = JSONObject(exchange.requestBody.readBytes().decodeToString().ifEmpty { "{}" })
            val body = answer(exchange.requestURI.path.removePrefix("/"), asked, exchange.requestHeaders.getFirst("tgt")).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    private fun ok(data: JSONObject = JSONObject()) = JSONObject().put("code", 0).put("msg", "").put("data", data)
    private fun error(code: Int, msg: String) = JSONObject().put("code", code).put("msg", msg)

    private fun login(member: Member): JSONObject {
        val tgt = "tgt-${member.uid}-${tickets.size + 1}"
        tickets[tgt] = member
        return ok(JSONObject().put("tgt", tgt))
    }

    private fun answer(path: String, p: JSONObject, tgt: String?): JSONObject = synchronized(this) {
        val phoneMember = members.firstOrNull { it.phone == p.optString("phone", p.optString("account")) && it.cc == p.optString("cc") }
        when (path) {
            // The SDK reads code 0 as registered and 110002 as not.
            "account/check" -> if (phoneMember != null) ok() else error(110002, "No such account")
            "code/sms" -> {
                val code = (100000 + smsCodes.size).toString()
                smsCodes[p.getString("cc") + p.getString("phone")] = code
                ok()
            }
            "login/password" -> when (val named = if (p.optInt("type") == 2) members.firstOrNull { it.email == p.optString("account") } else phoneMember) {
                null -> error(110001, "No such account")
                else -> if (named.password != p.optString("password")) error(110002, "Wrong password") else login(named)
            }
            "login/captcha" -> when {
                phoneMember == null -> error(110001, "No such account")
                smsCodes[phoneMember.cc + phoneMember.phone] != p.optString("captcha") -> error(110003, "Wrong code")
                else -> login(phoneMember)
            }
            "register/phone" -> when {
                phoneMember != null -> error(110005, "The phone number is exist")
                smsCodes[p.optString("cc") + p.optString("phone")] != p.optString("captcha") -> error(110003, "Wrong code")
                else -> login(Member("${100 + members.size}", p.getString("cc"), p.getString("phone"), p.getString("password"), p.getString("phone")).also { members += it })
            }
            "login/email_token" -> when {
                p.optString("openId").isEmpty() || p.optString("token").isEmpty() -> error(110006, "No account token")
                else -> login(members.firstOrNull { it.email == p.getString("email") }
                    ?: Member("${100 + members.size}", "", "", "", p.getString("email"), p.getString("email")).also { members += it })
            }
            "ticket/token" -> serviceTickets[p.optString("st")]?.let {
                JSONObject().put("code", 1000).put("desc", "")
                    .put("resultMap", JSONObject().put("code", 0).put("openid", it.uid.toLong()).put("token", "token-${it.uid}"))
            } ?: JSONObject().put("code", 1001).put("desc", "Invalid ticket")
            "profile/get" -> members.firstOrNull { it.uid == p.optString("openId") }?.let { member ->
                val profile = JSONObject().put("name", member.name).put("nickname", member.name).put("phone", member.phone).put("cc", member.cc)
                profiles[member.uid]?.let { edited -> edited.keys().forEach { profile.put(it, edited.get(it)) } }
                ok(profile)
            } ?: error(110001, "No such account")
            "profile/edit" -> {
                val member = tickets[tgt] ?: return error(110004, "Not logged in")
                if (p.optString("openid") != member.uid) return error(110007, "Not this account")
                val profile = profiles.getOrPut(member.uid) { JSONObject() }
                p.keys().forEach { if (it != "openid") profile.put(it, p.get(it)) }
                ok()
            }
            "password/verify" -> when (tickets[tgt]?.password) {
                null -> error(110004, "Not logged in")
                p.optString("password") -> ok()
                else -> error(110002, "Wrong password")
            }
            "password/modify" -> {
                val member = tickets[tgt] ?: return error(110004, "Not logged in")
                if (member.password != p.optString("oldPassword")) return error(110002, "Wrong password")
                member.password = p.getString("newPassword")
                ok()
            }
            "password/reset" -> {
                val member = members.firstOrNull { it.phone == p.optString("account") && it.cc == p.optString("cc") }
                    ?: return error(111002, "No such account")
                if (smsCodes[member.cc + member.phone] != p.optString("code")) return error(110003, "Wrong code")
                member.password = p.getString("password")
                ok()
            }
            "login/st" -> {
                val member = tickets[tgt] ?: return error(110004, "Not logged in")
                val st = "st-${member.uid}-${serviceTickets.size + 1}"
                serviceTickets[st] = member
                ok(JSONObject().put("st", st).put("nickname", member.name).put("avatar", ""))
            }
            else -> error(404, "No such call")
        }
    }

    /** The forum's member for a service ticket (a voucher), once: null for one it did not issue. */
    fun memberOf(voucher: String?): Member? = synchronized(this) { serviceTickets.remove(voucher) }
}
