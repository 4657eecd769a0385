/*
 * A singleton two-argument function reference that returns the smaller of two ints.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

// MinIntFunction: AdaptedFunction pattern, Math.min
public final class MinIntFunction extends AdaptedFunction implements Function2 {
  public static final MinIntFunction INSTANCE = new MinIntFunction(
  2,
  Math.class,
  "min",
  "min(II)I",
  1);

  public MinIntFunction(
  int arity,
  Class owner,
  String name,
  String signature,
  int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object invoke(Object first, Object second) {
    // Both arguments may be any Number and are truncated to int. For example, 7.9 and 3 give 3.
    return Math.min(((Number) first).intValue(), ((Number) second).intValue());
  }
}
