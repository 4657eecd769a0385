/*
 * Builds a plain-text send intent that carries the view model's log text, wraps it in a chooser
 * with the given title and starts it from the held context. If no activity can take it, the
 * showMessage callback gets a failure string resource id instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import app.jalvevex.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/** Shares the logs as text through the system's chooser (kind 1). */
public final class ShareLogsAction implements Function0 {
    public final CoroutineScope scope;
    public final Context context;
    public final DiagnosticsViewModel viewModel;
    public final String title;
    public final Function1 showMessage;
    public final byte kind;

    public ShareLogsAction(CoroutineScope scope, Context context, DiagnosticsViewModel viewModel, String title, Function1 showMessage, byte kind) {
        this.scope = scope;
        this.context = context;
        this.viewModel = viewModel;
        this.title = title;
        this.showMessage = showMessage;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, viewModel.logText());
        try {
            // The chooser gets FLAG_ACTIVITY_NEW_TASK because the held value is any Context, and
            // starting an activity from a non-activity context needs a new task.
            context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; any other failure from startActivity
            // propagates to the caller.
            showMessage.invoke(R.string.diagnostics_share_failed);
        }
        return UnitResult.INSTANCE;
    }
}
