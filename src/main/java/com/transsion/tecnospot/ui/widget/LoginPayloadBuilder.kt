/*
 * Turns a login-info object, passed as the single untyped argument, into a JSON string for the H5
 * bridge. The kind chosen at construction picks the shape of that string. The independent-site
 * branch and the default branch emit the same fields and both log the result. The TecnoId branch
 * instead flattens the token fields into the top level and adds the device identifier.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.MemberInfo
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.LoggedInInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Locale

/**
 * Builds the JSON string handed to the H5 bridge, selected by [kind]:
 *
 *  - [KIND_GET_LOGGED_IN_INFO_FOR_INDEPENDENT_SITE] and any other kind:
 *    `{code, site, locale: {language, countryCode}, loggedInInfo}` for an independent-site login.
 *  - [KIND_GET_TECNO_ID_LOGGED_IN_INFO]:
 *    `{code, site, oldToken, mallToken, palmAccessToken, tecnoAfid, tecnoOpenId, userInfo, countryCode, imei}`;
 *    the token and user fields are left out when the info is null.
 */
class LoginPayloadBuilder(
    val bridge: Json,
    val context: Context,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The casts accept null but throw ClassCastException when the argument is of another type.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        KIND_GET_LOGGED_IN_INFO_FOR_INDEPENDENT_SITE -> {
            // A nullable cast: null passes through and is encoded below as JSON null.
            val loggedInInfo = p1 as LoggedInInfo?
            val locale = AndroidUtil.getCurrentLocale(context)
            val payload = buildJsonObject {
                // The code is 0 in every branch; no error code is ever produced here.
                put("code", JsonPrimitive(0))
                put("site", SpecialModel.getInstance().siteItem.siteCode())
                put("locale", buildJsonObject {
                    // Locale.ROOT keeps the upper-casing independent of the device locale, so "en"
                    // becomes "EN".
                    put("language", locale.language.uppercase(Locale.ROOT))
                    put("countryCode", AndroidUtil.getCountryOrDefault(locale).uppercase(Locale.ROOT))
                })
                // The nullable serializer turns a null info into JsonNull, so the loggedInInfo key
                // is always present.
                put("loggedInInfo", bridge.encodeToJsonElement(LoggedInInfo.serializer().nullable, loggedInInfo))
            }
            val result = bridge.encodeToString(JsonObject.serializer(), payload)
            // The logged string includes the full serialized login info.
            Logger.d("!!(h5)loginForIndependentSite() ok: $result")
            result
        }
        KIND_GET_TECNO_ID_LOGGED_IN_INFO -> {
            val loggedInInfo = p1 as TecnoIdLoginModel.LoggedInInfo?
            val locale = AndroidUtil.getCurrentLocale(context)
            val payload = buildJsonObject {
                put("code", JsonPrimitive(0))
                put("site", SpecialModel.getInstance().siteItem.siteCode())
                // For a null info the whole block is skipped, so these keys are absent rather than
                // null.
                loggedInInfo?.let {
                    put("oldToken", it.oldTspotToken)
                    put("mallToken", it.tspotToken)
                    put("palmAccessToken", it.palmIdToken)
                    put("tecnoAfid", JsonPrimitive(it.userInfo.uid))
                    put("tecnoOpenId", it.tecnoOpenId)
                    // Nested as a full object through MemberInfo's serializer, next to the uid
                    // copied out above.
                    put("userInfo", bridge.encodeToJsonElement(MemberInfo.serializer(), it.userInfo))
                }
                // Only countryCode is sent here, at the top level; there is no language and no
                // locale object.
                put("countryCode", AndroidUtil.getCountryOrDefault(locale).uppercase(Locale.ROOT))
                put("imei", AndroidUtil.getImei(context))
            }
            // Unlike the other branches, the result is returned without logging.
            bridge.encodeToString(JsonObject.serializer(), payload)
        }
        else -> {
            // Produces the same payload as the independent-site branch; the locale object is only
            // built from a separate builder lambda.
            val loggedInInfo = p1 as LoggedInInfo?
            val locale = AndroidUtil.getCurrentLocale(context)
            val localeJson: JsonObjectBuilder.() -> Unit = {
                put("language", locale.language.uppercase(Locale.ROOT))
                put("countryCode", AndroidUtil.getCountryOrDefault(locale).uppercase(Locale.ROOT))
            }
            val payload = buildJsonObject {
                put("code", JsonPrimitive(0))
                put("site", SpecialModel.getInstance().siteItem.siteCode())
                put("locale", buildJsonObject(localeJson))
                put("loggedInInfo", bridge.encodeToJsonElement(LoggedInInfo.serializer().nullable, loggedInInfo))
            }
            val result = bridge.encodeToString(JsonObject.serializer(), payload)
            Logger.d("!!(h5)loginForIndependentSite() ok: $result")
            result
        }
    }

    private companion object {
        /**
         * The possible values of kind; any other value falls through to the default branch.
         */
        const val KIND_GET_LOGGED_IN_INFO_FOR_INDEPENDENT_SITE = 0
        const val KIND_GET_TECNO_ID_LOGGED_IN_INFO = 1
    }
}
