/*
 * Stand-in for the OS widget library's date-time picker (not served by the registry): Android's
 * own date and time pickers side by side, in spinner mode. The format names what it offers (a
 * date for one with "dd", a time for one with "HH"), and each change of date or time goes to its
 * listener with the calendar that it now holds.
 */
package com.transsion.widgetslib.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

public class OSDateTimePicker extends LinearLayout {

    /** Told of each change: the picked calendar, and its year, month (0-11) and day. */
    public interface OnDateChangedListener {
        void onDateChanged(Calendar calendar, int year, int month, int day);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final Calendar calendar = Calendar.getInstance();
    private OnDateChangedListener listener;

    public OSDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        timePicker = new TimePicker(context);
        addView(datePicker);
        addView(timePicker);
    }

    /** Shows the calendar's date and time, with the wheels that the format names. */
    public void init(Calendar selected, String format) {
        calendar.setTimeInMillis(selected.getTimeInMillis());
        datePicker.setVisibility(format.contains("dd") ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(format.contains("HH") ? View.VISIBLE : View.GONE);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    calendar.set(year, month, day);
                    changed();
                });
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            changed();
        });
    }

    /** Limits the years offered to those from start to end, both included. */
    public void setYearDuration(int startYear, int endYear) {
        Calendar bound = Calendar.getInstance();
        bound.clear();
        bound.set(startYear, Calendar.JANUARY, 1);
        datePicker.setMinDate(bound.getTimeInMillis());
        bound.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        datePicker.setMaxDate(bound.getTimeInMillis());
    }

    public void setOnDateChangeListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    public void setWheelBackgroundColor(int color) {
        datePicker.setBackgroundColor(color);
        timePicker.setBackgroundColor(color);
    }

    private void changed() {
        if (listener != null) {
            Calendar picked = (Calendar) calendar.clone();
            listener.onDateChanged(picked, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        }
    }
}
