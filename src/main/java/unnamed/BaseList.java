package unnamed;

/** Read-only list base (kotlin.collections.AbstractList under its shipped name). */
public abstract class BaseList extends kotlin.collections.AbstractList {
    public BaseList(int unused) {
    }
}
