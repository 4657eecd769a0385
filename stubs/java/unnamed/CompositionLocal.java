package unnamed;

/** Stand-in for the Compose runtime's CompositionLocal: holds the value consume gives. */
public final class CompositionLocal {
    public final Object value;

    public CompositionLocal(Object value) {
        this.value = value;
    }
}
