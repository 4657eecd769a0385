package unnamed;

/** Stand-in for Compose UI's InputModeManager with the text session it serves. */
public class InputState {
    public TextSession session;
    public InteractionMode mode = InteractionMode.Touch;

    public InteractionMode mode() {
        return mode;
    }
}
