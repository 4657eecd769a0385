package unnamed;

/** Stand-in for Compose's text-input session: activate shows the input. */
public class SessionImpl implements TextSession {
    public boolean active;

    public void activate() {
        active = true;
    }
}
