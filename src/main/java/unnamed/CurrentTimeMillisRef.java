/*
 * A singleton zero-argument function that returns the current wall-clock time in milliseconds.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CurrentTimeMillisRef extends AdaptedFunction implements Function0 {
  public static final CurrentTimeMillisRef INSTANCE = new CurrentTimeMillisRef(
  0,
  System.class,
  "currentTimeMillis",
  "currentTimeMillis()J",
  0);

  public CurrentTimeMillisRef(
  int arity,
  Class owner,
  String name,
  String signature,
  int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object invoke() {
    // The long result is returned boxed as a Long.
    return System.currentTimeMillis();
  }
}
