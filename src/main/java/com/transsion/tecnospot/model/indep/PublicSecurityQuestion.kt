/*
 * Holds one security question record and its answer, read by kotlinx.serialization from keys such
 * as user_id and account_name. The numeric user id is kept private and also exposed as a string.
 * equals, hashCode and toString cover every field, so instances behave as values.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class PublicSecurityQuestion (
    val id: Long,
    @SerialName("user_id")
    private val _userId: Long,

    @Transient
    val userId: String = _userId.toString(),
    @SerialName("account_name")
    val username: String,
    val question: String?,
    val answer: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicSecurityQuestion) return false

        // userId is compared as well, though it is normally just _userId as text. It differs only
        // when a caller passes its own userId to the constructor.
        if (id != other.id) return false
        if (_userId != other._userId) return false
        if (userId != other.userId) return false
        if (username != other.username) return false
        if (question != other.question) return false
        if (answer != other.answer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + _userId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + (answer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PublicSecurityQuestion(id=$id, _userId=$_userId, userId=$userId, username=$username, question=$question, answer=$answer)"
    }
}
