package unnamed;

/** Helpers that R8 outlined from library code under one name. */
public final class Hex {
    private Hex() {
    }

    /** Sends the event into the sink (a channel's trySend). */
    public static void offer(CameraEventSink sink, Object event) {
        sink.offer(event);
    }
}
