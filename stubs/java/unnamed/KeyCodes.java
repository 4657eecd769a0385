package unnamed;

/** Stand-in for Compose UI's Key comparison: whether the event carries this Android key code. */
public final class KeyCodes {
    public static boolean matches(int keyCode, android.view.KeyEvent event) {
        return event.getKeyCode() == keyCode;
    }
}
