/*
 * Holds the selected year, month, day, hour and minute of a wheel date-time picker as Compose
 * state, along with the item list and LazyListState behind each wheel. The millisecond bounds in
 * rangeLimit are split once, at construction, into calendar fields in the default time zone.
 * Refreshing runs as a chain: updateYears, then updateMonths, updateDays, updateHours and
 * updateMinutes, each rebuilding its own list before calling the next. When a rebuilt list changes
 * length, its wheel scrolls to the item whose index equals the current value, or to the last item
 * if none matches, and the value is reset to that item.
 */
package com.transsion.tecnospot.ui.widget

import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import com.transsion.tecnospot.ui.widget.picker.bean.JWheelPickerItemInfo
import java.util.Calendar

/**
 * 日期时间选择器状态（状态与业务分离）
 * 负责持有所有 state、lazyListState、滚动/更新函数
 */
class DateTimeSelectorState(
    configuration: Configuration,
    val rangeLimit: Pair<Long, Long>
) {
    // ----- 持有状态 -----
    val dateRange: Pair<Triple<Int, Int, Int>, Triple<Int, Int, Int>> = Pair(
        Calendar.getInstance().let {
            // Calendar.MONTH is zero-based, so a bound on January 1 of year Y becomes Triple(Y, 0,
            // 1).
            it.timeInMillis = rangeLimit.first
            Triple(
                it.get(Calendar.YEAR),
                it.get(Calendar.MONTH),
                it.get(Calendar.DAY_OF_MONTH)
            )
        },
        Calendar.getInstance().let {
            it.timeInMillis = rangeLimit.second
            Triple(
                it.get(Calendar.YEAR),
                it.get(Calendar.MONTH),
                it.get(Calendar.DAY_OF_MONTH)
            )
        },
    )
    /**
     * HOUR_OF_DAY gives 0-23, so a midnight bound becomes Pair(0, 0).
     */
    val timeRange: Pair<Pair<Int, Int>, Pair<Int, Int>> = Pair(
        Calendar.getInstance().let {
            it.timeInMillis = rangeLimit.first
            Pair(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
        },
        Calendar.getInstance().let {
            it.timeInMillis = rangeLimit.second
            Pair(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
        },
    )

    /**
     * These defaults only hold until the first update call resolves each value against its list.
     */
    @JvmField
    val day = mutableStateOf(1)

    //0-11
    @JvmField
    val month = mutableStateOf(0)
    @JvmField
    val year = mutableStateOf(1)

    //24小时制 0-23
    @JvmField
    val hour = mutableStateOf(0)

    //分钟 0-59
    val minute = mutableStateOf(0)


    // ----- 持有 LazyListState（一个入口文件只保持一份状态） -----
    //日期-年、月、日的滚动状态
    val dateScrollStates = Triple(
        LazyListState(),
        LazyListState(),
        LazyListState()
    )

    //时间-时、分的滚动状态
    val timeScrollStates = Pair(
        LazyListState(),
        LazyListState()
    )

    // ----- JWheelPicker items provider（每个布局自己的 provider） -----
    val minuteItems = WheelItemsProvider(this, 5)
    /**
     * Each provider is handed this state instance.
     */
    val hourItems = WheelItemsProvider(this, 6)
    val dayItems = WheelItemsProvider(this, 7)
    val monthItems = DateTimeSelectorFunction(this, 6)
    val yearItems = WheelItemsProvider(this, 8)

    // ----- JWheelPicker 值状态（每个布局自己的 items state） -----
    val years = mutableStateOf<List<JWheelPickerItemInfo>>(emptyList())
    val months = mutableStateOf<List<JWheelPickerItemInfo>>(emptyList())
    val days = mutableStateOf<List<JWheelPickerItemInfo>>(emptyList())
    val hours = mutableStateOf<List<JWheelPickerItemInfo>>(emptyList())
    val minutes = mutableStateOf<List<JWheelPickerItemInfo>>(emptyList())

    /**
     * These getters return the current Compose state values.
     */
    fun getDay(): Int = day.value
    fun getHour(): Int = hour.value
    fun getMonth(): Int = month.value
    fun getYear(): Int = year.value

    suspend fun updateDays() {
        // The provider result is cast unchecked to a list-and-flag pair.
        val (dayLists, nowDay) = dayItems.invoke() as Pair<List<JWheelPickerItemInfo>, Boolean>
        // Only a length change triggers the seek below. A list with new contents but the same
        // length leaves the scroll position and the day value as they were.
        val isSizeConsistent = dayLists.size == days.value.size
        days.value = dayLists
        if (!isSizeConsistent) {
            // For example, if the day is 31 and no item in the new list has index 31, the fallback
            // picks the last position, and day takes that item's index.
            val firstDay =
                dayLists.withIndex().firstOrNull { it.value.index == getDay() }?.index
                    ?: (dayLists.size - 1)
            dateScrollStates.third.scrollToItem(firstDay)
            day.value = dayLists[firstDay].index
        }
        // Always moves on to hours, whether or not the day list changed length.
        updateHours()
    }

    suspend fun updateHours() {
        // Same pattern as updateDays, applied to the hour wheel and timeScrollStates.first.
        val (hourLists, nowHour) = hourItems() as Pair<List<JWheelPickerItemInfo>, Boolean>
        val isSizeConsistent = hourLists.size == hours.value.size
        hours.value = hourLists
        if (!isSizeConsistent) {
            val firstIndex = hourLists.withIndex().firstOrNull { it.value.index == getHour() }?.index
                ?: (hourLists.size - 1)
            timeScrollStates.first.scrollToItem(firstIndex)
            hour.value = hourLists[firstIndex].index
        }
        updateMinutes()
    }

    /**
     * Last step of the chain; it calls nothing further.
     */
    suspend fun updateMinutes() {
        val (minuteLists, nowMinute) = minuteItems() as Pair<List<JWheelPickerItemInfo>, Boolean>
        val isSizeConsistent = minuteLists.size == minutes.value.size
        minutes.value = minuteLists
        if (!isSizeConsistent) {
            val firstMinute =
                minuteLists.withIndex().firstOrNull { it.value.index == minute.value }?.index
                    ?: (minuteLists.size - 1)
            timeScrollStates.second.scrollToItem(firstMinute)
            minute.value = minuteLists[firstMinute].index
        }
    }

    /**
     * The configuration is passed only to the month provider. updateYears forwards it here.
     */
    suspend fun updateMonths(configuration: Configuration) {
        val (monthList, nowMonth) = monthItems(configuration) as Pair<List<JWheelPickerItemInfo>, Boolean>
        val isSizeConsistent = monthList.size == months.value.size
        months.value = monthList
        if (!isSizeConsistent) {
            val firstMonth =
                monthList.withIndex().firstOrNull { it.value.index == getMonth() }?.index
                    ?: (monthList.size - 1)
            dateScrollStates.second.scrollToItem(firstMonth)
            month.value = monthList[firstMonth].index
        }
        updateDays()
    }

    suspend fun updateYears(configuration: Configuration) {
        // Unlike the other providers, this result is cast to a plain list with no flag.
        val yearList = yearItems.invoke() as List<JWheelPickerItemInfo>
        val isSizeConsistent = yearList.size == years.value.size
        years.value = yearList
        if (!isSizeConsistent) {
            val firstYear =
                yearList.withIndex().firstOrNull { it.value.index == getYear() }?.index
                    ?: (yearList.size - 1)
            dateScrollStates.first.scrollToItem(firstYear)
            year.value = yearList[firstYear].index
        }
        // A year change always rebuilds months, days, hours and minutes after it.
        updateMonths(configuration)
    }

    companion object {
        /** 默认可选范围：起 100 年前到止 20 年后，1 月 1 日 00:00 */
        fun defaultRange(): Pair<Long, Long> {
            // With current local year Y, start is January 1 of Y-100 at 00:00:00.000. Only the
            // year field is shifted before the rest is reset.
            val start = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.YEAR, get(Calendar.YEAR) - 100)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // With current local year Y, end is January 1 of Y+20 at midnight. The day and month
            // of the current date are discarded.
            val end = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.YEAR, get(Calendar.YEAR) + 20)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Returned as a (start, end) pair in the same shape the constructor's rangeLimit
            // takes.
            return start to end
        }
    }
}
