package unnamed;

import kotlin.jvm.functions.Function0;

/** The server picker's selectable row (n): icon, title, description, selected or not. */
public final class SelectableRow {
    public static void n(boolean selected, Function0 onClick, ImageVector icon, String title, String description, Modifier modifier, Composer composer, int changed) {
        SettingsComponents.o(title, modifier, description, icon, true, onClick, null, composer, 0, 0);
        composer.nodes.peek().children.get(composer.nodes.peek().children.size() - 1).checked = selected;
    }

    /** CameraX's main-thread executor, merged into this class; the stand-in runs each task at once. */
    public static java.util.concurrent.Executor E() {
        return new ax1();
    }

    /** Compose's invalidateDraw, merged into this class; the stand-in draws nothing. */
    public static void G(Object node) {
    }
}
