/*
 * Downloads the configuration JSON with an HTTP GET that has 30-second connect and read timeouts,
 * choosing the online or test address from GlobalData.workMode. It returns the body as a string,
 * or an empty string on any failure.
 */
package com.selmerix.aisearch.core.config

import com.selmerix.aisearch.core.WorkMode
import com.selmerix.aisearch.core.config.model.GlobalData
import com.selmerix.aisearch.core.utils.LogUtil
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object ConfigLoader {
    fun fetchRemoteConfig(): String {
        var configStr = ""
        var connection: HttpURLConnection? = null
        try {
            // Any mode other than MODE_ONLINE uses the test address.
            val cdnUrl = if(GlobalData.workMode == WorkMode.MODE_ONLINE) {
                "https://search-config.cdn.example/android/online/config.json"
            }else {
                "https://search-config.cdn.example/android/test/config.json"
            }
            LogUtil.debug(ConfigManager.TAG,"cdnUrl:$cdnUrl")
            val url = URL(cdnUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 30 * 1000
            connection.readTimeout = 30 * 1000
            val responseCode = connection.responseCode

            if (responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val response = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    response.append(line)
                }
                configStr = response.toString()
                reader.close()
            } else {
                // Any code other than 200 leaves configStr empty, and callers treat that as no
                // update.
                LogUtil.error(ConfigManager.TAG,"loadConfig fail code:$responseCode")
            }

        } catch (e: Throwable) {
            LogUtil.error(ConfigManager.TAG,"loadConfig fail:$e")
        } finally {
            try {
                // Errors from disconnect are swallowed so they cannot replace the result.
                connection?.disconnect()
            } catch (throwable: Throwable) {
            }
        }
        LogUtil.debug(ConfigManager.TAG,"loadConfig result:$configStr")
        return configStr
    }
}
