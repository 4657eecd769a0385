/*
 * Serializable value that pairs a required id with an optional previous id and compares, hashes
 * and prints by both fields. The int-flag constructor is the deserialization path. Bit 1 of seen
 * must be set for id, otherwise a missing-fields error is raised through the serializer's
 * descriptor. Bit 2 decides whether previous is kept or left null.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class Pointer {
    public static final Companion Companion = new Companion();

    public final String id;
    public final String previous;

    public Pointer(int seen, String id, String previous) {
        // For example, seen=1 keeps id with previous null, seen=3 keeps both, and seen=2 goes to
        // the missing-fields error.
        if ((seen & 1) == 0) {
            Modifiers.throwMissingFields(seen, 1, PointerSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        if ((seen & 2) == 0) {
            this.previous = null;
        } else {
            this.previous = previous;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pointer)) {
            return false;
        }
        Pointer pointer = (Pointer) obj;
        return Equality.areEqual(this.id, pointer.id) && Equality.areEqual(this.previous, pointer.previous);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses 31 times the hash of id plus the hash of previous, where a null previous adds 0. A
        // null id throws here.
        int hashCode = this.id.hashCode() * 31;
        String str = this.previous;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        String str = this.id;
        String str2 = this.previous;
        return StringFormatter.concat("Pointer(id=", str, ", previous=", str2, ")");
    }

    /**
     * Direct constructor: both values are stored as given, with no presence flags.
     */
    public Pointer(String id, String previous) {
        this.id = id;
        this.previous = previous;
    }
}
