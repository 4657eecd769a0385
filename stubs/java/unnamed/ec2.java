// Stand-in for Compose's node helpers, merged with Material's buttons (g, k, i), the diagnostics buttons' contents (e, f, g, h, d_2) and icon caches (X, Z).
package unnamed;

import android.view.View;

import app.jalvevex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ec2 {
    /** requireView: the view that hosts an attached node. */
    public static View y(ModifierNode node) {
        if (node.host == null) {
            throw new IllegalStateException("node is not attached to a view");
        }
        return node.host;
    }

    public static ImageVector X, Z;

    public static final ComposableLambdaImpl e = new ComposableLambdaImpl(0, true, (kotlin.jvm.functions.Function2) (c, f) -> {
        Icon.a(new ImageVector("Rounded.Refresh"), g12.E(R.string.action_reload_logs, (Composer) c), null, 0L, (Composer) c, 0, 0);
        return Unit.INSTANCE;
    });
    public static final ComposableLambdaImpl f = label("Rounded.Share", R.string.action_share);
    public static final ComposableLambdaImpl g = label("Rounded.ContentCopy", R.string.action_copy);
    public static final ComposableLambdaImpl h = label("Rounded.Save", R.string.action_export);
    public static final ComposableLambdaImpl d_2 = new ComposableLambdaImpl(0, true, (kotlin.jvm.functions.Function2) (c, f) -> {
        CircularProgressIndicator.a(null, 0L, 0.0f, 0L, 0, 0.0f, (Composer) c, 0, 63);
        return Unit.INSTANCE;
    });

    private static ComposableLambdaImpl label(String icon, int text) {
        return new ComposableLambdaImpl(0, true, (kotlin.jvm.functions.Function2) (c, f) -> {
            DiagnosticsScreens.IconLabel(new ImageVector(icon), g12.E(text, (Composer) c), (Composer) c, 0);
            return Unit.INSTANCE;
        });
    }

    /** Button and OutlinedButton: a clickable node holding its content. */
    public static void g(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, PaddingValuesImpl contentPadding, ComposableLambdaImpl content, Composer composer, int changed, int mask) {
        // Material's Button and OutlinedButton draw with the given shape, colors, elevation,
        // border and contentPadding; here those arguments are ignored and only a clickable node is
        // recorded.
        button("button", onClick, modifier, enabled, content, composer);
    }

    public static void k(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object border, PaddingValuesImpl contentPadding, ComposableLambdaImpl content, Composer composer, int changed, int mask) {
        button("outlinedButton", onClick, modifier, enabled, content, composer);
    }

    public static void i(Function0 onClick, Modifier modifier, boolean enabled, Object colors, Object interactionSource, ComposableLambdaImpl content, Composer composer, int changed, int mask) {
        button("iconButton", onClick, modifier, enabled, content, composer);
    }

    /**
     * enabled is stored as passed even when the mask marks it as defaulted, whereas the compiled
     * Material functions then use their default of true.
     */
    private static void button(String type, Function0 onClick, Modifier modifier, boolean enabled, ComposableLambdaImpl content, Composer composer) {
        UiNode node = composer.node(type, modifier, content.lambda);
        node.onClick = onClick;
        node.enabled = enabled;
    }
}
