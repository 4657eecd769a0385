/*
 * Draws the server picker sheet inside one replace group: a title, an automatic-choice button, one
 * button per server labelled with its probe result, and a close button. Every choice button goes
 * through pick, which runs the selection callback and then onDismiss, so any pick also closes the
 * sheet. The enabled flag applies only to the choice buttons; close is always enabled.
 */
package unnamed;

import app.jalvevex.R;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The server picker sheet: automatic choice first, then each route with its measured delay; a pick closes the sheet. */
public final class ServerSheets {
    public static void serverPicker(List servers, Map statuses, String selectedId, Function1 onSelected, Function0 onAuto, Function0 onDismiss, boolean enabled, Set failed,
            Composer composer, int changed) {
        composer.startReplaceGroup(-1405146313);
        AppColors colors = (AppColors) composer.consume(AppColorLocals.current);
        TextHelpers.line(ResourceStrings.string(R.string.home_servers_title, composer), ((AppTypography) composer.consume(TypographyLocals.current)).title, colors.primaryText, composer);
        // Automatic counts as selected only when selectedId is null.
        pick(ResourceStrings.string(R.string.server_auto, composer), selectedId == null, () -> onAuto.invoke(), onDismiss, enabled, composer);
        for (Object item : servers) {
            RouteSpec server = (RouteSpec) item;
            // A measured delay shows in ms; a failed probe (none above zero) as failed.
            Long delay = (Long) statuses.get(server.id);
            // Membership in failed wins over any delay. For example, a delay of 0 or -1 shows as
            // failed, 120 shows as formatted milliseconds, and no entry leaves the bare name.
            Object status = failed.contains(server.id) || delay != null && delay <= 0 ? ResourceStrings.string(R.string.server_failed, composer)
                    : delay != null ? ResourceStrings.format(R.string.unit_milliseconds, new Object[]{delay}, composer) : null;
            String label = status != null ? server.name + " · " + status : server.name;
            // Selection is matched by id, so a selectedId that is set but belongs to no listed
            // server leaves every button unticked.
            pick(label, server.id.equals(selectedId), () -> onSelected.invoke(server.id), onDismiss, enabled, composer);
        }
        Widgets.textButton(onDismiss, null, true, null, null, null, null, null, new ComposableLambda(new ButtonLabel(R.string.action_close)), composer, 0, 0);
        // Closes the group opened at the start, so the start and end calls must stay paired.
        composer.end(false);
    }

    private static void pick(String label, boolean selected, Function0 choose, Function0 onDismiss, boolean enabled, Composer composer) {
        // The choice runs before onDismiss, and the click's result is whatever onDismiss returns.
        Function0 onClick = () -> {
            choose.invoke();
            return onDismiss.invoke();
        };
        // A selected item is marked only by a check-mark prefix on its label.
        Widgets.textButton(onClick, null, enabled, null, null, null, null, null, new ComposableLambda(new ButtonLabel(selected ? "✓ " + label : label)), composer, 0, 0);
    }
}
