package unnamed;

/** Helpers that R8 outlined from library code under one name. */
public final class Hex {
    private Hex() {
    }

    /** Sends the event into the sink (a channel's trySend). */
    public static void offer(CameraEventSink sink, Object event) {
        sink.offer(event);
    }

    /** The bundle's geo set, when the bundle names one. */
    public static GeoSetConfig usableConfig(Bundle bundle) {
        return bundle == null || bundle.geo == null || bundle.geo.version.isEmpty() ? null : bundle.geo;
    }

    /** The id a geo set is installed under: its version, made safe as a directory name. */
    public static String setIdOf(GeoSetConfig config) {
        return config.version.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** CameraX's camera identifier for [id]; the other two parts are unused here. */
    public static CameraKey toCameraKey(String id, Object cameraConfig, Object compatibilityId) {
        return new CameraKey(id);
    }
}
