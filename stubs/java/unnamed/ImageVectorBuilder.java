package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ImageVector.Builder: collects paths and builds the vector. */
public final class ImageVectorBuilder {
    final String name;
    final List<List<String>> paths = new ArrayList<>();

    /**
     * Ignores all but the name; Compose's builder keeps size, viewport and tint.
     */
    public ImageVectorBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode, boolean autoMirror, int mask) {
        this.name = name;
    }

    public static void addPath(ImageVectorBuilder builder, List<String> nodes, SolidColor fill) {
        builder.paths.add(nodes);
    }

    public ImageVector build() {
        return new ImageVector(name, paths);
    }
}
