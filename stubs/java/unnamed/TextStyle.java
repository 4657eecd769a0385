package unnamed;

/** Stand-in for Compose UI's TextStyle. */
public class TextStyle {
    public final boolean monospace;

    public TextStyle(boolean monospace) {
        this.monospace = monospace;
    }
}
