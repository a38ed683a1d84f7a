/*
 * Decodes a pair of login tokens, mapping the JSON key tspotToken to oldToken and mallToken to
 * token, with value equality over both.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TspotLoginToken(
  @SerialName("tspotToken")
  val oldToken: String,
  @SerialName("mallToken")
  val token: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TspotLoginToken) return false

    if (oldToken != other.oldToken) return false
    return token == other.token
  }

  /**
   * Combines the two hashes as 31 * hash(oldToken) + hash(token), consistent with equals.
   */
  override fun hashCode(): Int {
    var result = oldToken.hashCode()
    result = 31 * result + token.hashCode()
    return result
  }

  override fun toString(): String {
    return "TspotLoginToken(oldToken=$oldToken, token=$token)"
  }
}
