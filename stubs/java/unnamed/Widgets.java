package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Material's buttons and the testTag modifier: each button is a clickable node holding its label. */
public final class Widgets {
    public static ImageVector arrowUpward;

    /**
     * Material's buttons draw a surface from shape, colors, elevation and border; these ignore
     * them and record only a node with the click handler and enabled flag.
     */
    public static void button(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, ComposableLambda content,
            Composer composer, int changed, int mask) {
        add("button", onClick, modifier, (mask & 4) != 0 || enabled, content, composer);
    }

    public static void outlinedButton(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border,
            ComposableLambda content, Composer composer, int changed, int mask) {
        add("outlinedButton", onClick, modifier, (mask & 4) != 0 || enabled, content, composer);
    }

    public static void textButton(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border,
            Object contentPadding, ComposableLambda content, Composer composer, int changed, int mask) {
        add("textButton", onClick, modifier, (mask & 4) != 0 || enabled, content, composer);
    }

    private static void add(String type, Function0 onClick, Modifier modifier, boolean enabled, ComposableLambda content, Composer composer) {
        UiNode node = composer.node(type, modifier, content);
        node.onClick = onClick;
        node.enabled = enabled;
    }

    public static Modifier testTag(Modifier modifier, String tag) {
        return new Modifier(modifier, null, tag);
    }
}
