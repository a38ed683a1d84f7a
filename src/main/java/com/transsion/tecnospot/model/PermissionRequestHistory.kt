package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

@Serializable
data class PermissionRequestHistory(
	val id: String,
	val necessary: Boolean,
	val lastRequestTs: Long,
	val times: Int,
) {

	fun isRequestAllowed(): Boolean {
		// Necessary permissions skip both limits.
		if (necessary) {
			return true
		}

		// At most two requests, and none again within two days of the last one.
		if (times >= 2) {
			return false
		}

		val now = System.currentTimeMillis()
		// 172,800,000 still fits in Int.
		val caution = (2 * 24 * 60 * 60 * 1000 /* 172_800_000 */)

		// Strictly later: a request exactly 48 h on is refused.
		if (now > (lastRequestTs + caution)) {
			return true
		}

		return false
	}
}
