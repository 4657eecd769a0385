package unnamed;

/** Stand-in for Compose UI's InputMode. */
public enum InteractionMode {
    Touch, Selection
}
