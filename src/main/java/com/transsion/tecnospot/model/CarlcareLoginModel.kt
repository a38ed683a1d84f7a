/*
 * Keeps an access token and a refresh token in memory and in shared preferences. It gets a new
 * pair by trading a palm id token through PalmRemoteApi.palmTokenTsToCc. The pair is read once at
 * construction and replaced by login. Apart from a cached return, login saves the current pair in
 * its finally block, whether the attempt succeeds or fails.
 */
package com.transsion.tecnospot.model

import android.content.SharedPreferences
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.user.TecnoIdLoginModel

class CarlcareLoginModel(context: MyApp) {

    private val prefs = OnceSharedPreference.getPreferences(context)
    /**
     * Null unless both stored strings are non-empty. A read failure also gives null instead of
     * failing construction.
     */
    private var tokens: Pair<String, String>? = try {
        with(prefs) {
            val pToken = getString(_CC_ACCESS_TOKEN, "")!!
            val pRefreshToken = getString(_CC_REFRESH_TOKEN, "")!!
            if (pToken.isEmpty() || pRefreshToken.isEmpty()) null else pToken to pRefreshToken
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    @Throws
    suspend fun login(cached: Boolean): Pair<String, String>? {
        // With cached true, a held pair is returned at once, with no network call or save.
        // Otherwise, or when no pair is held, login goes on to the server steps.
        if (cached) {
            tokens?.let {
                return it
            }
        }
        try {
            // 1. to get new tokens from server via a recently palm token
            TecnoIdLoginModel.getInstance().getLoggedInInfo()?.let {
                try {
                    // if success
                    return PalmRemoteApi.obtain().palmTokenTsToCc(it.palmIdToken).also { pairTokens ->
                        tokens = pairTokens
                    }
                } catch (e: SrcTokenExpiredException) {
                    // An expired palm token marks the TecnoId login expired, then control goes on
                    // to the interactive login in step 2.
                    e.printStackTrace()
                    // re-log in
                    TecnoIdLoginModel.getInstance().setLoginExpired(null)
                }
            }

            // 2. pop tecno id login to log in
            val result: Boolean = try {
                TecnoIdLoginModel.getInstance().logIn(false)
            } catch (e: Exception) {
                e.printStackTrace()
                throw Exception("Unable to login at this time")
            } // check cancel
            // A false result is taken as the user cancelling. Null is returned, and the finally
            // block still saves the pair.
            if (!result) {
                return null
            }

            // 3. separate business to get tokens
            TecnoIdLoginModel.getInstance().getLoggedInInfo()?.palmIdToken?.let {
                return PalmRemoteApi.obtain().palmTokenTsToCc(it).also { carcareTokens ->
                    tokens = carcareTokens
                }
            }
            // Reached when the interactive login succeeded but no palm id token is available
            // afterwards.
            throw Exception("Log out rapidly when logged in, please try again")
        } finally { // save token
            saveTokens()
        }
    }

    fun saveTokens() {
        with(prefs.edit()) {
            tokens.run {
                // Putting null removes the keys, so the constructor later reads them as empty
                // strings and starts with null.
                if (this == null) {
                    putString(_CC_ACCESS_TOKEN, null)
                    putString(_CC_REFRESH_TOKEN, null)
                } else {
                    putString(_CC_ACCESS_TOKEN, first)
                    putString(_CC_REFRESH_TOKEN, second)
                }
            }
            apply()
        }
    }

    companion object {
        /** The one model of the app, made on first use (the web page's Carlcare login asks it). */
        val lazyHolder = lazy { CarlcareLoginModel(MyApp.instance!!) }
        private val instance by lazy { PalmRemoteApi.obtain() }
        private const val _CC_ACCESS_TOKEN = "_ccPalmToken"
        private const val _CC_REFRESH_TOKEN = "_ccPalmRefreshToken"
    }
}
