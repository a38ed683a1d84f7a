/*
 * Produces values for a date-time wheel picker from a DateTimeSelectorState, with $signature
 * choosing the column. Signatures 0 to 4 return only the sizes of the state's day, year, hour,
 * month and minute lists. Signatures 5, 6 and 7 build minute, hour and day items, clipped to the
 * allowed range when the current selection sits on the range's first or last hour, day or month.
 * They return the items in a Pair with a flag that is true when the selection matches either end.
 * Any other signature returns the plain list of years across the date range. Each item holds the
 * number as text, the number itself and a display string.
 */
package com.transsion.tecnospot.ui.widget;

import com.transsion.tecnospot.ui.widget.picker.bean.JWheelPickerItemInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class WheelItemsProvider implements Function0 {
    public final DateTimeSelectorState state;
    public final int $signature;

    public WheelItemsProvider(final DateTimeSelectorState dateTimeSelectorState, final int n2) {
        this.$signature = n2;
        this.state = dateTimeSelectorState;
    }

    @Override
    public final Object invoke() {
        switch (this.$signature) {
            case 0:
                // Each count is the size of the list returned by the matching getter at the moment
                // of the call. Changes to those lists therefore show up on the next invoke.
                return Integer.valueOf(this.state.getDays().getValue().size());
            case 1:
                return Integer.valueOf(this.state.getYears().getValue().size());
            case 2:
                return Integer.valueOf(this.state.getHours().getValue().size());
            case 3:
                return Integer.valueOf(this.state.getMonths().getValue().size());
            case 4:
                return Integer.valueOf(this.state.getMinutes().getValue().size());
            case 5: {
                DateTimeSelectorState dateTimeSelectorState = this.state;
                // getDateRange gives a Pair of (year, month, day) Triples and getTimeRange a Pair
                // of (hour, minute) Pairs. Every component is unboxed through Number.
                Pair bDateRange = dateTimeSelectorState.getDateRange();
                Triple from = (Triple) bDateRange.getFirst();
                int y = ((Number) from.component1()).intValue();
                int m = ((Number) from.component2()).intValue();
                int d = ((Number) from.component3()).intValue();
                Triple to = (Triple) bDateRange.getSecond();
                int toY = ((Number) to.component1()).intValue();
                int toM = ((Number) to.component2()).intValue();
                int toD = ((Number) to.component3()).intValue();
                Pair bTimeRange = dateTimeSelectorState.getTimeRange();
                Pair fromTime = (Pair) bTimeRange.getFirst();
                int h = ((Number) fromTime.component1()).intValue();
                int mi = ((Number) fromTime.component2()).intValue();
                Pair toTime = (Pair) bTimeRange.getSecond();
                int toH = ((Number) toTime.component1()).intValue();
                int toMi = ((Number) toTime.component2()).intValue();
                boolean zBoolValue;
                // Minutes are bounded only on the first and last hour of the allowed range
                if (dateTimeSelectorState.getYear() == y && dateTimeSelectorState.getMonth() == m
                        && dateTimeSelectorState.getDay() == d && dateTimeSelectorState.getHour() == h) {
                    zBoolValue = true;
                } else {
                    zBoolValue = false;
                    mi = 0;
                }
                // The second check can set the flag but never clears it, so a selection that
                // matches only the start still reports true. When start and end fall in the same
                // hour, both bounds apply.
                if (dateTimeSelectorState.getYear() == toY && dateTimeSelectorState.getMonth() == toM
                        && dateTimeSelectorState.getDay() == toD && dateTimeSelectorState.getHour() == toH) {
                    zBoolValue = true;
                } else {
                    toMi = 59;
                }
                // Example: with a range from 9:30 on its first day to 18:15 on its last, selecting
                // hour 9 on the first day yields minutes 30..59 with true. Hour 18 on the last day
                // yields 0..15 with true, and any other hour yields 0..59 with false.
                bTimeRange = new Pair(Integer.valueOf(mi), Integer.valueOf(toMi));
                int minuteRangeEnd = ((Number) bTimeRange.getSecond()).intValue();
                ArrayList<JWheelPickerItemInfo> ss = new ArrayList<>();
                // Both ends are inclusive, and a lower bound above the upper one gives an empty
                // list. The one-element array is just String.format's argument list, and %02d pads
                // minute 5 to 05.
                for (int num = ((Number) bTimeRange.getFirst()).intValue(); num <= minuteRangeEnd; num++) {
                    ss.add(new JWheelPickerItemInfo(String.valueOf(num), num, String.format("%02d", Arrays.copyOf(new Object[]{num}, 1)), 0));
                }

                return new Pair(ss, Boolean.valueOf(zBoolValue));
            }
            case 6: {
                DateTimeSelectorState dateTimeSelectorState2 = this.state;
                Pair bDateRange2 = dateTimeSelectorState2.getDateRange();
                Triple from = (Triple) bDateRange2.getFirst();
                int y2 = ((Number) from.component1()).intValue();
                int m2 = ((Number) from.component2()).intValue();
                int d2 = ((Number) from.component3()).intValue();
                Triple to = (Triple) bDateRange2.getSecond();
                int toY2 = ((Number) to.component1()).intValue();
                int toM2 = ((Number) to.component2()).intValue();
                int toD2 = ((Number) to.component3()).intValue();
                Pair bTimeRange2 = dateTimeSelectorState2.getTimeRange();
                Pair fromTime = (Pair) bTimeRange2.getFirst();
                int h2 = ((Number) fromTime.component1()).intValue();
                ((Number) fromTime.component2()).intValue();
                Pair toTime = (Pair) bTimeRange2.getSecond();
                int toH = ((Number) toTime.component1()).intValue();
                ((Number) toTime.component2()).intValue();
                boolean boolean2;
                // Hours are bounded only on the first and last day of the allowed range
                if (dateTimeSelectorState2.getYear() == y2 && dateTimeSelectorState2.getMonth() == m2
                        && dateTimeSelectorState2.getDay() == d2) {
                    boolean2 = true;
                } else {
                    boolean2 = false;
                    h2 = 0;
                }
                if (dateTimeSelectorState2.getYear() == toY2 && dateTimeSelectorState2.getMonth() == toM2
                        && dateTimeSelectorState2.getDay() == toD2) {
                    boolean2 = true;
                } else {
                    toH = 23;
                }

                // Example: for a range that starts at hour 8 on its first day and ends at hour 20
                // on its last, a selection on the first day gives hours 8..23 with true. The last
                // day gives 0..20 with true, and any other day gives 0..23 with false.
                bTimeRange2 = new Pair(Integer.valueOf(h2), Integer.valueOf(toH));
                int hourRangeEnd = ((Number) bTimeRange2.getSecond()).intValue();
                ArrayList<JWheelPickerItemInfo> ss2 = new ArrayList<>();
                for (int num = ((Number) bTimeRange2.getFirst()).intValue(); num <= hourRangeEnd; num++) {
                    // Hours use the same two-digit padding as minutes, so 7 is shown as 07.
                    ss2.add(new JWheelPickerItemInfo(String.valueOf(num), num, String.format("%02d", Arrays.copyOf(new Object[]{num}, 1)), 0));
                }

                return new Pair(ss2, Boolean.valueOf(boolean2));
            }
            case 7: {
                DateTimeSelectorState dateTimeSelectorState3 = this.state;
                int year = dateTimeSelectorState3.getYear();
                // The state's month plus one is handed straight to Calendar.MONTH, which counts
                // from zero.
                int nextMonth = dateTimeSelectorState3.getMonth() + 1;
                // Day -1 of the following month index, plus one, gives the last day of the selected month
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, nextMonth);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Calendar is lenient by default, so day -1 rolls back to the second-to-last day
                // of the previous month. For a previous month of 30 days that reads 29, and adding
                // one gives 30. The time of day from getInstance does not affect the result.
                calendar.set(Calendar.DAY_OF_MONTH, -1);
                int date = calendar.get(Calendar.DAY_OF_MONTH) + 1;
                Pair bDateRange3 = dateTimeSelectorState3.getDateRange();
                Triple from = (Triple) bDateRange3.getFirst();
                int y = ((Number) from.component1()).intValue();
                int m = ((Number) from.component2()).intValue();
                int d = ((Number) from.component3()).intValue();
                Triple to = (Triple) bDateRange3.getSecond();
                int toY = ((Number) to.component1()).intValue();
                int toM = ((Number) to.component2()).intValue();
                int toD = ((Number) to.component3()).intValue();
                boolean bool;
                // Days are clipped at the start only when the selected year and month equal the
                // start's; otherwise the first day is 1.
                if (dateTimeSelectorState3.getYear() == y && dateTimeSelectorState3.getMonth() == m) {
                    bool = true;
                } else {
                    bool = false;
                    d = 1;
                }
                // There is no else branch here, because date already holds the month's last day
                // when the end month is not selected.
                if (dateTimeSelectorState3.getYear() == toY && dateTimeSelectorState3.getMonth() == toM) {
                    date = toD;
                    bool = true;
                }
                // Example: a selected month that holds the range end on day 12, with a start in an
                // earlier month, gives days 1..12 with true. A month strictly between the ends
                // gives 1 up to the computed last day with false.
                Pair dayBounds = new Pair(Integer.valueOf(d), Integer.valueOf(date));
                int dayRangeEnd = ((Number) dayBounds.getSecond()).intValue();
                ArrayList<JWheelPickerItemInfo> ss3 = new ArrayList<>();
                for (int num = ((Number) dayBounds.getFirst()).intValue(); num <= dayRangeEnd; num++) {
                    // Day labels are not padded, so 3 stays 3.
                    ss3.add(new JWheelPickerItemInfo(String.valueOf(num), num, String.format("%d", Arrays.copyOf(new Object[]{num}, 1)), 0));
                }

                return new Pair(ss3, Boolean.valueOf(bool));
            }
            default: {
                // Only the years of the two range ends are used. Ends of 2020 and 2025 give six
                // items, 2020..2025, and an end year before the start year gives an empty list.
                // This branch returns the bare list, not a Pair.
                Pair obj = this.state.getDateRange();
                int y2 = ((Number) ((Triple) obj.getFirst()).component1()).intValue();
                int toY = ((Number) ((Triple) obj.getSecond()).component1()).intValue();
                Pair yearBounds = new Pair(Integer.valueOf(y2), Integer.valueOf(toY));
                int yearRangeEnd = ((Number) yearBounds.getSecond()).intValue();
                ArrayList<JWheelPickerItemInfo> ss4 = new ArrayList<>();
                for (int num = ((Number) yearBounds.getFirst()).intValue(); num <= yearRangeEnd; num++) {
                    ss4.add(new JWheelPickerItemInfo(String.valueOf(num), num, String.format("%d", Arrays.copyOf(new Object[]{num}, 1)), 0));
                }
                return ss4;
            }
        }
    }
}
