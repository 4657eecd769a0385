// Stand-in for Compose's PaddingValues, in dp.
package unnamed;

public interface PaddingSpec {
    float topPadding();

    float bottomPadding();

    float startPadding(LayoutDirection layoutDirection);

    float endPadding(LayoutDirection layoutDirection);
}
