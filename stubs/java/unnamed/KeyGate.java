package unnamed;

/** Stand-in for a Compose key-input node that may be inactive. */
public class KeyGate {
    public boolean active = true;

    public boolean isActive() {
        return active;
    }
}
