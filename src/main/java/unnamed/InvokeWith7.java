package unnamed;

import kotlin.Function;

/**
 * Callable taking seven arguments, including a Composer and a changed value.
 */
public interface InvokeWith7 extends Function {
    Object invoke(Object first, Boolean enabled, Object second, Object third, Object fourth, Composer composer, Integer changed);
}
