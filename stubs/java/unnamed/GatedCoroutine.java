package unnamed;

/** Stand-in for a Compose coroutine that holds the gate it runs under. */
public class GatedCoroutine {
    public Gate activeGate;
}
