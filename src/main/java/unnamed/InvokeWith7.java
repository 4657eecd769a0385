package unnamed;

/**
 * Callable taking seven arguments, including a Composer and a changed value.
 */
public interface InvokeWith7 extends FunctionMarker {
    Object invoke(Object first, Boolean enabled, Object second, Object third, Object fourth, Composer composer, Integer changed);
}
