package unnamed;

/** A settings switch row: the key it toggles. */
public class ToggleItem {
    public final Object key;

    public ToggleItem(Object key) {
        this.key = key;
    }
}
