// Stand-in for CameraX's camera identifier.
package unnamed;

public final class CameraKey {
    private final String id;

    public CameraKey(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraKey && id.equals(((CameraKey) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
