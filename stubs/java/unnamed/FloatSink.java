// Stand-in for Compose's GraphicsLayerScope as a receiver of one float (its alpha).
package unnamed;

public interface FloatSink {
    void accept(float value);
}
