package unnamed;

/** A sequence over a source; the kind says which. LineIterator reads its source as a BufferedReader. */
public final class IntProgressionHolder {
    public final Object source;

    public final byte kind;

    public IntProgressionHolder(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
