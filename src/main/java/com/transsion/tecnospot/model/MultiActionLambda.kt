/*
 * Acts as a one-argument function whose meaning depends on tempKind and the captured list. Kinds 0
 * to 2 append one JSON object per (Long, String) pair to the JsonArrayBuilder they are given and
 * return Unit. Kind 3 picks a matching site, and any other kind returns prefs with a new search
 * history.
 */
package com.transsion.tecnospot.model

import java.util.Locale
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject

@Suppress("UNCHECKED_CAST")
class MultiActionLambda(private val list: List<*>?, private val tempKind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?) = when (tempKind) {
        0 -> {
            val suggestedUsersJson = it as JsonArrayBuilder
            (list as List<Pair<Long, String>>).forEach { suggestedUserJson ->
                (suggestedUserJson.first to suggestedUserJson.second)
                    .apply {
                        suggestedUsersJson.addJsonObject {
                            put("uid", JsonPrimitive(first))
                            te.a_2.H(this, "name", second)
                        }
                    }
            }
        }

        // Works like kind 0 but uses the topicId and topicName keys in place of uid and name.
        1 -> {
            val hotTopicsJson = it as JsonArrayBuilder
            (list as List<Pair<Long, String>>).forEach { hotTopicJson ->
                (hotTopicJson.first to hotTopicJson.second)
                    .apply {
                        hotTopicsJson.addJsonObject {
                            put("topicId", JsonPrimitive(first))
                            te.a_2.H(this, "topicName", second)
                        }
                    }
            }
        }

        // Identical to kind 0.
        2 -> {
            val suggestedUsersJson = it as JsonArrayBuilder
            (list as List<Pair<Long, String>>).forEach { suggestedUserJson ->
                (suggestedUserJson.first to suggestedUserJson.second)
                    .apply {
                        suggestedUsersJson.addJsonObject {
                            put("uid", JsonPrimitive(first))
                            te.a_2.H(this, "name", second)
                        }
                    }
            }
        }

        // Returns the first SiteItem in the list whose countryCode matches the requested one
        // without regard to case, so "gb" matches "GB". With no match or a null list, the
        // requested item itself comes back. Uppercasing with Locale.ROOT keeps the match from
        // depending on the device locale.
        3 -> {
            val  requested = it as SiteItem
            val result = run findRaw@{
                list?.forEach {
                    if ((it as SiteItem).countryCode.uppercase(Locale.ROOT) == requested.countryCode.uppercase(
                            Locale.ROOT
                        )
                    ) return@findRaw it
                }
                return@findRaw null
            } ?: requested
            result
        }
        else -> {
            // Returns a copy in which only searchHistory is replaced by the captured list.
            val requested = it as Prefs.Companion.CommonPrefs
            requested.copy(searchHistory = list as List<String>)
        }
    }
}
