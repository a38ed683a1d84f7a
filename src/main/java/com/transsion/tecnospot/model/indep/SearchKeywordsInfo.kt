/*
 * Carries the search page's keyword data, mapped from snake_case keys by kotlinx.serialization:
 * hot words, one suggested keyword and past searches. Equality and hashing compare all three
 * values.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SearchKeywordsInfo(
    @SerialName("search_hot_words")
    val hotWords: List<String> = emptyList(),
    @SerialName("suggest_search_words")
    val suggestKeyword: String?,
    @SerialName("search_history_words")
    val keywordsHistory: List<String> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchKeywordsInfo) return false

        // Lists are compared element by element in order, so the same words in a different order
        // make the objects unequal.
        if (hotWords != other.hotWords) return false
        if (suggestKeyword != other.suggestKeyword) return false
        if (keywordsHistory != other.keywordsHistory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hotWords.hashCode()
        // A null suggestion adds 0 before the next multiply by 31.
        result = 31 * result + (suggestKeyword?.hashCode() ?: 0)
        result = 31 * result + keywordsHistory.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchKeywordsInfo(hotWords=$hotWords, suggestKeyword=$suggestKeyword, keywordsHistory=$keywordsHistory)"
    }


}
