package unnamed;

/** Stand-in for Compose UI's draw parameters. */
public class DrawSpec {
}
