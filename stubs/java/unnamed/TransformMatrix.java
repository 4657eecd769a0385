// Stand-in for Compose's graphics Matrix: 16 floats.
package unnamed;

public final class TransformMatrix {
    public final float[] values = new float[16];
}
