// Stand-in for androidx SystemBarStyle.auto's dark-mode lambda (kind 29 of an R8 group): whether the resources are in night mode.
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import kotlin.jvm.functions.Function1;

public final class SystemBarStyleDarkMode implements Function1 {
    public final byte kind;

    public SystemBarStyleDarkMode(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object resources) {
        return (((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
