/*
 * Iterates either over several sets in sequence or over an array, depending on which constructor
 * built it. UnionSet uses the set form to walk its added elements and then its base set.
 */
package com.transsion.json;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

// Mode 0 chains the iterators of several sets; mode 1 walks a plain array.
public final class CompositeIterator implements Iterator {
    public final int mode;
    public final Object[] items;
    public int index = 0;

    /**
     * Each set's iterator is taken once, here, and used for the whole iteration.
     */
    public CompositeIterator(Set[] sets) {
        this.mode = 0;
        int i = 0;
        this.items = new Iterator[sets.length];
        while (true) {
            Object[] objArr = items;
            if (i < objArr.length) {
                ((Iterator[]) objArr)[i] = sets[i].iterator();
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                if (index >= items.length) {
                    return false;
                }
                // Moves past an exhausted iterator. For example, with sets {} and {a}, index goes
                // from 0 to 1 and the method returns true.
                while (!((Iterator[]) items)[index].hasNext()) {
                    int i = index + 1;
                    index = i;
                    Iterator[] itArr = (Iterator[]) items;
                    if (i >= itArr.length || !itArr[i].hasNext()) {
                        return false;
                    }
                }
                return true;
            default:
                return index < items.length;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                // next does not advance index itself, so hasNext must run first for iteration to
                // cross into the following set.
                return ((Iterator[]) items)[index].next();
            default:
                int i = index;
                Object[] objArr = items;
                // Once index reaches the array length, the array is exhausted.
                if (i == objArr.length) {
                    throw new NoSuchElementException("Out of elements: " + index);
                }
                index = i + 1;
                return objArr[i];
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                ((Iterator[]) items)[index].remove();
                return;
            default:
                throw new UnsupportedOperationException("Cannot remove element from an Array.");
        }
    }

    /**
     * The array is wrapped as given and walked from index 0.
     */
    public CompositeIterator(Object[] objArr) {
        this.mode = 1;
        this.items = objArr;
    }
}
