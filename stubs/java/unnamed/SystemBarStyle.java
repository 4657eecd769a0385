// Stand-in for androidx activity's SystemBarStyle.auto: transparent bars, light or dark by what detectDarkMode says.
package unnamed;

import android.content.res.Resources;
import kotlin.jvm.functions.Function1;

public final class SystemBarStyle {
    public final Function1 detectDarkMode;

    public SystemBarStyle(Function1 detectDarkMode) {
        this.detectDarkMode = detectDarkMode;
    }

    final boolean dark(Resources resources) {
        return (Boolean) detectDarkMode.invoke(resources);
    }
}
