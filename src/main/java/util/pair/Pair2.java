/*
 * Holds two final object slots; any slot a constructor leaves out is filled with
 * Sentinel.UNCHANGED, not null.
 */
package util.pair;

import sentinel.Sentinel;

public final class Pair2 {
    public Pair2(Object first) {
        this(first, Sentinel.UNCHANGED);
    }

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Pair2() {
        this(Sentinel.UNCHANGED, Sentinel.UNCHANGED);
    }

    public final Object first;
    public final Object second;
}
