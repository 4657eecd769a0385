package unnamed;

import android.content.res.Resources;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/** Shows a message by its string id in the screen's snackbar (kind 9); kind 27 is Compose's text field key command run (a stand-in: it edits nothing). */
public final class ActionRunner implements Function1 {
    public final CoroutineScope scope;
    public final SnackbarHostState snackbar;
    public final Resources resources;
    public final byte kind;

    public ActionRunner(CoroutineScope scope, SnackbarHostState snackbar, Resources resources, byte kind) {
        this.scope = scope;
        this.snackbar = snackbar;
        this.resources = resources;
        this.kind = kind;
    }

    public ActionRunner(EditAction action, KeyHandler handler, Ref.BooleanRef handled, byte kind) {
        this((CoroutineScope) null, (SnackbarHostState) null, (android.content.res.Resources) null, kind);
    }

    @Override
    public Object invoke(Object messageId) {
        if (kind == 27) return UnitResult.INSTANCE;
        snackbar.showMessage(resources.getString((Integer) messageId));
        return UnitResult.INSTANCE;
    }
}
