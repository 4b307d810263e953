/*
 * Insertion-ordered set kept in one array, with duplicates rejected by a linear equals scan.
 */
package sets;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A small set kept in one array, in insertion order.
 */
public final class CompactSet<E> extends AbstractSet<E> {
    public Object[] entries = new Object[4];
    /**
     * Count of used slots; array slots at index size and above are unused.
     */
    public int size;

    @Override
    public boolean add(E element) {
        // contains walks the iterator, so each add costs one pass over the entries.
        if (contains(element)) {
            return false;
        }
        if (size == entries.length) {
            // The array doubles when full: the fifth add grows capacity from 4 to 8.
            entries = Arrays.copyOf(entries, size * 2);
        }
        entries[size++] = element;
        return true;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator<E> iterator() {
        return new EntryIterator();
    }

    public final class EntryIterator implements Iterator<E> {
        public int index;

        @Override
        public boolean hasNext() {
            return index < size;
        }

        @SuppressWarnings("unchecked")
        @Override
        public E next() {
            return (E) entries[index++];
        }
    }
}
