package unnamed;

/** Stand-in for a Compose text-input session. */
public interface TextSession {
}
