package app.dialog;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.c1_2;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker;
import com.transsion.widgetslib.widget.timepicker.wheel.WheelView;

import app.dispatch.DispatchRunnable;

import app.effects.AccessibilityConfig;

import app.util2.VibrationSupport;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.WeakHashMap;

import insets.InsetsViews;
import insets.ViewRegistry;

import listeners.IndexedCallback;

import wheels.DomNodeWrapper;

/**
 * Builds an AlertDialog2 holding an OSDateTimePicker. Set format, yearStart and yearEnd before
 * build(), since build reads them once.
 */
public final class DateTimeDialogBuilder {

    public final Context context;
    public AlertDialog2 dialog;
    public String format = "yyyy-MM-dd HH:mm";
    public Calendar calendar;
    public OSDateTimePicker dateTimePicker;
    public OnDateChangeListener dateSetListener;
    public final IndexedCallback dateChangeHandler;
    public boolean keyboardVisible = false;
    public androidx.appcompat.app.d_2 alertDialog;
    public final AlertDialogBuilder dialogHelper;
    public int yearStart;
    public int yearEnd;

    /**
     * Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The month is zero-based, so 0
     * is January. Hour and minute keep the current time.
     */
    public DateTimeDialogBuilder(Context context, int year, int month, int day) {
        this.dateChangeHandler = new IndexedCallback(this, 4);
        this.context = context;
        this.dialogHelper = new AlertDialogBuilder(context);
        Calendar calendarInstance = Calendar.getInstance();
        this.calendar = calendarInstance;
        calendarInstance.set(1, year);
        this.calendar.set(2, month);
        this.calendar.set(5, day);
    }

