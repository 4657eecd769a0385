// Stand-in for CameraX's Quirks: the quirks that apply to this device, found by type.
package unnamed;

import java.util.List;

public final class QuirkList {
    private final List quirks;

    public QuirkList(List quirks) {
        this.quirks = quirks;
    }

    public Object get(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
