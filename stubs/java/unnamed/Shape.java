package unnamed;

/** Stand-in for Compose UI's Shape: createOutline makes the outline for a size and layout direction. */
public class Shape {
    public xz1 createOutline(long size, Object layoutDirection, CacheDrawScope density) {
        return new xz1();
    }
}
