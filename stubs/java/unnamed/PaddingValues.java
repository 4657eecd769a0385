// Stand-in for Compose's zero PaddingValues.
package unnamed;

public final class PaddingValues implements PaddingSpec {
    public static final PaddingValues instance = new PaddingValues();

    public float topPadding() {
        return 0f;
    }

    public float bottomPadding() {
        return 0f;
    }

    public float startPadding(LayoutDirection layoutDirection) {
        return 0f;
    }

    public float endPadding(LayoutDirection layoutDirection) {
        return 0f;
    }
}
