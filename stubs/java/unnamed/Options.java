package unnamed;

/** Stand-in for Compose UI's TextStyle under its renamed name. */
public class Options {
}
