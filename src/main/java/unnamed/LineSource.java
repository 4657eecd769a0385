package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Marks a read-only iterator for Kotlin (KMappedMarker). */
public interface LineSource extends KMappedMarker {
}
