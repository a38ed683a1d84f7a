/*
 * Builds a date/time picker dialog and keeps its title matched to the chosen Calendar. The
 * constructor fixes the starting date, and format and year bounds must be set before build().
 * build() inflates the picker, wires dateChangeHandler, creates the dialog and then writes the
 * first title. When the dialog has a window, build() also creates the Handler in alertDialog and
 * installs DialogInsetsListener, which posts message 1001 once the keyboard hides so the picker
 * loses focus. DialogDismissListener drops that handler on dismiss.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker;

import app.effects.AccessibilityConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateTimeDialogBuilder {

    public final Context context;
    /**
     * Null until build(). While it is null, updateTitle and setDimAmount do nothing.
     */
    public AlertDialog2 dialog;
    /**
     * Read once by the picker in build() and again by every updateTitle. "yyyy-MM-dd" gives a
     * date-only title, "HH:mm" a time-only title, and anything else both.
     */
    public String format = "yyyy-MM-dd HH:mm";
    public Calendar calendar;
    public OSDateTimePicker dateTimePicker;
    public OnDateChangeListener dateSetListener;
    public final OSDateTimePicker.OnDateChangedListener dateChangeHandler;
    /**
     * DialogInsetsListener sets this when the keyboard first shows. Until then, a keyboard-hidden
     * inset posts nothing.
     */
    public boolean keyboardVisible = false;
    public Handler alertDialog;
    public final AlertDialogBuilder dialogHelper;
    /**
     * With yearStart and yearEnd both 0 the picker keeps its default year range. If either is
     * nonzero, both go to setYearDuration as they are, so 2000 and 0 passes (2000, 0).
     */
    public int yearStart;
    public int yearEnd;

    /**
     * month uses Calendar.MONTH numbering, where 0 is January. The time of day stays the current
     * one from Calendar.getInstance().
     */
    public DateTimeDialogBuilder(Context context, int year, int month, int day) {
        // Each change of the picker becomes the dialog's date, its title, and goes to dateSetListener.
        this.dateChangeHandler = (picked, pickedYear, pickedMonth, pickedDay) -> {
            this.calendar = picked;
            updateTitle();
            if (this.dateSetListener != null) {
                this.dateSetListener.onDateChanged(picked, pickedYear, pickedMonth, pickedDay);
            }
        };
        this.context = context;
        this.dialogHelper = new AlertDialogBuilder(context);
        Calendar calendarInstance = Calendar.getInstance();
        this.calendar = calendarInstance;
        calendarInstance.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    public final AlertDialog2 build() {
        // calendar is public and may have been set to null since construction.
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
        View view = View.inflate(this.context, R.layout.os_picker_date_time_layout, null);
        this.dateTimePicker = view.findViewById(R.id.datePicker);
        int start = this.yearStart;
        if (start != 0 || this.yearEnd != 0) {
            this.dateTimePicker.setYearDuration(start, this.yearEnd);
        }

        // Set up the picker with the current calendar and format
        Calendar selected = this.calendar;
        if (selected == null) {
            selected = Calendar.getInstance();
        }
        this.dateTimePicker.init(selected, this.format);

        this.dateTimePicker.setOnDateChangeListener(this.dateChangeHandler);
        AlertDialogBuilder alertDialogBuilder = this.dialogHelper;
        // These are set on the builder's params before create(), so the created dialog is built
        // with the picker layout.
        DialogParams p = alertDialogBuilder.params;
        p.customView = view;
        p.viewLayoutResId = 0;
        this.dialog = alertDialogBuilder.create();
        DialogController controller = this.dialog.controller;
        View title = controller.titleView;
        // Both branches make the title one line ending in an ellipsis, so a long date-and-time
        // title is cut off rather than wrapped. With no title view, one is inflated and stored on
        // the controller.
        if (title != null) {
            TextView text_title = title.findViewById(R.id.text_title);
            text_title.setSingleLine();
            text_title.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            TextView text_title = (controller.titleView = (LinearLayout) controller.inflater.inflate(R.layout.os_prompt_dialog_title, controller.parentView,
                    false)).findViewById(R.id.text_title);
            text_title.setSingleLine();
            text_title.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Must follow the assignment of this.dialog, because updateTitle does nothing while dialog
        // is null.
        updateTitle();
        // 0 is a fully transparent color, so the wheels show the dialog's own background.
        this.dateTimePicker.setWheelBackgroundColor(0);
        Window window = this.dialog.getWindow();
        if (window != null) {
            // The window resizes for the keyboard and the
            // insets listener sees it come and go.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // This is the handler the insets and dismiss listeners post message 1001 to. Without a
            // window it stays null, and those messages are skipped.
            // Message 1001 (the keyboard has gone) takes the focus off the picker's wheels.
            this.alertDialog = new Handler(Looper.getMainLooper(), msg -> {
                if (msg.what == 1001 && this.dateTimePicker != null) {
                    this.dateTimePicker.clearFocus();
                }
                // Returning true marks every message as handled, including any that are not 1001.
                return true;
            });
            View decorView = window.getDecorView();
            DialogInsetsListener dialogInsetsListener = new DialogInsetsListener(this);
            ViewCompat.setOnApplyWindowInsetsListener(decorView, dialogInsetsListener);
        }
        return this.dialog;
    }

    public final String getTimeText() {
        // Picks a 24-hour or 12-hour pattern from the device setting, so 14:05 shows as "14:05" or
        // "2:05 PM".
        return new SimpleDateFormat(DateFormat.is24HourFormat(this.context) ? "HH:mm" : "h:mm a", Locale.getDefault()).format(this.calendar.getTime());
    }

    public final void updateTitle() {
        String title;
        if (this.dialog != null) {
            if ("yyyy-MM-dd".equals(this.format)) {
                // Flag 22 is DateUtils FORMAT_SHOW_DATE | FORMAT_SHOW_YEAR | FORMAT_SHOW_WEEKDAY
                // (16 + 4 + 2), so the title shows weekday, date and year.
                title = AccessibilityConfig.normalizeText(DateUtils.formatDateTime(this.context, this.calendar.getTimeInMillis(), 22));
            } else if ("HH:mm".equals(this.format)) {
                title = getTimeText();
            } else {
                String dateText = AccessibilityConfig.normalizeText(DateUtils.formatDateTime(this.context, this.calendar.getTimeInMillis(), 22));
                String timeText = getTimeText();
                if (dateText == null) {
                    dateText = "";
                }
                if (timeText == null) {
                    timeText = "";
                }
                String language = Locale.getDefault().getLanguage();
                // Arabic, Urdu and Kurdish join date and time with the Arabic comma U+060C, Hebrew
                // (both "he" and the older "iw" code) with ", ", and every other language with a
                // single space.
                if (!"ar".equals(language) && !"ur".equals(language) && !"ku".equals(language)) {
                    title = (!"he".equals(language) && !"iw".equals(language)) ? dateText + " " + timeText : dateText + ", " + timeText;
                } else {
                    title = dateText + "\u060c " + timeText;
                }
            }
            this.dialog.setTitle(title);
        }
    }

    public OSDateTimePicker getDateTimePicker() {
        // Null until build() has run.
        return this.dateTimePicker;
    }

    /**
     * Has an effect only after build(), since dialog is null before that.
     */
    public void setDimAmount(float f) {
        AlertDialog2 alertDialog2 = this.dialog;
        if (alertDialog2 != null) {
            alertDialog2.setDimAmount(f);
        }
    }

    /**
     * Takes effect on the picker only if called before build(). A later call changes only the next
     * title update.
     */
    public void setFormat(String str) {
        this.format = str;
    }
}
