/*
 * Holds a store city as a country code, state name and name. Equality and hashing use exactly
 * those three fields, so cities with the same values are equal and share an id.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

@Serializable
class CityOfStore(
    val countryCode: String,
    val stateName: String,
    val name: String,
) {
    // defaults to the content hash when not present in the serialized form
    val id: Long = hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityOfStore) return false
        if (countryCode != other.countryCode) return false
        if (stateName != other.stateName) return false
        if (name != other.name) return false
        return true
    }

    /**
     * For codes "a", "b" and "c" (hashes 97, 98, 99) this gives (97*31+98)*31+99 = 96354, which id
     * also takes.
     */
    override fun hashCode(): Int {
        var result = countryCode.hashCode()
        result = 31 * result + stateName.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "CityOfStore(countryCode=$countryCode, stateName=$stateName, name=$name)"
    }
}
