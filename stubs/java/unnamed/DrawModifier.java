// Stand-in for Compose's DrawModifierNode with the cache-draw build parameters.
package unnamed;

public interface DrawModifier {
    void draw(DrawContext scope);

    void onCleared();

    DensityInfo getDensity();

    long getSize();

    LayoutDirection getLayoutDirection();
}
