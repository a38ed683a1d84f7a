/*
 * Wraps DatePickerDialog for choosing a day no later than now. show parses selectedValue with the
 * yyyy-MM-dd pattern to set the opening date, keeping today when it is empty or unparsable. The
 * pick callback formats the chosen date back into that pattern.
 */
package picker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day of the chat history: opens at the selected day (today when none) and reports the
 * chosen one as yyyy-MM-dd.
 */
public class PickerDialog {
    public interface OnSelectedListener {
        void onSelected(String value);
    }

    private static final String FORMAT = "yyyy-MM-dd";
    private final Context context;
    private OnSelectedListener listener;
    private String selectedValue;

    public PickerDialog(Context context) {
        this.context = context;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
    }

    public void show() {
        // Locale.US keeps the digits ASCII on any device, so the text round-trips through the same
        // format.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(selectedValue)) {
            try {
                calendar.setTime(format.parse(selectedValue));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // The picker's month is 0-based, as Calendar.set expects, so month 0 with day 5 in
            // 2024 formats as "2024-01-05".
            picked.set(year, month, day);
            if (listener != null) {
                // The listener is read when a day is picked, so one set after show is still
                // called.
                listener.onSelected(format.format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
