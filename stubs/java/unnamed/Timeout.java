package unnamed;

/** Stand-in for Compose UI's FontStyle. */
public class Timeout {
}
