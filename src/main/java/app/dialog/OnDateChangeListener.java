/*
 * Callback that DateTimeDialogBuilder calls on every picker change, passing the picked Calendar
 * and the picker's year, month and day.
 */
package app.dialog;

import java.util.Calendar;

public interface OnDateChangeListener {
    void onDateChanged(Calendar calendar, int year, int month, int day);
}
