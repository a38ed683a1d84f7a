/*
 * Runs a local HTTPS server that answers the token-exchange path with whatever JSON the current
 * test puts in answer, and records each request's Authorization header. Setup first builds a
 * self-signed certificate and a trust store for it, then points the account server setting at the
 * server's port. The tests then drive CarlcareLoginModel and PalmRemoteApi against it and check
 * the tokens, the errors and how many requests reached the server.
 */
package com.transsion.tecnospot.model

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** Job 108: the service login exchanges the account token on the account server (HTTPS, on this machine). */
@RunWith(RobolectricTestRunner::class)
class PalmTokenExchangeTest {
    /**
     * Body of every reply; a test sets it before the call it expects to reach the server.
     */
    private var answer = ""
    /**
     * One entry per request received, in order, so its size counts the server calls.
     */
    private val authorizations = mutableListOf<String?>()
    private lateinit var server: HttpsServer

    @Before
    fun start() {
        // Reading the lazy store here creates the certificate and sets the trust-store properties
        // before any client connects.
        val store = keyStore
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
            init(KeyStore.getInstance("PKCS12").apply { FileInputStream(store).use { load(it, PASS) } }, PASS)
        }
        val tls = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        // Port 0 lets the system pick a free port; the chosen one is read back from server.address
        // below.
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            createContext("/openapi/user/exchange-token") { exchange ->
                authorizations += exchange.requestHeaders.getFirst("Authorization")
                val bytes = answer.toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        // The login code reads the account server's host and port from this setting, so its
        // requests go to the local server.
        SpecialModel.getInstance().prefs.edit().putString("accountApiServer", "127.0.0.1:${server.address.port}").commit()
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theServiceLoginExchangesTheAccountToken() = runBlocking {
        answer = """{"code":200,"data":{"accessToken":"cc-access","refreshToken":"cc-refresh"}}"""
        TecnoIdLoginModel.instance.setLoggedInInfo(TecnoIdLoginModel.LoggedInInfo("access-1", "open-1", "mall-1", "old-1"))

        val tokens = CarlcareLoginModel.lazyHolder.value.login(false)

        assertEquals("cc-access" to "cc-refresh", tokens)
        // The header carries the stored access token exactly as given, with no prefix.
        assertEquals(listOf<String?>("access-1"), authorizations)
        // Kept: the next cached login asks no server.
        assertEquals(tokens, CarlcareLoginModel.lazyHolder.value.login(true))
        // Still one request: the cached login did not reach the server.
        assertEquals(1, authorizations.size)
    }

    @Test
    fun anExpiredOrRefusedTokenIsAnError() = runBlocking {
        answer = """{"code":401,"message":"expired","data":{}}"""
        // Code 401 becomes SrcTokenExpiredException, while another non-200 code such as 500
        // becomes an error whose message joins the code and the message.
        assertTrue(runCatching { PalmRemoteApi.obtain().palmTokenTsToCc("access-1") }.exceptionOrNull() is SrcTokenExpiredException)
        answer = """{"code":500,"message":"busy","data":{}}"""
        val refused = runCatching { PalmRemoteApi.obtain().palmTokenTsToCc("access-1") }.exceptionOrNull()!!
        assertEquals("PalmBaseResp err: 500, busy", refused.message)
    }

    @Test
    fun anExpiredTokenAnsweredWithoutDataIsStillAnExpiredToken() = runBlocking {
        answer = """{"code":401,"message":"expired"}"""
        val expired = runCatching { PalmRemoteApi.obtain().palmTokenTsToCc("access-1") }.exceptionOrNull()
        // The thrown value's text is the failure message, so a wrong exception type shows what was
        // thrown.
        assertTrue(expired.toString(), expired is SrcTokenExpiredException)
    }

    companion object {
        private val PASS = "server-test".toCharArray()

        /** A certificate for 127.0.0.1, made once by the JDK's keytool; a second store trusts it for the run. */
        private val keyStore: File by lazy {
            // Three paths: the server's key store, the exported certificate and the trust store
            // that imports it.
            val file = temp(".p12")
            val cert = temp(".cer")
            val trust = temp(".p12")
            keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", file.path,
                "-storepass", String(PASS), "-keypass", String(PASS))
            keytool("-exportcert", "-alias", "server", "-keystore", file.path, "-storepass", String(PASS), "-file", cert.path)
            keytool("-importcert", "-noprompt", "-alias", "server", "-file", cert.path, "-storetype", "PKCS12",
                "-keystore", trust.path, "-storepass", String(PASS))
            // These JSSE properties make the JVM's default trust store the one holding this
            // certificate.
            System.setProperty("javax.net.ssl.trustStore", trust.path)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty("javax.net.ssl.trustStorePassword", String(PASS))
            file
        }

        /**
         * Deletes the new empty file so keytool creates it itself; only the unique name is kept,
         * and deleteOnExit removes what keytool writes when the JVM exits.
         */
        private fun temp(suffix: String) = File.createTempFile("server", suffix).apply { delete(); deleteOnExit() }

        private fun keytool(vararg args: String) {
            // Runs the keytool of the running JDK, merging its error output into standard output.
            val run = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, *args).redirectErrorStream(true).start()
            // Draining the output keeps keytool from blocking on a full pipe before waitFor.
            run.inputStream.readBytes()
            // A nonzero exit fails with the subcommand named, such as -genkeypair.
            check(run.waitFor() == 0) { "keytool ${args[0]} failed" }
        }
    }
}
