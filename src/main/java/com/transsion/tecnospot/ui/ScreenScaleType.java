/*
 * Sorts an aspect ratio into three classes and gives each a fixed raw number: Square 0, Landscape
 * 1, Portrait 2.
 */
package com.transsion.tecnospot.ui;

public enum ScreenScaleType {
    Square(0),
    Landscape(1),
    Portrait(2);

    private static final kotlin.enums.EnumEntries<ScreenScaleType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion();
    private final int raw;

    ScreenScaleType(int raw) {
        this.raw = raw;
    }

    public static kotlin.enums.EnumEntries<ScreenScaleType> getEntries() {
        return $ENTRIES;
    }

    public final int getRaw() {
        return this.raw;
    }

    public static final class Companion {
        public static ScreenScaleType fromAspectRatio(float ratio) {
            // Ratios from 0 to 0.75 are Portrait and ratios from 4/3 upward are Landscape;
            // everything else, such as 1.0, negatives or NaN, is Square. For example, 16/9 ≈ 1.78
            // gives Landscape.
            return (0F <= ratio && ratio <= 3f/4f)
                ? ScreenScaleType.Portrait
                : (
                    (4f/3f <= ratio && ratio <= Float.POSITIVE_INFINITY)
                        ? ScreenScaleType.Landscape
                        : ScreenScaleType.Square
                );
        }
    }
}
