/*
 * Ascending long progression with step 1 running from start to end inclusive. The constructor
 * aligns end to the last value reachable with that step. iterator() hands the three fields to
 * LongProgressionIterator. equals and hashCode compare only the bounds and treat every empty
 * progression as one value.
 */
package app.util.range;

import app.callback2.ProgressionMarker;
import java.util.Iterator;

public final class LongProgression implements Iterable<Long>, ProgressionMarker {
    public final long end;
    public final long start;
    public final long step;

    public LongProgression(long start, long end) {
        this.start = start;
        // When start >= end, end is kept as given; start > end, e.g. (5, 4), makes an empty
        // progression.
        if (start >= end) {
            this.end = end;
        } else {
            // Aligns the end to the last element reachable with step 1
            long endMod = end % 1;
            if (endMod < 0) {
                endMod += 1;
            }
            long startMod = start % 1;
            if (startMod < 0) {
                startMod += 1;
            }
            // With a step of 1 every remainder is 0, so diff is 0 and end is unchanged: (3, 10)
            // keeps end 10.
            long diff = (endMod - startMod) % 1;
            if (diff < 0) {
                diff += 1;
            }
            this.end = end - diff;
        }
        this.step = 1;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof LongProgression) {
            return isEmpty() ? ((LongProgression) obj).isEmpty() : this.start == ((LongProgression) obj).start && this.end == ((LongProgression) obj).end;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        long start = this.start;
        // Each long is folded to 32 bits by XOR with its upper half, then combined as 31 * start +
        // end and truncated to int.
        long startHash = start ^ (start >>> 32);
        long end = this.end;
        return (int) ((31 * startHash) + (end ^ (end >>> 32)));
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.start);
        sb.append("..");
        sb.append(this.end);
        return sb.toString();
    }

    @Override // java.lang.Iterable
    public final Iterator<Long> iterator() {
        return new LongProgressionIterator(this.start, this.end, this.step);
    }

    public final boolean isEmpty() {
        return this.start > this.end;
    }
}
