/*
 * Value type wrapping an int index. Equality and hashing depend on the index alone, and toString
 * delegates to Formatter.prefixed with "Output-".
 */
package unnamed;

public final class OutputId {
    public final int index;

    public OutputId(int index) {
        this.index = index;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof OutputId) && this.index == ((OutputId) obj).index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return Formatter.prefixed(this.index, "Output-");
    }
}
