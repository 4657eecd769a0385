package unnamed;

import app.jalvevex.R;
import java.util.List;

/** The I2P networks' summary (w), merged with Compose's sp unit (u) and an icon (r). */
public final class m12 {
    private static final ImageVector HUB = new ImageVector("Rounded.Hub");

    public static long u(int sp) {
        return sp;
    }

    public static ImageVector r() {
        return HUB;
    }

    /** The chosen networks' names, or none. */
    public static String w(List<String> networks, Composer composer) {
        return networks.isEmpty() ? g12.E(R.string.settings_i2p_networks_none, composer) : String.join(", ", networks);
    }

    /** Compose's mutableStateOf, merged into this class. */
    public static Object F(Object value) {
        return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value);
    }
}
