package unnamed;

/** Stand-in for Compose UI's shadow modifier element; the stand-in draws no shadow. */
public final class ShadowElement extends Modifier {
    public ShadowElement(Shape shape, boolean clip, long ambientColor, long spotColor) {
        super(null, null, null);
    }
}
