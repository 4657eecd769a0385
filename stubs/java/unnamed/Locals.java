// Stand-in for Compose UI's LocalDensity: the device's density.
package unnamed;

import android.content.res.Resources;

public final class Locals {
    public static final CompositionLocal density = new CompositionLocal((DensityScope) dp -> dp * Resources.getSystem().getDisplayMetrics().density);
}
