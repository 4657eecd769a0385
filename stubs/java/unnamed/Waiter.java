package unnamed;

/** Stand-in for one waiter of a Compose broadcast frame clock. */
public class Waiter {
}
