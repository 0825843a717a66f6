/*
 * Wraps an ArrayList as a List while also being an AtomicInteger that holds the element count.
 * Each mutator delegates to the backing list and then stores items.size() with lazySet. size() and
 * isEmpty() answer from that counter instead of the list. Reads, searches and views go straight to
 * the backing list.
 */
package app.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

// The list size is mirrored in the AtomicInteger value after every change.
public final class CountingList<T> extends AtomicInteger implements List<T>, RandomAccess {
    /**
     * Holds the elements; every method except size and isEmpty reads or changes this list.
     */
    public final ArrayList<T> items = new ArrayList<>();

    /**
     * Stores the list's actual size rather than incrementing, so the counter matches items even
     * when a mutator changes nothing, as with a removeAll that returns false.
     */
    @Override
    public final boolean add(T element) {
        ArrayList<T> items = this.items;
        boolean add = items.add(element);
        this.lazySet(items.size());
        return add;
    }
    @Override
    public final boolean addAll(Collection<? extends T> collection) {
        ArrayList<T> items = this.items;
        boolean addAll = items.addAll(collection);
        this.lazySet(items.size());
        return addAll;
    }
    /**
     * Sets the counter to 0 directly, since the list is known to be empty after clear.
     */
    @Override
    public final void clear() {
        items.clear();
        this.lazySet(0);
    }
    @Override
    public final boolean contains(Object o) {
        return items.contains(o);
    }
    @Override
    public final boolean containsAll(Collection<?> collection) {
        return items.containsAll(collection);
    }
    /**
     * Compares contents only. Another CountingList is compared by its backing list, and any other
     * object goes to ArrayList.equals, which accepts any List with equal elements in the same
     * order. hashCode delegates likewise, keeping the two consistent.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof CountingList) {
            return items.equals(((CountingList<?>) o).items);
        }
        return items.equals(o);
    }
    @Override
    public final T get(int index) {
        return items.get(index);
    }
    @Override
    public final int hashCode() {
        return items.hashCode();
    }
    @Override
    public final int indexOf(Object o) {
        return items.indexOf(o);
    }
    /**
     * Reads the counter, so it agrees with size() rather than querying the list.
     */
    @Override
    public final boolean isEmpty() {
        return this.get() == 0;
    }
    @Override
    public final Iterator<T> iterator() {
        Iterator<T> iterator = items.iterator();
        // The wrapper exists so that remove() can refresh the counter after each removal made
        // during iteration.
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }
            @Override
            public T next() {
                return iterator.next();
            }
            @Override
            public void remove() {
                iterator.remove();
                // Iterator has no lazySet, so this call targets the enclosing CountingList's
                // counter.
                lazySet(items.size());
            }
        };
    }
    @Override
    public final int lastIndexOf(Object o) {
        return items.lastIndexOf(o);
    }
    @Override
    public final ListIterator<T> listIterator() {
        return items.listIterator();
    }
    @Override
    public final ListIterator<T> listIterator(int index) {
        return items.listIterator(index);
    }
    @Override
    public final boolean remove(Object o) {
        ArrayList<T> items = this.items;
        boolean remove = items.remove(o);
        this.lazySet(items.size());
        return remove;
    }
    @Override
    public final boolean removeAll(Collection<?> collection) {
        ArrayList<T> items = this.items;
        boolean removeAll = items.removeAll(collection);
        this.lazySet(items.size());
        return removeAll;
    }
    @Override
    public final boolean retainAll(Collection<?> collection) {
        ArrayList<T> items = this.items;
        boolean retainAll = items.retainAll(collection);
        this.lazySet(items.size());
        return retainAll;
    }
    /**
     * Replaces an element in place; the size is unchanged, so the counter is left alone.
     */
    @Override
    public final T set(int index, T element) {
        return items.set(index, element);
    }
    @Override
    public final int size() {
        return this.get();
    }
    @Override
    public final List<T> subList(int fromIndex, int toIndex) {
        return items.subList(fromIndex, toIndex);
    }
    @Override
    public final Object[] toArray() {
        return items.toArray();
    }
    @Override
    public final <E> E[] toArray(E[] array) {
        return items.toArray(array);
    }
    @Override
    public final String toString() {
        return items.toString();
    }
    @Override
    public final void add(int index, T element) {
        ArrayList<T> items = this.items;
        items.add(index, element);
        this.lazySet(items.size());
    }
    @Override
    public final boolean addAll(int index, Collection<? extends T> collection) {
        ArrayList<T> items = this.items;
        boolean addAll = items.addAll(index, collection);
        this.lazySet(items.size());
        return addAll;
    }
    /**
     * For a CountingList<Integer>, remove(1) binds to this int overload and removes the element at
     * index 1, while remove(Integer.valueOf(1)) removes the first element equal to 1.
     */
    @Override
    public final T remove(int index) {
        ArrayList<T> items = this.items;
        T remove = items.remove(index);
        this.lazySet(items.size());
        return remove;
    }
}
