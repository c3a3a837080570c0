package collect;

import java.util.AbstractList;

public abstract class FixedList<E> extends AbstractList<E> {
    public static final FixedListIterator EMPTY_ITERATOR = new FixedListIterator<>(ArrayBackedList.EMPTY);

    @Override
    public FixedListIterator<E> iterator() {
        return new FixedListIterator<>(this);
    }
}
