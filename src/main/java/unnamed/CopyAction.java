/*
 * Runs when the user exports the logs. It asks the launcher for a document under a fixed file name
 * and shows a message if that fails.
 */
package unnamed;

import app.jalvevex.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Asks for a document to export the logs into (kind 21). */
public final class CopyAction implements Function0 {
    public final ActivityResultLauncher launcher;
    public final Function1 showMessage;
    public final byte kind;

    public CopyAction(ActivityResultLauncher launcher, Function1 showMessage, byte kind) {
        this.launcher = launcher;
        this.showMessage = showMessage;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            launcher.a("jalvevex-logs.txt");
        } catch (RuntimeException e) {
            // A RuntimeException from the launch becomes a message by resource id instead of
            // escaping the click handler.
            showMessage.invoke(R.string.diagnostics_logs_save_failed);
        }
        return UnitResult.INSTANCE;
    }
}
