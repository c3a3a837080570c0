package collect;

import java.util.AbstractList;

public abstract class FixedList<E> extends AbstractList<E> {
    // A new empty list, as ArrayBackedList.EMPTY is still null when ArrayBackedList loads first.
    public static final FixedListIterator EMPTY_ITERATOR = new FixedListIterator<>(new ArrayBackedList<>());

    @Override
    public FixedListIterator<E> iterator() {
        return new FixedListIterator<>(this);
    }
}