    public final AlertDialog2 build() {
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
        View view = View.inflate(this.context, R.layout.os_picker_date_time_layout, null);
        this.dateTimePicker = (OSDateTimePicker) view.findViewById(R.id.datePicker);
        int start = this.yearStart;
        // Both bounds at 0 mean no custom range. If only one is non-zero, the other is still
        // passed as 0.
        if (start != 0 || this.yearEnd != 0) {
            this.dateTimePicker.setYearDuration(start, this.yearEnd);
        }

        // Set up the picker with the current calendar and format
        OSDateTimePicker picker = this.dateTimePicker;
        Calendar selected = this.calendar;
        String pickerFormat = this.format;
        if (selected == null) {
            selected = Calendar.getInstance();
        }
        // The picker is configured through its fields. Format (B) and year mode (T) must be set
        // before the layout is inflated and the wheels are set up below.
        picker.a = selected;
        Calendar now = picker.V;
        picker.C1 = -1;
        picker.D1 = -1;
        picker.E1 = -1;
        picker.F1 = -1;
        picker.B = pickerFormat;
        picker.T = 0;
        Context pickerContext = picker.C;
        // Inflates into the picker itself, because attachToRoot is true.
        LayoutInflater.from(pickerContext).inflate(R.layout.os_picker_date_layout, picker, true);
        // T was just set to 0, so the final branch runs here: 1900 to 2100. Branch 2 spans 1900 to
        // the current year, and branch 1 spans the current year to 2100. Branch 3 uses b1 and k1
        // when both are set. Otherwise it applies whichever one exists, min taking precedence,
        // over the 1900 to 2100 defaults.
        int yearMode = picker.T;
        if (yearMode == 2) {
            picker.k = 1900;
            picker.setYearDuration(1900, now.get(1));
        } else if (yearMode == 1) {
            picker.l = 2100;
            picker.setYearDuration(now.get(1), picker.l);
        } else if (yearMode == 3) {
            Calendar minDate = picker.b1;
            if (minDate != null && picker.k1 != null) {
                picker.k = minDate.get(1);
                int maxYear = picker.l = picker.k1.get(1);
                picker.setYearDuration(picker.k, maxYear);
            } else {
                picker.k = 1900;
                picker.l = 2100;
                if (minDate != null) {
                    picker.k = minDate.get(1);
                } else {
                    Calendar maxDate = picker.k1;
                    if (maxDate != null) {
                        picker.l = maxDate.get(1);
                    }
                }
                picker.setYearDuration(picker.k, picker.l);
            }
        } else {
            picker.k = 1900;
            picker.l = 2100;
            picker.setYearDuration(1900, 2100);
        }
        picker.o();
        int layoutType;
        // Only these five exact strings are recognised, and any other gives -1 with no wheels set
        // up. B must be non-null, or the string switch throws.
        switch (picker.B) {
            case "yyyy-MM-dd HH:mm":
                layoutType = 0;
                break;
            case "MM-dd HH:mm":
                layoutType = 1;
                break;
            case "yyyy-MM-dd":
                layoutType = 2;
                break;
            case "HH:mm":
                layoutType = 3;
                break;
            case "MM-dd":
                layoutType = 4;
                break;
            default:
                layoutType = -1;
                break;
        }
        // Each layout calls the setup methods for its wheels. Case 1 builds the combined month-day
        // wheel inline.
        switch (layoutType) {
            case 0:
                picker.m();
                picker.l();
                picker.h();
                picker.i();
                picker.j();
                break;
            case 1: {
                picker.k();
                picker.a.get(6);
                (picker.e = (WheelView) picker.findViewById(R.id.monthDayWheel)).setVisibility(0);
                picker.e.setYearDays(picker.a, true);
                picker.e.setMonthList(picker.i);
                picker.e.setVisibleItems(5);
                picker.e.setEditingEnabled(false);
                picker.K1 = -1;
                picker.L1 = -1;
                picker.t();
                DomNodeWrapper wheelListener = picker.w = new DomNodeWrapper(picker, 2);
                picker.e.setOnWheelChangedListener(wheelListener);
                picker.i();
                picker.j();
                break;
            }
            case 2:
                picker.m();
                picker.l();
                picker.h();
                break;
            case 3:
                picker.i();
                picker.j();
                break;
            case 4:
                picker.l();
                picker.h();
                break;
            default:
                break;
        }
        // "vibrator" is the Context.VIBRATOR_SERVICE name.
        picker.H = (Vibrator) pickerContext.getSystemService("vibrator");
        // Extra vibration support is obtained only when both flags are set.
        if (AccessibilityConfig.enabled && AccessibilityConfig.available) {
            picker.I = VibrationSupport.obtain();
        }
        picker.postDelayed(new DispatchRunnable(picker, 14), 60L);
        picker.getViewTreeObserver().addOnGlobalLayoutListener(picker);
        org.jetbrains.compose.resources.vector.a_2 invalidInputListener = picker.p;
        WheelView firstWheel = picker.b;
        // Only wheels that exist for the chosen layout get the invalid-input listener.
        if (firstWheel != null) {
            firstWheel.setOnInputInvalidListener(invalidInputListener);
        }
        WheelView secondWheel = picker.c;
        if (secondWheel != null) {
            secondWheel.setOnInputInvalidListener(invalidInputListener);
        }
        WheelView thirdWheel = picker.d;
        if (thirdWheel != null) {
            thirdWheel.setOnInputInvalidListener(invalidInputListener);
        }
        // Right-to-left locales: put the wheels back in reverse order
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            ViewGroup wheelsParent = (LinearLayout) picker.findViewById(R.id.os_wheels_parent);
            if (wheelsParent != null) {
                View monthWheel = picker.findViewById(R.id.monthWheel);
                View dayWheel = picker.findViewById(R.id.dayWheel);
                View yearWheel = picker.findViewById(R.id.yearWheel);
                View monthDayWheel = picker.findViewById(R.id.monthDayWheel);
                View hourWheel = picker.findViewById(R.id.hourWheel);
                View minWheel = picker.findViewById(R.id.minWheel);
                View formatWheel = picker.findViewById(R.id.formatWheel);
                // Detaches every wheel and re-adds them in a fixed order. Wheels the layout lacks
                // come back null and are skipped, so shorter formats keep the rest in order.
                wheelsParent.removeAllViews();
                if (monthDayWheel != null) {
                    wheelsParent.addView(monthDayWheel);
                }
                if (minWheel != null) {
                    wheelsParent.addView(minWheel);
                }
                if (hourWheel != null) {
                    wheelsParent.addView(hourWheel);
                }
                if (formatWheel != null) {
                    wheelsParent.addView(formatWheel);
                }
                if (dayWheel != null) {
                    wheelsParent.addView(dayWheel);
                }
                if (monthWheel != null) {
                    wheelsParent.addView(monthWheel);
                }
                if (yearWheel != null) {
                    wheelsParent.addView(yearWheel);
                }
            }
        }

