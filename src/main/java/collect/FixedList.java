package collect;

import java.util.AbstractList;

public abstract class FixedList<E> extends AbstractList<E> {
    @Override
    public FixedListIterator<E> iterator() {
        return new FixedListIterator<>(this);
    }
}
