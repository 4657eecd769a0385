/*
 * Acts as a document picker's result callback. Given a Uri, it launches a coroutine in the held
 * scope that writes the logs there and reports the outcome through showMessage. A null result, as
 * from a cancelled pick, does nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/** Saves the logs into the document the picker gave (kind 4), then shows whether that worked. */
public final class Shareables implements Function1 {
    public final CoroutineScope scope;
    public final Context context;
    public final DiagnosticsViewModel viewModel;
    public final Function1 showMessage;
    public final byte kind;

    public Shareables(CoroutineScope scope, Context context, DiagnosticsViewModel viewModel, Function1 showMessage, byte kind) {
        this.scope = scope;
        this.context = context;
        this.viewModel = viewModel;
        this.showMessage = showMessage;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object uri) {
        // The cast assumes any non-null argument is a Uri; another type throws ClassCastException.
        if (uri != null) CoroutineBuilders.launch(scope, null, null, new SuspendTaskContinuation(context, (Uri) uri, viewModel, showMessage, null), 3);
        return UnitResult.INSTANCE;
    }
}
