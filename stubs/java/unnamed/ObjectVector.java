package unnamed;

/** Stand-in for Compose's MutableVector: an array and its used size. */
public final class ObjectVector {
    public Object items = new Object[16];
    public int size;

    public void add(Object item) {
        Object[] array = (Object[]) items;
        if (size == array.length) items = array = java.util.Arrays.copyOf(array, size * 2);
        array[size++] = item;
    }

    public void clear() {
        java.util.Arrays.fill((Object[]) items, 0, size, null);
        size = 0;
    }
}
