// Stand-in for Compose's Android resource font: its resource and variation settings.
package unnamed;

import java.util.List;

public class FontSpec {
    public final int resId;
    public final Variations variations;

    public FontSpec(int resId, List settings) {
        this.resId = resId;
        this.variations = new Variations(settings);
    }

    /** Compose's FontVariation.Settings. */
    public static final class Variations {
        public final List settings;

        Variations(List settings) {
            this.settings = settings;
        }
    }

    /** Compose's FontVariation.Setting: an axis and its value. */
    public static final class Setting {
        public final String axisName;
        public final float value;

        public Setting(String axisName, float value) {
            this.axisName = axisName;
            this.value = value;
        }
    }
}
