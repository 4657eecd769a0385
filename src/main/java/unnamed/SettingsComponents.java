/*
 * Builds the settings screens' building blocks as UiNode entries on the Composer: cards, the
 * scaffold, the dialog-like rows and dividers. Containers (card, scaffold, row) are pushed onto
 * composer.nodes before their content runs and popped right after, so every push must stay paired
 * with a pop. The action, switch and navigation rows all go through the private row builder, which
 * returns the node so callers can set enabled, checked or onToggle on it. The scaffold reads the
 * snackbar's shown value on each call to add a snackbar node.
 */
package unnamed;

import app.jalvevex.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app's settings-style composables, merged by R8 under one name with two library helpers: f section card, h screen scaffold
 * (title, back, snackbar), n section title, q info row, o action row, p switch row, i navigation row, j disable-all button,
 * e empty state, B content padding, g divider; w (monospace style) and W (rememberLauncherForActivityResult) are the library's.
 */
public final class SettingsComponents {
    private SettingsComponents() {
    }

    /**
     * Keeps the card on top of composer.nodes while content runs with ColumnScope.INSTANCE, then
     * pops it; an unmatched push would leave the card on top for every later node.
     */
    public static void f(Modifier modifier, ComposableLambdaImpl content, Composer composer, int changed) {
        UiNode card = composer.node("card", modifier, null);
        composer.nodes.push(card);
        content.lambda.invoke(ColumnScope.INSTANCE, composer, 0);
        composer.nodes.pop();
    }

    /**
     * Pushes the scaffold, adds a back icon button wired to onBack, the title, then the content
     * with zero padding, and finally a snackbar node when one is shown.
     */
    public static void h(String title, Function0 onBack, Object actions, Object floatingAction, SnackbarHostState snackbar, Object modifier, ComposableLambdaImpl content, Composer composer, int changed, int mask) {
        UiNode screen = composer.node("scaffold", null, null);
        composer.nodes.push(screen);
        UiNode back = composer.node("iconButton", null, null);
        back.text = g12.E(R.string.action_back, composer);
        back.onClick = onBack;
        MaterialText.b(title, null, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0);
        content.lambda.invoke(new PaddingValuesImpl(0f, 0f, 0f, 0f), composer, 0);
        // With no snackbar state, or nothing shown, no snackbar node is added; a shown value must
        // be a String, as it is cast.
        Object message = snackbar != null ? snackbar.shown.getValue() : null;
        if (message != null) composer.node("snackbar", null, null).text = (String) message;
        composer.nodes.pop();
    }

    public static void n(String title, Modifier modifier, Composer composer, int changed, int mask) {
        MaterialText.b(title, modifier, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0);
    }

    public static void q(String title, String value, Modifier modifier, boolean monospace, long valueColor, Object icon, long titleColor, Composer composer, int changed, int mask) {
        composer.nodes.push(composer.node("row", modifier, null));
        MaterialText.b(title, null, titleColor, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0);
        MaterialText.b(value, null, valueColor, null, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
        composer.nodes.pop();
    }

    /**
     * Builds the shared row, then sets enabled on it, so a disabled row still carries its onClick.
     */
    public static void o(String title, Modifier modifier, String summary, ImageVector icon, boolean enabled, Function0 onClick, ComposableLambdaImpl trailing, Composer composer, int changed, int mask) {
        UiNode row = row(title, summary, icon, onClick, trailing, composer);
        row.enabled = enabled;
    }

    public static void p(String title, boolean checked, Function1 onCheckedChange, Modifier modifier, String summary, ImageVector icon, boolean disabled, Composer composer, int changed, int mask) {
        // Tapping the row calls onCheckedChange with the flipped value: a row shown checked calls
        // it with false, and an unchecked one with true.
        UiNode row = row(title, summary, icon, () -> onCheckedChange.invoke(!checked), null, composer);
        row.checked = checked;
        row.onToggle = onCheckedChange;
    }

    public static void i(String title, Function0 onClick, Modifier modifier, String summary, ImageVector icon, boolean disabled, Composer composer, int changed, int mask) {
        row(title, summary, icon, onClick, null, composer);
    }

    /**
     * Sets onClick before pushing, then adds the icon, title, summary and trailing content only
     * when each is non-null, and pops before returning the node.
     */
    private static UiNode row(String title, String summary, ImageVector icon, Function0 onClick, ComposableLambdaImpl trailing, Composer composer) {
        UiNode row = composer.node("row", null, null);
        row.onClick = onClick;
        composer.nodes.push(row);
        if (icon != null) Icon.a(icon, null, null, 0L, composer, 0, 0);
        MaterialText.b(title, null, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0);
        if (summary != null) MaterialText.b(summary, null, 0L, null, 0L, 0L, null, 0L, 0, false, 2, 0, null, composer, 0, 0, 0);
        if (trailing != null) trailing.lambda.invoke(composer, 0);
        composer.nodes.pop();
        return row;
    }

    /**
     * Lays out one button whose label lambda casts its first argument to Composer and shows the
     * apps_disable_all text.
     */
    public static void j(Function0 onClick, Modifier modifier, Composer composer, int changed, int mask) {
        ec2.k(onClick, modifier, true, null, null, null, null, new ComposableLambdaImpl(0, true, (kotlin.jvm.functions.Function2) (k, f) -> {
            MaterialText.b(g12.E(R.string.apps_disable_all, (Composer) k), null, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, (Composer) k, 0, 0, 0);
            return UnitResult.INSTANCE;
        }), composer, 0, 0);
    }

    public static void e(ImageVector icon, String text, Modifier modifier, Composer composer, int changed) {
        Icon.a(icon, null, modifier, 0L, composer, 0, 0);
        MaterialText.b(text, null, 0L, null, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
    }

    /**
     * Returns the padding it is given, unchanged.
     */
    public static BasePaddingValues B(BasePaddingValues values, Composer composer) {
        return values;
    }

    public static void g(Modifier modifier, float thickness, long color, Composer composer, int changed) {
        composer.node("divider", modifier, null);
    }

    /**
     * Returns the style it is given, unchanged.
     */
    public static TextStyle w(TextStyle style) {
        return style;
    }

    /**
     * Builds a new launcher on every call, from composer.context, the contract and onResult.
     */
    public static ActivityResultLauncher W(FileContainer contract, Function1 onResult, Composer composer, int changed) {
        return new ActivityResultLauncher(composer.context, contract, onResult);
    }
}
