// Stand-in for androidx.core's ContentInfoCompat: received content and its source and flags.
package unnamed;

public final class ContentPayload {
    public final PayloadCompat compat;

    public ContentPayload(PayloadCompat compat) {
        this.compat = compat;
    }
}
