package unnamed;

/** Stand-in for Compose UI's Modifier under its renamed name. */
public class Payload {
}
