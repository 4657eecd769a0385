/*
 * A one-argument action that sets a flag on the receiver it is given.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SetFlagAction extends ArityLambda implements Function1 {
  public final boolean inverted;
  public final Function0 valueSource;

  public SetFlagAction(boolean inverted, Function0 paused) {
    super(1);
    this.inverted = inverted;
    this.valueSource = paused;
  }

  @Override
  public final Object invoke(Object changeset) {
    ((FlagReceiver) changeset).setFlag(
        !inverted
            && ((Boolean) this.valueSource.invoke()).booleanValue());
    return UnitResult.INSTANCE;
  }
}
