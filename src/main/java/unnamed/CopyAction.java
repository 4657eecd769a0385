package unnamed;

import app.jalvevex.R;

/** Asks for a document to export the logs into (kind 21). */
public final class CopyAction implements fq1 {
    public final ActivityResultLauncher launcher;
    public final hq1 showMessage;
    public final byte kind;

    public CopyAction(ActivityResultLauncher launcher, hq1 showMessage, byte kind) {
        this.launcher = launcher;
        this.showMessage = showMessage;
        this.kind = kind;
    }

    @Override
    public Object a() {
        try {
            launcher.a("jalvevex-logs.txt");
        } catch (RuntimeException e) {
            showMessage.g(R.string.diagnostics_logs_save_failed);
        }
        return UnitResult.INSTANCE;
    }
}
