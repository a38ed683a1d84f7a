/*
 * Iterator over an int progression, stepping from first by step and returning last as its final
 * element. last is expected to be first plus a whole number of steps, because iteration ends only
 * on an exact match with last.
 */
package app.util.range;

import app.callback2.ProgressionMarker;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator<Integer>, ProgressionMarker {
    public boolean hasNext;
    public final int last;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // A positive step is empty when first > last; a zero or negative step is empty when first
        // < last. For example, (5, 1, 1) is empty.
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        // An empty iterator parks next at last, so nextInt sees value == last with hasNext false
        // and throws at once.
        this.next = !hasElements ? last : first;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override // java.util.Iterator
    public final Integer next() {
        return Integer.valueOf(nextInt());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int nextInt() {
        int value = this.next;
        // Until last is reached, next just advances. For (1, 5, 2) this yields 1 and 3, then 5.
        if (value != this.last) {
            this.next = this.step + value;
            return value;
        }
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        // hasNext is cleared when last is returned, so last is returned once and any further call
        // throws NoSuchElementException.
        this.hasNext = false;
        return value;
    }
}
