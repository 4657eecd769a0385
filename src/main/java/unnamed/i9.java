// kotlinx.coroutines' launch (with its default-argument mask) under its obfuscated name, merged with Compose's materializeModifier (S) and the screens' formatters (AppUtils) and an icon (J).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class i9 {
    public static Job Q(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart how = (mask & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start;
        return BuildersKt.launch(scope, ctx, how, block);
    }

    private static final e62 APPS = new e62("Rounded.Apps");

    public static ew2 S(xr1 composer, ew2 modifier) {
        return modifier;
    }

    public static String f(String label) {
        return AppUtils.formatLabel(label);
    }

    public static String G(long version, xr1 composer) {
        return AppUtils.formatVersion(version, (Composer) composer);
    }

    public static String A(long time, long now, xr1 composer) {
        return AppUtils.formatRelativeTime(time, now, (Composer) composer);
    }

    public static String H(long time, long now, xr1 composer) {
        return AppUtils.formatRelativeTime(time, now, (Composer) composer);
    }

    public static String D(long value, xr1 composer) {
        return AppUtils.numberFormats((Composer) composer).decimalFormat.format(value);
    }

    public static e62 J() {
        return APPS;
    }
}
