// Stand-in for Compose's DrawContext: the canvas and the packed size drawing uses.
package unnamed;

public interface CanvasDrawContext {
    DrawCanvas getCanvas();

    long getSize();

    void setSize(long size);
}
