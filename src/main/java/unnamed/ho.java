package unnamed;

import app.jalvevex.R;
import kotlin.jvm.functions.Function2;

/** Foundation's arrangements (b0 Top, Z Start), merged with the apps search field's leading icon (f0) and placeholder (g0). */
public final class ho {
    public static final Object b0 = new Object();
    public static final HorizontalArrangement Z = new HorizontalArrangement();

    public static final ComposableLambdaImpl f0 = new ComposableLambdaImpl(0, true, (Function2) (c, changed) -> {
        Icon.a(new ImageVector("Rounded.Search"), null, null, 0L, (Composer) c, 0, 0);
        return UnitResult.INSTANCE;
    });

    public static final ComposableLambdaImpl g0 = new ComposableLambdaImpl(0, true, (Function2) (c, changed) -> {
        MaterialText.b(g12.E(R.string.apps_search, (Composer) c), null, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, (Composer) c, 0, 0, 0);
        return UnitResult.INSTANCE;
    });
}
