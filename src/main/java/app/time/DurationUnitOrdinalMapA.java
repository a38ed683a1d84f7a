/*
 * Maps each DurationUnit ordinal to a dense case number for switch statements, from MICROSECONDS 1
 * through DAYS 7 in the listed order; a unit not listed keeps 0, which lands in the default
 * branch.
 */
package app.time;

import kotlin.time.DurationUnit;

/**
 * DurationUnit序号映射表，用于按DurationUnit分支。
 */
public abstract class DurationUnitOrdinalMapA {
    public static final int[] $SwitchMap$kotlin$time$DurationUnit;

    static {
        int[] map = new int[DurationUnit.values().length];
        // Each entry has its own try, so a constant missing from the runtime Kotlin library leaves
        // only its slot at 0 instead of failing class initialization.
        try {
            map[DurationUnit.MICROSECONDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.NANOSECONDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.MILLISECONDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.MINUTES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.HOURS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[DurationUnit.DAYS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$time$DurationUnit = map;
    }
}
