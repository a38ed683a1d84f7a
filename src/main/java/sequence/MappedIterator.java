/*
 * Iterator that applies the source's function to each element of the wrapped sequence as next
 * returns it, with no caching. hasNext defers to the underlying iterator, and removal is
 * unsupported.
 */
package sequence;

import java.util.Iterator;

import app.callback2.ProgressionMarker;

public final class MappedIterator implements Iterator, ProgressionMarker {
    public final FunctionalSequence source;
    public final Iterator iterator;

    public MappedIterator(FunctionalSequence source) {
        this.source = source;
        this.iterator = source.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return source.function.invoke(iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
