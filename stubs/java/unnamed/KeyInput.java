package unnamed;

/** Stand-in for Compose UI's KeyEvent wrapper around the Android key event. */
public final class KeyInput {
    public final android.view.KeyEvent keyEvent;

    public KeyInput(android.view.KeyEvent keyEvent) {
        this.keyEvent = keyEvent;
    }
}
