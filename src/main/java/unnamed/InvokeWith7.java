package unnamed;

import kotlin.Function;

/**
 * Callable taking seven arguments, including an xr1 and a changed value.
 */
public interface InvokeWith7 extends Function {
    Object invoke(Object first, Boolean enabled, Object second, Object third, Object fourth, xr1 composer, Integer changed);
}
