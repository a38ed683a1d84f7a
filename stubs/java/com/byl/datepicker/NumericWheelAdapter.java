/* Part of the stand-in for the byl date picker's wheel (a library that no registry here serves):
 * the numbers from min to max, each written with the given format (such as "%02d"). */
package com.byl.datepicker;

import java.util.Locale;

public class NumericWheelAdapter {
    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter(int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public String getItem(int index) {
        return String.format(Locale.US, format, min + index);
    }
}
