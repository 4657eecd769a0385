// The geo data the routing uses: its precision, the file or directory, a message when there is none, and the set's profile.
package unnamed;

import java.io.File;

public final class OutboundSettings {
    public final Precision mode;
    public final File file;
    public final String message;
    public final String profile;
    public OutboundSettings(Precision mode, File file, String message, String profile) {
        this.mode = mode;
        this.file = file;
        this.message = message;
        this.profile = profile;
    }
}
