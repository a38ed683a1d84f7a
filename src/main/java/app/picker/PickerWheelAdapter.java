/*
 * Turns a scroll on one wheel of the date-time picker into a change of one field in the picker's
 * shared Calendar, then has the picker redraw and report which column moved. The constructor maps
 * the local column type (0 to 5) to the column id given to the superclass; onValueChanged switches
 * on the same type. Each branch sets changedByUser, writes its Calendar field, calls refreshViews
 * and notifyChanged with that id. The day branch rebuilds the hour and minute wheels, the am/pm
 * branch does the same, and the hour branch rebuilds only the minute wheel.
 */
package app.picker;

import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker;

import java.util.Calendar;

import wheel.WheelAdapter;

public final class PickerWheelAdapter extends WheelAdapter {
    public final int columnType;

    public final OSDateTimePicker picker;

    public PickerWheelAdapter(OSDateTimePicker picker, int columnType) {
        // column ids: year 1, month 2, day 3, am/pm 5, hour 6, minute 7
        super(picker, columnType == 1 ? 2 : (columnType == 2 ? 3 : (columnType == 3 ? 5 : (columnType == 4 ? 6 : (columnType == 5 ? 7 : 1)))));
        this.columnType = columnType;
        this.picker = picker;
    }

    @Override
    public final void onValueChanged(int position, int value) {
        // Types 0 to 4 handle year, month, day, am/pm and hour; every other type falls through to
        // the minute branch.
        switch (columnType) {
            case 0: {
                picker.changedByUser = true;
                // The position is an offset from startYear, so position 3 sets startYear + 3.
                picker.calendar.set(Calendar.YEAR, picker.startYear + value);
                picker.refreshViews();
                OSDateTimePicker.notifyChanged(picker, 1);
            }
            break;
            case 1: {
                // With a filtered month list, the position is translated into the stored month
                // value. A position outside the list is used as the month directly.
                if (picker.monthValues != null && value >= 0 && value < picker.monthValues.size()) {
                    value = (Integer) picker.monthValues.get(value);
                }
                picker.changedByUser = true;
                picker.calendar.set(Calendar.MONTH, value);
                picker.refreshViews();
                OSDateTimePicker.notifyChanged(picker, 2);
            }
            break;
            case 2: {
                picker.changedByUser = true;
                picker.calendar.set(Calendar.DAY_OF_MONTH, picker.startDay + value);
                picker.refreshViews();
                // A new day is written first, so the hour and minute wheels are rebuilt against
                // the refreshed date.
                picker.updateHours();
                picker.updateMinutes();
                OSDateTimePicker.notifyChanged(picker, 3);
            }
            break;
            case 3: {
                int ampm = value;
                // With one am/pm item the position carries no meaning. The half-day comes from
                // that label instead: 0 if it equals amPmLabel(true), otherwise 1. Any nonzero
                // position is snapped back to 0.
                if (picker.amPmItems.size() == 1) {
                    ampm = !picker.amPmItems.get(0).equals(OSDateTimePicker.amPmLabel(true)) ? 1 : 0;
                    if (value != 0) {
                        picker.amPmWheel.setSelectedItemPosition(0);
                    }
                }
                // On a limited date, limitType 1 keeps the half-day at or above the limit's AM_PM
                // and limitType 2 keeps it at or below; the wheel is moved to match. Example:
                // limitType 1, limit AM_PM 1, chosen 0 moves the wheel and sets ampm to 1.
                int maxValue = picker.limitCalendar.get(Calendar.AM_PM);
                if (picker.isLimitDate()) {
                    if (picker.limitType == 1 && ampm < maxValue) {
                        picker.amPmWheel.setSelectedItemPosition(picker.amPmItems.size() == 1 ? 0 : maxValue);
                        ampm = maxValue;
                    } else if (picker.limitType == 2 && ampm > maxValue) {
                        picker.amPmWheel.setSelectedItemPosition(picker.amPmItems.size() == 1 ? 0 : maxValue);
                        ampm = maxValue;
                    }
                }
                picker.changedByUser = true;
                picker.calendar.set(Calendar.AM_PM, ampm);
                picker.lastHour = -1;
                picker.updateHours();
                picker.updateMinutes();
                picker.refreshViews();
                OSDateTimePicker.notifyChanged(picker, 5);
            }
            break;
            case 4: {
                int hour = value;
                // Integer items on the wheel give the hour directly, since the position may not
                // equal the hour.
                Object obj = picker.hourWheel.getItemAt(value);
                if (obj instanceof Integer) {
                    hour = (Integer) obj;
                } else if (!picker.is24Hour) {
                    // Without Integer items, 12-hour positions map to 1..12. Position 0 gives 12,
                    // position 1 gives 1, and position 11 gives 11.
                    hour = (value + 11) % 12 + 1;
                }
                if (picker.is24Hour) {
                    picker.calendar.set(Calendar.HOUR_OF_DAY, hour);
                } else {
                    // HOUR accepts 0 to 11, so 12 is stored as 0 and the half-day stays in AM_PM.
                    picker.calendar.set(Calendar.HOUR, hour % 12);
                }
                picker.changedByUser = true;
                picker.updateMinutes();
                picker.refreshViews();
                OSDateTimePicker.notifyChanged(picker, 6);
            }
            break;
            default: {
                int minute = value;
                // As in the hour branch, an Integer item is the minute; otherwise the position is
                // used as the minute.
                Object obj = picker.minuteWheel.getItemAt(value);
                if (obj instanceof Integer) {
                    minute = (Integer) obj;
                }
                picker.calendar.set(Calendar.MINUTE, minute);
                picker.changedByUser = true;
                picker.refreshViews();
                OSDateTimePicker.notifyChanged(picker, 7);
            }
            break;
        }
    }
}
