/*
 * Combines a read-only base set with its own HashSet of additions into one Set. Every mutating
 * method touches only the additions, so the base is only read. Membership, emptiness and size
 * consult both parts, and iteration and toArray yield the added elements first, then the base
 * elements.
 */
package com.transsion.json;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class UnionSet implements Set {
    public final Set base;
    public final HashSet added;

    public UnionSet(Set set) {
        this.base = set;
        this.added = new HashSet();
    }

    @Override
    public final boolean add(Object obj) {
        // Checks base first, so an element already in base is not stored again in added.
        return !this.base.contains(obj) && this.added.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Unlike add, base is not consulted here.
        return this.added.addAll(collection);
    }

    @Override
    public final void clear() {
        this.added.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.added.contains(obj) || this.base.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        for (Object obj : collection) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.added.isEmpty() && this.base.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new CompositeIterator(new Set[]{this.added, this.base});
    }

    @Override
    public final boolean remove(Object obj) {
        // Only added elements can be removed; elements of base stay.
        return this.added.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.added.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.added.retainAll(collection);
    }

    @Override
    public final int size() {
        // The sum equals the element count only while added and base share no element, which add
        // maintains.
        return this.base.size() + this.added.size();
    }

    @Override
    public final Object[] toArray() {
        // Added elements come first, then base elements, in the same order the iterator yields
        // them.
        Object[] array = this.added.toArray();
        Object[] array2 = this.base.toArray();
        Object[] objArr = new Object[array.length + array2.length];
        System.arraycopy(array, 0, objArr, 0, array.length);
        System.arraycopy(array2, 0, objArr, array.length, array2.length);
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        throw new IllegalStateException("Not implemeneted");
    }
}
