/*
 * Iterator that yields its single Integer value, which may be null, exactly once. pending becomes
 * false after the first next, and any later next throws NoSuchElementException; removal is
 * unsupported.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.callback2.ProgressionMarker;

public final class SingletonIterator implements Iterator, ProgressionMarker {
    public final Integer value;
    public boolean pending = true;

    public SingletonIterator(Integer value) {
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        return pending;
    }

    @Override
    public Object next() {
        if (!pending) {
            throw new NoSuchElementException();
        }
        pending = false;
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
