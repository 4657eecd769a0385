/*
 * Launches at most one background export of the installed core into the cache directory and hands
 * the resulting file to a share chooser. The same object is passed to the task twice, as its
 * FailureNotifier and its FileSharer, so the task reports back through notifyFailure or share.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.FileProvider;
import app.jalvevex.R;
import java.io.File;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Exports the installed core and shares it (kind 3): SuspendTaskContinuation's kind 11, while no export runs. */
public final class CoreShareAction implements Function0, FailureNotifier, FileSharer {
    public final DiagnosticsViewModel viewModel;
    public final Context context;
    public final String title;
    public final Function1 showMessage;
    public final byte kind;

    public CoreShareAction(DiagnosticsViewModel viewModel, Context context, String title, Function1 showMessage, byte kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.title = title;
        this.showMessage = showMessage;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The compare-and-set lets only the first call launch while exporting is true; later calls
        // just return Unit. The same flag feeds the diagnostics state's sharing value.
        if (viewModel.exporting.compareAndSet(false, true)) {
            // Mask 3 sets the context and start to their defaults, so the null arguments are never
            // used.
            CoroutineBuilders.launch(viewModel.scope, null, null, new SuspendTaskContinuation(viewModel, context.getCacheDir(), this, this, null, (byte) 11), 3);
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public void notifyFailure() {
        showMessage.invoke(R.string.diagnostics_core_share_failed);
    }

    @Override
    public void share(File file) {
        // The URI authority is the package name plus ".files", so a FileProvider must be declared
        // with that authority. The read grant lets the receiving app open the file.
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".files", file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // itself an activity.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
