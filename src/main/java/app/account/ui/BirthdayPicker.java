package app.account.ui;

import java.util.Locale;

/**
 * The personal info screen's birthday choice: b_3 the date dialog's builder, c the date picked
 * ("yyyy-MM-dd"), d the row listener the date is saved through.
 */
public final class BirthdayPicker {
    public Object b_3;
    public Object c;
    public Object d;

    /** The date picked, month from 1. */
    public final void m(int year, int month, int day) {
        c = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
