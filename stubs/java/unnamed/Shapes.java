// Stand-in for Compose UI's boundsInWindow: the stand-in's coordinates carry only a screen transform, so the bounds are its origin.
package unnamed;

public final class Shapes {
    /** Compose UI's RectangleShape. */
    public static final Shape rectangle = new Shape();

    private Shapes() {
    }

    public static BoundsRect boundsOf(NodeCoordinates coordinates) {
        float[] matrix = new float[16];
        android.opengl.Matrix.setIdentityM(matrix, 0);
        coordinates.transformToScreen(matrix);
        return new BoundsRect(matrix[12], matrix[13], matrix[12], matrix[13]);
    }
}
