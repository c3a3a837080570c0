/*
 * Fixed-size list over a copy of its elements. get and size read the array. An index outside 0 to
 * size minus 1 throws ArrayIndexOutOfBoundsException.
 */
package collect;

public final class ArrayBackedList<E> extends FixedList<E> {
    public static final ArrayBackedList EMPTY = new ArrayBackedList<>();

    private final Object[] elements;

    @SafeVarargs
    public ArrayBackedList(E... elements) {
        // The clone keeps later writes to the caller's array out of this list.
        this.elements = elements.clone();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
