package unnamed;

/** Stand-in for a Compose coroutine gate (a mutex-like token). */
public class Gate {
}
