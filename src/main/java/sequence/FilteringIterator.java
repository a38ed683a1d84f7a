/*
 * Lazy iterator over the wrapped sequence that yields only the elements for which the source's
 * function returns true. hasNext and next share a look-ahead. calculateNext advances the
 * underlying iterator to the next match and caches it in nextValue. next hands that value out and
 * resets state, so the following call searches again.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.callback2.ProgressionMarker;

public final class FilteringIterator implements Iterator, ProgressionMarker {
    public final FunctionalSequence source;
    public final Iterator iterator;
    // -1: next element not yet computed, 0: exhausted, 1: nextValue holds the next element
    public int state = -1;
    public Object nextValue;

    public FilteringIterator(FunctionalSequence source) {
        this.source = source;
        this.iterator = source.sequence.iterator();
    }

    public void calculateNext() {
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // The function's result is cast to Boolean, so a non-Boolean result throws
            // ClassCastException and a null one throws NullPointerException.
            if (((Boolean) source.function.invoke(next)).booleanValue()) {
                this.nextValue = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) {
            calculateNext();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (state == -1) {
            calculateNext();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object next = nextValue;
        // Clearing nextValue drops this iterator's reference to the element just returned.
        nextValue = null;
        state = -1;
        return next;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
