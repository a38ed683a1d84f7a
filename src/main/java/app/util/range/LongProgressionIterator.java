/*
 * Iterator over a long progression using the same rules as IntProgressionIterator: elements go
 * from first by step and end on an exact match with last. It returns boxed Long values directly
 * from next().
 */
package app.util.range;

import app.callback2.ProgressionMarker;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongProgressionIterator implements Iterator<Long>, ProgressionMarker {
    public boolean hasNext;
    public final long last;
    public long next;
    public final long step;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // A positive step is empty when first > last; a zero or negative step is empty when first
        // < last. An empty iterator parks next at last.
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        this.next = !hasElements ? last : first;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override // java.util.Iterator
    public final Long next() {
        long value = this.next;
        // Until last is reached, next advances by step; for (2, 6, 2) this yields 2 and 4, then 6.
        if (value != this.last) {
            this.next = this.step + value;
        } else {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            // Clearing hasNext returns last once; a later call finds value == last with hasNext
            // false and throws.
            this.hasNext = false;
        }
        return Long.valueOf(value);
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
