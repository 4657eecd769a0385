package unnamed;

/**
 * A {@link Flags} value that is always enabled and never locked.
 */
public final class FixedFlagsValue extends BaseFlags implements Flags {
  @Override
  public final boolean isEnabled() {
    return true;
  }

  @Override
  public final FixedFlagsValue self() {
    // Returns this same instance, not a copy.
    return this;
  }

  @Override
  public final boolean isLocked() {
    return false;
  }

  @Override
  public final String toString() {
    return super.toString();
  }
}
