/*
 * Point-change record received with string points and time. Transient fields parse both on
 * construction: non-numeric points throw NumberFormatException, and a time that parses to null
 * falls back to now.
 */
package com.transsion.tecnospot.model

import com.transsion.tecnospot.ui.parseDateToMillis
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PointChangeEvent(
	val id: Int = -1,
	@SerialName("eventName")
	val rawEventType: String?,
	val channel: String?,
	@SerialName("points")
	val _points: String,
	@SerialName("eventTime")
	val _time: String,
) {

	@Transient
	val points: Int = _points.toInt()

	@Transient
	val eventTimeMillis: Long = _time.parseDateToMillis() ?: System.currentTimeMillis()
}
