/*
 * When invoked, puts the view model's current log text on the clipboard under the label "logs",
 * then notifies the view model and returns the unit result, so it can serve as a no-argument
 * callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/** Copies the logs to the clipboard (kind 8) and tells the screen. */
public final class ShareAction implements Function0 {
    public final CoroutineScope scope;
    public final Clipboard clipboard;
    public final DiagnosticsViewModel viewModel;
    public final byte kind;

    public ShareAction(CoroutineScope scope, Clipboard clipboard, DiagnosticsViewModel viewModel, byte kind) {
        this.scope = scope;
        this.clipboard = clipboard;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        clipboard.setText("logs", viewModel.logText());
        // This runs only after setText returns, so if setText throws, the view model is never
        // notified.
        viewModel.logsCopied();
        return UnitResult.INSTANCE;
    }
}
