package unnamed;

import java.io.File;

/** The core's log file that the diagnostics log screen reads (with its rotated ".1" sibling). */
public final class LogSource {
    public final File file;

    public LogSource(File file) {
        this.file = file;
    }
}
