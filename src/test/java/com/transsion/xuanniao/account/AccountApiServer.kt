package com.transsion.xuanniao.account

import android.content.Context
import android.content.pm.Signature as PackageSignature
import com.sun.net.httpserver.HttpServer
import com.transsion.tecnospot.model.SpecialModel
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.Signature
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The account SDK's server on this machine, for the account screens' tests: the accounts it is
 * given (signed in by their access token, "Authorization: Bearer ..."), their emergency contacts,
 * the codes it sends (kept, as a phone or mailbox would receive them), captchas and the tickets a
 * verified step hands on. It has its own RSA key pair: a "-crypt" request's body (CommReq: AES data,
 * its key and iv wrapped with the server's public key) is opened with it, and the answer is sealed
 * the same way (EncryptRes: AES data with the request's key, signed). Errors answer 400 with
 * BaseData {code, message}; an unknown token answers 401. [pointApp] sets the app's settings
 * (accountApiServer, accountApiServerKey) at it; [signApp] gives the app's package the certificate
 * that the SDK's headers carry the fingerprint of.
 */
class AccountApiServer {
    class Account(
        val id: String,
        var phone: String = "",
        var email: String = "",
        var password: String = "",
        var nickname: String = "",
    ) {
        val token = "token-$id"
        var refreshToken = "refresh-$id"
        val contacts = mutableListOf<JSONObject>()
        /** Delivery addresses (AddressesListRes.Address fields). */
        val addresses = mutableListOf<JSONObject>()
        val thirds = mutableListOf<String>()
        /** The devices signed in with the account (LoginDevice fields) and the apps, by package. */
        val devices = mutableListOf<JSONObject>()
        val apps = mutableListOf<String>()
        var loggedOff = false
        /** The access token has run out: calls answer 40055 until the account refreshes it. */
        var tokenExpired = false

        /** The account id shown (username), and how many more times the owner may change it. */
        var username = id
        var usernameChanges = 1
        /** The profile's other fields as last updated (full name, gender, birthday, signature, region, avatar). */
        val details = JSONObject()

        fun profile(): JSONObject = JSONObject(details.toString()).put("xuanniaoId", id).put("username", username).put("nickname", nickname)
            .put("usernameModifyRemainTimes", usernameChanges)
            .put("phone", phone).put("email", email).put("existPassword", password.isNotEmpty())
    }

    val accounts = mutableListOf<Account>()
    /** Codes sent, by phone or email: the last one is the valid one. */
    val sentCodes = mutableMapOf<String, String>()
    /** Captcha codes by ticket. */
    val captchas = mutableMapOf<String, String>()
    /** Each request's path, headers (lower-case names) and its body as sent, opened when sealed. */
    val requests = mutableListOf<Triple<String, Map<String, String>, JSONObject>>()
    /** The scopes each client asks an account to grant (ScopeItem fields: title, scope, required). */
    val clientScopes = mutableMapOf<String, List<JSONObject>>()
    /** The scopes each account granted each client, and the scope requests waiting on the page. */
    val granted = mutableMapOf<Pair<Account, String>, Set<String>>()
    private val scopeRequests = mutableMapOf<String, Triple<Account, String, String>>()
    /**
     * The slide check: where the piece fits, in percent of the picture's width (null: no slide is
     * offered, the SDK shows its picture captcha), the challenges given and the tickets passed.
     */
    var slideAnswer: Float? = null
    val slideChallenges = mutableListOf<String>()
    private val slideTickets = mutableSetOf<String>()
    /** The country list it sends (CountryData.Country fields; none: the list call changes nothing) and how long it holds. */
    val countries = mutableListOf<JSONObject>()
    var countriesValidity = 0L
    /** Paths answered with a refusal (400 and this code) instead of their work. */
    val refusals = mutableMapOf<String, Int>()
    private val tickets = mutableMapOf<String, Account>()
    /** Authorization codes handed out, each once: the account and the client it is for. */
    private val authCodes = mutableMapOf<String, Pair<Account, String>>()

    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    val publicKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // The accounts' avatars (avatarUrl): a grey picture each.
            if (path.startsWith("/avatars/")) {
                val png = Base64.getDecoder().decode(picture(64, 64))
                exchange.sendResponseHeaders(200, png.size.toLong())
                exchange.responseBody.use { it.write(png) }
                return@createContext
            }
            val headers = exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }
            val text = exchange.requestBody.readBytes().decodeToString()
            // A form post's fields stand as a JSON body's would.
            val form = headers["content-type"].orEmpty().startsWith("application/x-www-form-urlencoded")
            val sent = if (form) fields(text, JSONObject()) else JSONObject(text.ifEmpty { "{}" })
            val sealed = sent.has("requestKey")
            val key = if (sealed) open(sent.getString("requestKey")) else null
            val asked = if (key != null) JSONObject(aes(Cipher.DECRYPT_MODE, key, sent.getString("data"))) else sent
            // A GET's parameters stand in its query.
            exchange.requestURI.rawQuery?.let { fields(it, asked) }
            synchronized(requests) { requests += Triple(path, headers, asked) }
            val account = synchronized(this@AccountApiServer) {
                accounts.firstOrNull { !it.loggedOff && "Bearer ${it.token}" == headers["authorization"] }
            }
            val (status, answer) = try {
                200 to synchronized(this@AccountApiServer) { answer(path, asked, account) }
            } catch (e: Refused) {
                e.status to JSONObject().put("code", e.code).put("message", e.message)
            }
            if (asked.has("verifyId")) answer.put("verifyId", asked.getString("verifyId"))
            val body = (if (key != null && status == 200) seal(key, answer.toString()) else answer).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    val baseUrl = "http://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    /** Points the app's account server settings at this server. */
    fun pointApp() {
        SpecialModel.getInstance().prefs.edit().putString("accountApiServer", baseUrl)
            .putString("accountApiServerKey", publicKey).commit()
    }

    /** Signs the app's package as an installed one is (Robolectric's has no certificate), once per run. */
    fun signApp(context: Context) = Companion.signApp(context)

    fun add(account: Account): Account = synchronized(this) { account.also { accounts += it } }

    /** A ticket as a verified step (password, code) hands it on to the account's owner. */
    fun verifiedTicket(account: Account): String = synchronized(this) { ticketFor(account) }

    fun bodyOf(path: String): JSONObject? = synchronized(requests) { requests.lastOrNull { it.first == path }?.third }

    fun headersOf(path: String): Map<String, String>? = synchronized(requests) { requests.lastOrNull { it.first == path }?.second }

    companion object {
        /** Signs the app's package as an installed one is (the start runner's too). */
        fun signApp(context: Context) {
            shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
                arrayOf(PackageSignature(certificate))
        }

        /** A self-signed certificate, made once by the JDK's keytool. */
        private val certificate: ByteArray by lazy {
            val store = File.createTempFile("account", ".p12").apply { delete(); deleteOnExit() }
            val run = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "app",
                "-keyalg", "RSA", "-dname", "CN=app", "-storetype", "PKCS12", "-keystore", store.path,
                "-storepass", "account", "-keypass", "account").redirectErrorStream(true).start()
            run.inputStream.readBytes()
            check(run.waitFor() == 0) { "keytool failed" }
            KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "account".toCharArray()) } }.getCertificate("app").encoded
        }
    }

    private class Refused(val code: Int, message: String, val status: Int = 400) : Exception(message)

    private fun signedIn(account: Account?): Account = account ?: throw Refused(401, "Unauthorized", 401)

    /** A password as sent: RSA-sealed with this server's public key (Base64), else as it is. */
    private fun password(value: String): String = try {
        Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.DECRYPT_MODE, keys.private)
            doFinal(Base64.getMimeDecoder().decode(value)).decodeToString()
        }
    } catch (e: Exception) {
        value
    }

    /** LoginRes: the account's profile and its tokens. */
    private fun signIn(account: Account): JSONObject = JSONObject().put("account", account.profile())
        .put("token", JSONObject().put("accessToken", account.token).put("refreshToken", account.refreshToken))

    private fun ticketFor(account: Account?): String = "ticket-${tickets.size + 1}".also { tickets[it] = account ?: Account("") }

    private fun checkCode(target: String, code: String) {
        if (target.isEmpty() || sentCodes[target] != code) throw Refused(400100, "Wrong verification code")
    }

    private fun answer(path: String, p: JSONObject, account: Account?): JSONObject {
        refusals[path]?.let { throw Refused(it, "Refused") }
        if (account?.tokenExpired == true && path != "/sdk/login/refresh-token") throw Refused(40055, "Token expired")
        return when (path) {
            "/sdk/config/apply-key" -> JSONObject()
            "/app/country/list" -> JSONObject().put("countries", JSONArray(countries)).put("validity", countriesValidity)
            "/sdk/login/refresh-token" -> {
                val owner = accounts.firstOrNull { it.refreshToken == p.optString("refreshToken") }
                    ?: throw Refused(400006, "Sign in again")
                owner.refreshToken = "refresh-${owner.id}-${System.nanoTime()}"
                owner.tokenExpired = false
                JSONObject().put("accessToken", owner.token).put("refreshToken", owner.refreshToken)
            }
            "/sdk/login/logout" -> JSONObject().also { signedIn(account) }
            "/sdk/account/get-profile-crypt" -> signedIn(account).profile()
            // A new account id: once per account, and not one another account has.
            "/sdk/account/username-change" -> JSONObject().also {
                val owner = signedIn(account)
                val name = p.optString("username")
                if (owner.usernameChanges <= 0) throw Refused(400202, "Can't change the id again")
                if (name.isBlank() || accounts.any { it !== owner && it.username == name }) throw Refused(400001, "Id taken")
                owner.username = name
                owner.usernameChanges--
            }
            "/sdk/account/update-profile-crypt" -> JSONObject().also {
                val owner = signedIn(account)
                if (p.has("nickname")) owner.nickname = p.getString("nickname")
                listOf("fullName", "gender", "birthday", "signature", "state", "countryCode", "countryName", "avatarUrl")
                    .filter { p.has(it) }.forEach { owner.details.put(it, p.get(it)) }
            }
            // CloudConfigRes: no config items, made now (the SDK asks again a day later).
            "/app/cloud/config" -> JSONObject().put("versionId", "1").put("timeStamp", System.currentTimeMillis()).put("cloudClientConfigs", JSONArray())
            "/app/contact/list" -> JSONObject().put("list", JSONArray(signedIn(account).contacts))
            "/app/contact/new" -> {
                val owner = signedIn(account)
                val contact = JSONObject().put("id", "contact-${owner.contacts.size + 1}").put("userName", p.optString("userName"))
                    .put("phone", p.optString("phone")).put("email", p.optString("email"))
                owner.contacts += contact
                contact
            }
            "/app/contact/update" -> {
                val contact = signedIn(account).contacts.firstOrNull { it.getString("id") == p.optString("id") }
                    ?: throw Refused(400404, "No such contact")
                listOf("userName", "phone", "email").forEach { contact.put(it, p.optString(it)) }
                contact
            }
            "/app/address/list-crypt" -> JSONObject().put("addresses", JSONArray(signedIn(account).addresses))
            "/app/address/new-crypt", "/app/address/update-crypt" -> {
                val owner = signedIn(account)
                if (p.optString("userName").isBlank() || p.optString("phone").substringAfter("-").isEmpty()) {
                    throw Refused(400100, "Name and phone needed")
                }
                val address = if (path.contains("new")) JSONObject().put("id", "address-${System.nanoTime()}").also { owner.addresses += it }
                    else owner.addresses.firstOrNull { it.getString("id") == p.optString("id") } ?: throw Refused(400404, "No such address")
                // One default address: a new default clears the others' flag.
                if (p.optBoolean("defaultFlag")) owner.addresses.forEach { it.put("defaultFlag", false) }
                listOf("userName", "phone", "country", "countryCode", "province", "district", "address", "postalCode", "label")
                    .forEach { address.put(it, p.optString(it)) }
                address.put("defaultFlag", p.optBoolean("defaultFlag"))
            }
            "/app/address/remove" -> JSONObject().also {
                if (!signedIn(account).addresses.removeIf { it.getString("id") == p.optString("id") }) throw Refused(400404, "No such address")
            }
            "/sdk/verification/acquire-captcha" -> {
                val ticket = "captcha-${captchas.size + 1}"
                captchas[ticket] = (1000 + captchas.size).toString()
                JSONObject().put("captchaTicket", ticket).put("captchaBase64", "")
            }
            "/sdk/verification/behavior/init" -> if (slideAnswer == null) JSONObject().put("verifyCount", 0).put("verifyMaxCount", 0) else {
                val ticket = "behavior-${slideChallenges.size + 1}".also { slideChallenges += it }
                JSONObject().put("verificationType", "SLIDE").put("ticket", ticket).put("ypos", 40).put("verifyMaxCount", 3)
                    .put("verifyCount", slideChallenges.size - 1).put("base64Bg", picture(320, 160)).put("slide", picture(48, 40))
            }
            "/sdk/verification/behavior/verify" -> {
                val x = JSONArray(p.optString("points", "[]")).optJSONObject(0)?.optDouble("xPos") ?: -100.0
                val right = p.optString("ticket") == slideChallenges.lastOrNull() && Math.abs(x - (slideAnswer ?: -100f)) <= 5
                JSONObject().put("result", right).apply { if (right) put("captchaTicket", "slide-${p.optString("ticket")}".also { slideTickets += it }) }
            }
            "/sdk/verification/acquire-code-crypt" -> {
                val target = p.optString("phone").ifEmpty { p.optString("email") }
                if (target.isEmpty()) throw Refused(400100, "No phone or email")
                // Unless it is a picture captcha's, a slide check's ticket must be one it passed.
                p.optString("captchaTicket").let {
                    if (p.optString("verificationType") == "BEHAVIOR" && it !in captchas && it !in slideTickets) throw Refused(400100, "Check again")
                }
                // A picture captcha's ticket must come with its characters.
                captchas[p.optString("captchaTicket")]?.let { if (it != p.optString("captchaCode")) throw Refused(400100, "Wrong captcha") }
                sentCodes[target] = (100000 + sentCodes.size).toString()
                // Signed out (a forgotten password), the ticket is the owner's of the phone or email.
                JSONObject().put("ticket", ticketFor(account ?: accounts.firstOrNull { it.phone == target || it.email == target }))
            }
            "/sdk/verification/verify-code-crypt" -> {
                checkCode(p.optString("phone").ifEmpty { p.optString("email") }, p.optString("verificationCode"))
                JSONObject().put("ticket", ticketFor(account))
            }
            "/sdk/password/verify-crypt" -> {
                val owner = signedIn(account)
                if (owner.password.isEmpty() || owner.password != password(p.optString("password"))) {
                    throw Refused(400003, "Wrong password")
                }
                JSONObject().put("ticket", ticketFor(owner))
            }
            "/sdk/password/new-crypt", "/sdk/password/change-crypt", "/sdk/password/reset-crypt" -> {
                val owner = account ?: tickets[p.optString("ticket")] ?: throw Refused(401, "Unauthorized", 401)
                owner.password = password(p.optString("password"))
                JSONObject()
            }
            "/sdk/account/bind-phone-email-crypt" -> {
                val owner = signedIn(account)
                val phone = p.optString("phone")
                val email = p.optString("email")
                checkCode(phone.ifEmpty { email }, p.optString("verificationCode"))
                if (phone.isNotEmpty()) owner.phone = phone else owner.email = email
                owner.profile()
            }
            "/app/device/list-crypt" -> JSONObject().put("deviceList", JSONArray(signedIn(account).devices))
            "/app/account/logoff-check" -> JSONObject().put("appInfos", JSONArray().put(
                JSONObject().put("appPackageList", JSONArray(signedIn(account).apps)).put("logoffFlag", true)))
            "/app/account/logoff-ticket" -> {
                val owner = signedIn(account)
                if (tickets[p.optString("ticket")] !== owner) throw Refused(400100, "Verify again")
                owner.loggedOff = true
                JSONObject()
            }
            "/app/account/third-list" -> JSONObject().put("tripartite",
                JSONArray(signedIn(account).thirds.map { JSONObject().put("thirdType", it.toInt()) }))
            "/app/policy/get" -> JSONObject().apply {
                val language = p.optString("language")
                listOf("usage", "privacy", "faq").forEach { put("${it}Url", "$baseUrl/$it/$language") }
            }
            // An app's authorization: a code for the signed-in account, exchanged once for the app's token.
            "/oauth/authorize" -> {
                val owner = signedIn(account)
                val client = p.optString("client_id")
                val asked = clientScopes[client].orEmpty()
                // Scopes not granted yet go to the scopes page first, under a request id.
                if (asked.any { it.getString("scope") !in granted[owner to client].orEmpty() }) {
                    val id = "scopes-${scopeRequests.size + 1}"
                    scopeRequests[id] = Triple(owner, client, p.optString("state"))
                    JSONObject().put("state", p.optString("state")).put("authorization_request_id", id).put("scopes", JSONArray(asked))
                } else authCode(owner, client, p.optString("state"))
            }
            "/oauth/authorize_confirm" -> {
                val (owner, client, state) = scopeRequests.remove(p.optString("authorization_request_id"))
                    ?.takeIf { it.first === signedIn(account) && p.optBoolean("user_oauth_approval") } ?: throw Refused(40104, "Invalid request")
                val asked = clientScopes[client].orEmpty()
                if (asked.any { it.getBoolean("required") && !p.optBoolean(it.getString("scope")) }) throw Refused(40107, "Required scope")
                granted[owner to client] = asked.map { it.getString("scope") }.filter { p.optBoolean(it) }.toSet()
                authCode(owner, client, state)
            }
            "/client/token-crypt" -> {
                val (owner, client) = authCodes.remove(p.optString("code"))?.takeIf { it.second == p.optString("clientId") }
                    ?: throw Refused(40104, "Invalid code")
                JSONObject().put("accessToken", "access-${owner.id}-$client").put("refreshToken", "refresh-${owner.id}-$client")
                    .put("expiresIn", 7200).put("openId", "open-${owner.id}")
            }
            "/app/account/third-unbind" -> JSONObject().also { signedIn(account).thirds.remove(p.optString("thirdType")) }
            // Signing in with a code signs up an account for a phone or e-mail address not seen before.
            "/sdk/login/login-by-verificationcode" -> {
                val target = p.optString("phone").ifEmpty { p.optString("email") }
                checkCode(target, p.optString("verificationCode"))
                signIn(accounts.firstOrNull { it.phone == target || it.email == target }
                    ?: add(Account("user-${accounts.size + 1}", phone = p.optString("phone"), email = p.optString("email"))))
            }
            "/sdk/login/login-by-password-with-captcha-crypt" -> {
                val name = listOf("phone", "email", "username").map { p.optString(it) }.firstOrNull { it.isNotEmpty() }
                val owner = accounts.firstOrNull { name != null && name in listOf(it.phone, it.email, it.id) }
                if (owner == null || owner.password.isEmpty() || owner.password != password(p.optString("password"))) {
                    throw Refused(400003, "Wrong account or password")
                }
                signIn(owner)
            }
            else -> throw Refused(404, "No such call", 404)
        }
    }

    private fun authCode(owner: Account, client: String, state: String): JSONObject {
        val code = "authcode-${authCodes.size + 1}"
        authCodes[code] = owner to client
        return JSONObject().put("code", code).put("state", state).put("open_id", "open-${owner.id}")
    }

    /** A grey picture of this size, as a PNG in Base64. */
    private fun picture(width: Int, height: Int): String = java.io.ByteArrayOutputStream().also {
        android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.GRAY) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray().let { Base64.getEncoder().encodeToString(it) }

    /** Puts url-encoded fields ("a=1&b=2") into [into]. */
    private fun fields(text: String, into: JSONObject): JSONObject = into.apply {
        text.split("&").filter { it.isNotEmpty() }.map { it.split("=", limit = 2) }
            .forEach { put(URLDecoder.decode(it[0], "UTF-8"), URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8")) }
    }

    // The request's AES key and iv (32 bytes), unwrapped with this server's private key.
    private fun open(requestKey: String): ByteArray = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
        init(Cipher.DECRYPT_MODE, keys.private)
        doFinal(Base64.getMimeDecoder().decode(requestKey))
    }

    private fun aes(mode: Int, key: ByteArray, data: String): String = Cipher.getInstance("AES/CBC/PKCS5Padding").run {
        init(mode, SecretKeySpec(key, 0, 16, "AES"), IvParameterSpec(key, 16, 16))
        if (mode == Cipher.DECRYPT_MODE) doFinal(Base64.getMimeDecoder().decode(data)).decodeToString()
        else Base64.getEncoder().encodeToString(doFinal(data.toByteArray()))
    }

    // EncryptRes: the data sealed with the request's key, signed (MD5withRSA over its SHA-256).
    private fun seal(key: ByteArray, json: String): JSONObject {
        val data = aes(Cipher.ENCRYPT_MODE, key, json)
        val digest = MessageDigest.getInstance("SHA-256").digest(Base64.getDecoder().decode(data))
        val sign = Signature.getInstance("MD5withRSA").run {
            initSign(keys.private)
            update(digest)
            sign()
        }
        return JSONObject().put("responseData", data).put("responseSign", Base64.getEncoder().encodeToString(sign))
    }
}
