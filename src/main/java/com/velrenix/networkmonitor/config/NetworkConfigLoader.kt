/*
 * Fetches the sample-rate JSON text for the current app channel with an HTTP GET and returns the
 * raw body as a string. The URL joins cdnBase, a test or regular path chosen by
 * NetworkConfigManager.mIsTest, and the channel name. Errors inside the request are caught, and
 * the caller then gets an empty string.
 */
package com.velrenix.networkmonitor.config

import com.selmerix.aisearch.core.utils.LogUtil
import com.velrenix.util.NetworkMonitorConfig
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object NetworkConfigLoader {
    const val TAG = "netInspect:ConfigLoader"

    /** The CDN that the sample rates are fetched from (a setting). */
    @JvmStatic
    var cdnBase: String = "https://cdn.example"

    fun loadConfig():String {
        var connection: HttpURLConnection? = null
        var result: String = ""
        try {
            // Dots become hyphens in the file name, so channel "a.b" requests "a-b.json".
            val code: String = NetworkMonitorConfig.appChannel.replace(".","-")
            val cdnUrl: String = if (NetworkConfigManager.mIsTest) "$cdnBase/infoeyes-sample-rate-test/$code.json" else
                "$cdnBase/infoeyes-sample-rate/$code.json"
            LogUtil.debug(TAG, "cdnUrl:$cdnUrl")
            val url = URL(cdnUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // Connect and read each wait at most 30 seconds.
            connection.connectTimeout = 30 * 1000
            connection.readTimeout = 30 * 1000
            val responseCode = connection.responseCode
            // Only status 200 counts as success; any other status leaves the result empty.
            if (responseCode == 200) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val responseText = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    responseText.append(line)
                }
                result = responseText.toString()
                reader.close()
            } else {
                LogUtil.error(TAG, "loadConfig fail code:" + responseCode)
            }
        } catch (e: Throwable) {
            LogUtil.error(TAG, "loadConfig fail:$e")
        } finally {
            try {
                connection?.disconnect()
            } catch (e: Throwable) {
                // ignore
            }
        }
        LogUtil.debug(TAG, "loadConfig result:$result")
        return result
    }
}
