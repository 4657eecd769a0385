package unnamed;

public final class SetFlagAction extends ArityLambda implements hq1 {
  public final boolean inverted;
  public final fq1 valueSource;

  public SetFlagAction(boolean inverted, fq1 paused) {
    super(1);
    this.inverted = inverted;
    this.valueSource = paused;
  }

  /**
   * When inverted is true the flag is set to false and valueSource is not called at all.
   */
  @Override
  public final Object g(Object changeset) {
    ((FlagReceiver) changeset).setFlag(
        !inverted
            && ((Boolean) this.valueSource.a()).booleanValue());
    return UnitResult.INSTANCE;
  }
}
