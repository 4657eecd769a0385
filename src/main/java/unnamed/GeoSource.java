// The geo data a job reads the current set from.
package unnamed;

public final class GeoSource {
    public final GeoStorage storage;
    public GeoSource(GeoStorage storage) {
        this.storage = storage;
    }
}
