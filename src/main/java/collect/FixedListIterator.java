package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FixedListIterator<E> implements Iterator<E> {
    private final FixedList<E> list;
    private int index;

    public FixedListIterator(FixedList<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
