/*
 * Same kind of DurationUnit ordinal table as DurationUnitOrdinalMapA but numbered differently:
 * DAYS 1 down to MILLISECONDS 5, then NANOSECONDS 6 and MICROSECONDS 7. Case numbers from the two
 * tables are therefore not interchangeable.
 */
package app.time;

import kotlin.time.DurationUnit;

/**
 * DurationUnit序号映射表（从DAYS开始编号），用于按DurationUnit分支。
 */
public abstract class DurationUnitOrdinalMapB {
    public static final int[] $SwitchMap$kotlin$time$DurationUnit;

    static {
        // Sized from values() at load time, so ordinals of the runtime enum always fall within
        // bounds; unset slots stay 0.
        int[] map = new int[DurationUnit.values().length];
        try {
            map[DurationUnit.DAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.HOURS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.MINUTES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.MILLISECONDS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.NANOSECONDS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.MICROSECONDS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$time$DurationUnit = map;
    }
}
