/*
 * A span from from to to, with optional data and type. It offers containment, overlap and equality
 * tests, an offset shift and an anchor lookup. Ranges sort by their start position alone.
 */
package com.transsion.lib_domain.entity;

public class Range implements Comparable<Range> {
    public String data;
    public int from;
    public int to;
    public int type;

    public Range() {
    }

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    /**
     * Both ends are inclusive. For example, range 2..10 contains (2, 10) and (3, 5), but not (1,
     * 5).
     */
    public boolean contains(int start, int end) {
        return this.from <= start && this.to >= end;
    }

    /**
     * The reverse test: true when this range lies inside start..end, ends included.
     */
    public boolean isWrapped(int start, int end) {
        return this.from >= start && this.to <= end;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setTo(int to) {
        this.to = to;
    }

    /**
     * Moves both ends by the same amount, so the length is kept. A negative offset can push from
     * below 0.
     */
    public void setOffset(int offset) {
        this.from += offset;
        this.to += offset;
    }

    public int getFrom() {
        // A negative from is clamped to 0 and written back, so the public field changes as a side
        // effect of calling this getter.
        if (this.from < 0) {
            this.from = 0;
        }
        return this.from;
    }

    public int getTo() {
        return this.to;
    }

    public boolean isWrappedBy(int start, int end) {
        // Strict bounds: true only when start or end falls strictly inside. For range 2..10, (2,
        // 10) gives false and (5, 12) gives true.
        return (start > this.from && start < this.to) || (end > this.from && end < this.to);
    }

    // Returns the range edge nearest to the given position.
    public int getAnchorPosition(int position) {
        int from = this.from;
        int to = this.to;
        // Checks whether position is past the midpoint. For range 2..10, position 6 gives 4 - 4 =
        // 0, which returns 10, and position 5 gives 3 - 5 = -2, which returns 2.
        return position - from - (to - position) >= 0 ? to : from;
    }

    public boolean isEqual(int start, int end) {
        int from = this.from;
        // Matches either orientation, so (10, 2) equals range 2..10 just as (2, 10) does.
        return (from == start && this.to == end) || (from == end && this.to == start);
    }

    @Override
    public int compareTo(Range range) {
        // Orders by from only, so two ranges with the same start compare as 0 whatever their ends.
        return this.from - range.from;
    }
}
