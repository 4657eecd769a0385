package unnamed;

import app.jalvevex.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app's settings-style composables, merged by R8 under one name with two library helpers: f section card, h screen scaffold
 * (title, back, snackbar), n section title, q info row, o action row, p switch row, i navigation row, j disable-all button,
 * e empty state, B content padding, g divider; w (monospace style) and W (rememberLauncherForActivityResult) are the library's.
 */
public final class l35 {
    private l35() {
    }

    public static void f(Modifier modifier, ComposableLambdaImpl content, xr1 composer, int changed) {
        Composer c = (Composer) composer;
        UiNode card = c.node("card", modifier, null);
        c.nodes.push(card);
        content.lambda.invoke(ColumnScope.INSTANCE, c, 0);
        c.nodes.pop();
    }

    public static void h(String title, Function0 onBack, Object actions, Object floatingAction, SnackbarHostState snackbar, Object modifier, ComposableLambdaImpl content, xr1 composer, int changed, int mask) {
        Composer c = (Composer) composer;
        UiNode screen = c.node("scaffold", null, null);
        c.nodes.push(screen);
        UiNode back = c.node("iconButton", null, null);
        back.text = g12.E(R.string.action_back, composer);
        back.onClick = onBack;
        ds4.b(title, null, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0);
        content.lambda.invoke(new yb3(0f, 0f, 0f, 0f), c, 0);
        Object message = snackbar != null ? snackbar.shown.getValue() : null;
        if (message != null) c.node("snackbar", null, null).text = (String) message;
        c.nodes.pop();
    }

    public static void n(String title, Modifier modifier, xr1 composer, int changed, int mask) {
        ds4.b(title, modifier, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0);
    }

    public static void q(String title, String value, Modifier modifier, boolean monospace, long valueColor, Object icon, long titleColor, xr1 composer, int changed, int mask) {
        Composer c = (Composer) composer;
        c.nodes.push(c.node("row", modifier, null));
        ds4.b(title, null, titleColor, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0);
        ds4.b(value, null, valueColor, null, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
        c.nodes.pop();
    }

    public static void o(String title, Modifier modifier, String summary, ImageVector icon, boolean enabled, Function0 onClick, ComposableLambdaImpl trailing, xr1 composer, int changed, int mask) {
        UiNode row = row(title, summary, icon, onClick, trailing, composer);
        row.enabled = enabled;
    }

    public static void p(String title, boolean checked, Function1 onCheckedChange, Modifier modifier, String summary, ImageVector icon, boolean disabled, xr1 composer, int changed, int mask) {
        UiNode row = row(title, summary, icon, () -> onCheckedChange.invoke(!checked), null, composer);
        row.checked = checked;
        row.onToggle = onCheckedChange;
    }

    public static void i(String title, Function0 onClick, Modifier modifier, String summary, ImageVector icon, boolean disabled, xr1 composer, int changed, int mask) {
        row(title, summary, icon, onClick, null, composer);
    }

    private static UiNode row(String title, String summary, ImageVector icon, Function0 onClick, ComposableLambdaImpl trailing, xr1 composer) {
        Composer c = (Composer) composer;
        UiNode row = c.node("row", null, null);
        row.onClick = onClick;
        c.nodes.push(row);
        if (icon != null) Icon.a(icon, null, null, 0L, composer, 0, 0);
        ds4.b(title, null, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0);
        if (summary != null) ds4.b(summary, null, 0L, null, 0L, 0L, null, 0L, 0, false, 2, 0, null, composer, 0, 0, 0);
        if (trailing != null) trailing.lambda.invoke(c, 0);
        c.nodes.pop();
        return row;
    }

    public static void j(Function0 onClick, Modifier modifier, xr1 composer, int changed, int mask) {
        ec2.k(onClick, modifier, true, null, null, null, null, new ComposableLambdaImpl(0, true, (kotlin.jvm.functions.Function2) (k, f) -> {
            ds4.b(g12.E(R.string.apps_disable_all, (xr1) k), null, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, (xr1) k, 0, 0, 0);
            return UnitResult.INSTANCE;
        }), composer, 0, 0);
    }

    public static void e(ImageVector icon, String text, Modifier modifier, xr1 composer, int changed) {
        Icon.a(icon, null, modifier, 0L, composer, 0, 0);
        ds4.b(text, null, 0L, null, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
    }

    public static ub3 B(ub3 values, xr1 composer) {
        return values;
    }

    public static void g(Modifier modifier, float thickness, long color, xr1 composer, int changed) {
        ((Composer) composer).node("divider", modifier, null);
    }

    public static TextStyle w(TextStyle style) {
        return style;
    }

    public static ActivityResultLauncher W(FileContainer contract, Function1 onResult, xr1 composer, int changed) {
        return new ActivityResultLauncher(((Composer) composer).context, contract, onResult);
    }
}
