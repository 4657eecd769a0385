// Stand-in for CameraX's DeviceQuirks: the stand-in device has no quirks.
package unnamed;

import java.util.Collections;

public final class CameraQuirks {
    public static final QuirkList quirks = new QuirkList(Collections.emptyList());

    private CameraQuirks() {
    }

    public static QuirkList getAll() {
        return quirks;
    }
}
