/*
 * Holds one decoded activity record and turns its start and end time texts into epoch milliseconds
 * once, at construction. sysTimeStamp advances the reference time in currentTime by the time
 * elapsed on an optional monotonic mark, without reading the wall clock again.
 */
package com.transsion.tecnospot.model

import kotlin.time.TimeSource
import com.transsion.tecnospot.ui.parseDateToMillis
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class TspotActivity(
    @SerialName("id")
    val activityId: Int,
    @SerialName("name")
    val activityName: String,
    val subtitle: String?,
    @SerialName("banner")
    val bannerUrl: String,
    @SerialName("startTime")
    private val startTimeText: String,
    @SerialName("endTime")
    private val endTimeText: String,
    @SerialName("url")
    val activityUrl: String,
    val urlType: Int?,
) {
    /**
     * A time text that parseDateToMillis cannot turn into a value becomes 0L here, so it reads as
     * the epoch.
     */
    @Transient
    val startTime = parseDateToMillis(startTimeText) ?: 0L
    @Transient
    val endTime = parseDateToMillis(endTimeText) ?: 0L
    /**
     * Starts as the device's wall-clock time at construction; as a var it can be replaced with
     * another reference time.
     */
    @Transient
    var currentTime = System.currentTimeMillis()
    /**
     * While null, sysTimeStamp returns currentTime unchanged; once set, the time elapsed since
     * this mark is added.
     */
    @Transient
    var countdownTimer: TimeSource.Monotonic.ValueTimeMark? = null
    /**
     * Reads currentTime on each call, so it reflects later reassignments rather than the value at
     * construction.
     */
    @SerialName("currTime")
    val clock: () -> Long = { currentTime }

    /** The server's time now: its time at receipt plus the time passed since. */
    fun sysTimeStamp(): Long = currentTime + (countdownTimer?.elapsedNow()?.inWholeMilliseconds ?: 0L)

    /**
     * Leaves out currentTime, countdownTimer and the parsed times, so copies received at different
     * moments still compare equal; hashCode uses the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TspotActivity) return false

        if (activityId != other.activityId) return false
        if (activityName != other.activityName) return false
        if (subtitle != other.subtitle) return false
        if (bannerUrl != other.bannerUrl) return false
        if (startTimeText != other.startTimeText) return false
        if (endTimeText != other.endTimeText) return false
        if (activityUrl != other.activityUrl) return false
        return urlType == other.urlType
    }

    override fun hashCode(): Int {
        var result = activityId
        result = 31 * result + activityName.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + bannerUrl.hashCode()
        result = 31 * result + startTimeText.hashCode()
        result = 31 * result + endTimeText.hashCode()
        result = 31 * result + activityUrl.hashCode()
        result = 31 * result + (urlType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TspotActivity(id=$activityId" +
                ", name=$activityName" +
                ", subtitle=$subtitle" +
                ", img=$bannerUrl" +
                ", _startTime=$startTimeText" +
                ", _endTime=$endTimeText" +
                ", url=$activityUrl" +
                ", urlType=$urlType)"
    }
}