        this.dateTimePicker.setOnDateChangeListener(this.dateChangeHandler);
        // The same listener type also serves as the picker's dismiss callback.
        this.dateTimePicker.setOnDialogDismissListener(new DialogInsetsListener(this));
        AlertDialogBuilder alertDialogBuilder = this.dialogHelper;
        DialogParams p = alertDialogBuilder.params;
        // The custom view must be set, with the layout id cleared to 0, before create() reads the
        // params.
        p.customView = view;
        p.viewLayoutResId = 0;
        this.dialog = alertDialogBuilder.create();
        DialogController controller = this.dialog.controller;
        // A title view is inflated when the controller has none, so the single-line,
        // end-ellipsized title always applies.
        View title = controller.titleView;
        if (title != null) {
            TextView text_title = (TextView) title.findViewById(R.id.text_title);
            text_title.setSingleLine();
            text_title.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            TextView text_title = (TextView) (controller.titleView = (LinearLayout) controller.inflater.inflate(R.layout.os_prompt_dialog_title, controller.parentView,
                    false)).findViewById(R.id.text_title);
            text_title.setSingleLine();
            text_title.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Must follow create(), because updateTitle does nothing while dialog is null.
        updateTitle();
        this.dateTimePicker.setWheelBackgroundColor(0);
        Window window = this.dialog.getWindow();
        if (window != null) {
            // Mode 32 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes for the keyboard and the
            // insets listener sees it come and go.
            window.setSoftInputMode(32);
            // This is the handler the insets and dismiss listeners post message 1001 to. Without a
            // window it stays null, and those messages are skipped.
            this.alertDialog = new androidx.appcompat.app.d_2(this);
            View decorView = window.getDecorView();
            DialogInsetsListener dialogInsetsListener = new DialogInsetsListener(this);
            WeakHashMap weakHashMap = ViewRegistry.registry;
            InsetsViews.setListener(decorView, dialogInsetsListener);
        }
        return this.dialog;
    }

    public final String getTimeText() {
        // Follows the system 24-hour setting, so 14:05 either stays "14:05" or becomes "2:05 PM".
        return new SimpleDateFormat(DateFormat.is24HourFormat(this.context) ? "HH:mm" : "h:mm a", Locale.getDefault()).format(this.calendar.getTime());
    }

    public final void updateTitle() {
        String title;
        // Does nothing before build() has created the dialog.
        if (this.dialog != null) {
            if ("yyyy-MM-dd".equals(this.format)) {
                // Flags 22 are FORMAT_SHOW_DATE (16), FORMAT_SHOW_YEAR (4) and FORMAT_SHOW_WEEKDAY
                // (2).
                title = AccessibilityConfig.normalizeText(DateUtils.formatDateTime(this.context, this.calendar.getTimeInMillis(), 22));
            } else if ("HH:mm".equals(this.format)) {
                title = getTimeText();
            } else {
                String dateText = AccessibilityConfig.normalizeText(DateUtils.formatDateTime(this.context, this.calendar.getTimeInMillis(), 22));
                String timeText = getTimeText();
                // Guards against null so the title never contains the text "null".
                if (dateText == null) {
                    dateText = "";
                }
                if (timeText == null) {
                    timeText = "";
                }
                // The separator between date and time depends on language. Arabic, Urdu and
                // Kurdish use the Arabic comma U+060C plus a space. Hebrew, as "he" or the older
                // "iw", uses ", ". All others use a single space.
                String language = Locale.getDefault().getLanguage();
                if (!"ar".equals(language) && !"ur".equals(language) && !"ku".equals(language)) {
                    title = (!"he".equals(language) && !"iw".equals(language)) ? c1_2.l(dateText, " ", timeText) : c1_2.l(dateText, ", ", timeText);
                } else {
                    title = c1_2.l(dateText, "\u060c ", timeText);
                }
            }
            this.dialog.setTitle(title);
        }
    }

    public OSDateTimePicker getDateTimePicker() {
        return this.dateTimePicker;
    }

    /**
     * No effect before build().
     */
    public void setDimAmount(float f) {
        AlertDialog2 alertDialog2 = this.dialog;
        if (alertDialog2 != null) {
            alertDialog2.setDimAmount(f);
        }
    }

    /**
     * Read only by the next build() and updateTitle(). Only the five strings switched on in
     * build() get wheels.
     */
    public void setFormat(String str) {
        this.format = str;
    }
}
