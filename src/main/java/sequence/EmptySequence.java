/*
 * Shared empty sequence: its iterator yields nothing, and at returns the same EMPTY instance for
 * every index, negative ones included.
 */
package sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptySequence implements Sequence, IndexedSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public Sequence at(int index) {
        return EMPTY;
    }
}
