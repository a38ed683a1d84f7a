/*
 * Serves the date-time selector as one callback whose kind picks the job. Kind 0 stores the chosen
 * hour index, and kinds 1 to 5 look up an entry by position in the day, month, year, hour or
 * minute lists. Any other kind builds the month wheel items for the selected year, paired with a
 * flag.
 */
package com.transsion.tecnospot.ui.widget

import android.content.res.Configuration
import com.transsion.tecnospot.ui.widget.picker.bean.JWheelPickerItemInfo
import java.text.DateFormatSymbols

class DateTimeSelectorFunction(
    private val state: DateTimeSelectorState,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                state.hour.value = (p1 as JWheelPickerItemInfo).index
                Unit
            }
            // p1 must be an Int within the list's bounds, or the lookup throws.
            1 -> state.days.value[p1 as Int]
            2 -> state.months.value[p1 as Int]
            3 -> state.years.value[p1 as Int]
            4 -> state.hours.value[p1 as Int]
            5 -> state.minutes.value[p1 as Int]
            else -> {
                val symbols = DateFormatSymbols((p1 as Configuration).locale).shortMonths
                state.dateRange.let { bounds ->
                    val startYear = bounds.first.first
                    val startMonth = bounds.first.second
                    val endYear = bounds.second.first
                    val endMonth = bounds.second.second
                    // In a boundary year only the months inside the bounds are offered;
                    // the flag tells whether such a limit applied.
                    var force = false
                    // Example: with dateRange ((2020, 3), (2022, 5)), year 2020 yields months 3 to
                    // 11 with force true, 2021 yields 0 to 11 with force false, and 2022 yields 0
                    // to 5 with force true.
                    val sm = if (state.getYear() == startYear) {
                        force = true
                        startMonth
                    } else {
                        0
                    }
                    val em = if (state.getYear() == endYear) {
                        force = true
                        endMonth
                    } else {
                        11
                    }

                    // Month numbers index shortMonths directly, so they are zero-based; if start
                    // and end share a year and startMonth exceeds endMonth, the range and the list
                    // are empty.
                    val temp = (sm..em).map {
                        JWheelPickerItemInfo(
                            id = it.toString(),
                            index = it,
                            fallbackText = symbols[it]
                        )
                    }.toMutableList()
                    temp to force
                }
            }
        }
    }
}
