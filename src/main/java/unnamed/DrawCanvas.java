/*
 * Declares the drawing operations a canvas backend has to supply: clipping, matrix changes, saving
 * and restoring state, and drawing of shapes, paths, images and vertices. It also has one static
 * helper that clips to a rectangle given as a bounds object.
 */
package unnamed;

public interface DrawCanvas {
    void clipPath(CanvasPath path);

    void clipRect(float f, float f2, float f3, float f4, int i);

    void concat(float[] fArr);

    void drawArc(float f, long j, CanvasPaint paint);

    void drawImage(CanvasImage image, long j, long j2, long j3, CanvasPaint paint);

    void drawLine(long j, long j2, CanvasPaint paint);

    void drawOval(float f, float f2, float f3, float f4, float f5, float f6, CanvasPaint paint);

    void drawPaint(CanvasPath path, CanvasPaint paint);

    void drawPath(CanvasImage image, CanvasPaint paint);

    void drawRect(float f, float f2, float f3, float f4, CanvasPaint paint);

    void drawRoundRect(RectBounds bounds, CanvasPaint paint);

    void drawVertices(float f, float f2, float f3, float f4, float f5, float f6, CanvasPaint paint);

    void flush();

    void moveTo(float f, float f2);

    void reset();

    void restore();

    void rotate(float f);

    void save();

    void translate(float f, float f2);

    void scale(float sx, float sy);

    /**
     * Passes the bounds edges to clipRect in left, top, right, bottom order, always with mode 1;
     * bounds must not be null.
     */
    static void clipToRect(DrawCanvas drawCanvas, RectBounds bounds) {
        drawCanvas.clipRect(bounds.left, bounds.top, bounds.right, bounds.bottom, 1);
    }
}
