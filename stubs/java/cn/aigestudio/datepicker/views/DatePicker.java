/*
 * Stand-in for AigeStudio DatePicker's DatePicker (the library is not served): a month calendar,
 * Android's CalendarView, opened at the given month; a tapped day goes to the OnDatePickedListener
 * as yyyy-MM-dd.
 */
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import cn.aigestudio.datepicker.cons.DPMode;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends FrameLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private final CalendarView calendar;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Context context) {
        super(context);
        calendar = new CalendarView(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            if (onDatePickedListener != null) {
                onDatePickedListener.onDatePicked(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        });
    }

    /** Opens the calendar at month (1 to 12) of year. */
    public void setDate(int year, int month) {
        Calendar date = Calendar.getInstance();
        date.set(year, month - 1, 1);
        calendar.setDate(date.getTimeInMillis(), false, true);
    }

    public void setMode(DPMode mode) {
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }
}
