// Stand-in for CameraX's quirk: a display smaller than it reports.
package androidx.camera.camera2.compat.quirk;

public final class SmallDisplaySizeQuirk {
}
