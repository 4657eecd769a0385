package unnamed;

/** Stand-in for Compose UI's FocusOwner. */
public interface FocusOwner {
}
