/*
 * Copies the epoch-millisecond time of each picked date into a shared long holder; a null calendar
 * leaves the previous value unchanged.
 */
package com.transsion.tecnospot.ui.others

import app.dialog.OnDateChangeListener
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DatePickedListener(val timeHolder: Ref.LongRef): OnDateChangeListener{
    override fun onDateChanged(calendar: Calendar?, year: Int, month: Int, day: Int) {
        if (calendar != null) {
            timeHolder.element = calendar.timeInMillis
        }
    }
}
