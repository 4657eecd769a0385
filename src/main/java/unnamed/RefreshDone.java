/*
 * Holds the status of a finished refresh, with equality, hash and text form all based on that
 * status alone.
 */
package unnamed;

/** A finished refresh, holding its [result]. */
public final class RefreshDone implements RefreshState {
    public final Status result;

	public RefreshDone(Status result) {
        // A null status fails here with a NullPointerException before the field is set.
        result.getClass();
        this.result = result;
    }

	@Override
	public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshDone)) return false;
		RefreshDone p = (RefreshDone) other;
        if (!Equality.equal(result, p.result)) return false;
        return true;
    }

	@Override
	public int hashCode() {
        return result.hashCode();
    }

	@Override
	public String toString() {
        return "RefreshDone(result=" + result + ")";
    }
}
