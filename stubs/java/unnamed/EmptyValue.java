package unnamed;

/** Stand-in for Composer.Empty's type: the marker for a slot not yet remembered. */
public final class EmptyValue extends qd3 {
}
