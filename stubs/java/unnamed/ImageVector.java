package unnamed;

import java.util.List;

/** Stand-in for Compose UI's ImageVector: a named list of paths. */
public final class ImageVector {
    public final String name;
    public final List<List<String>> paths;

    public ImageVector(String name, List<List<String>> paths) {
        this.name = name;
        this.paths = paths;
    }

    public ImageVector(String name) {
        this(name, List.of());
    }
}
