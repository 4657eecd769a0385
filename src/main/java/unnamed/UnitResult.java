package unnamed;

/** Kotlin's Unit under its renamed name: the value of a call that returns nothing. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();
}
