package collect;

import java.util.AbstractList;

/** An unmodifiable list: AbstractList, and its iterator, refuse every change. */
public abstract class FixedList<E> extends AbstractList<E> {
}
