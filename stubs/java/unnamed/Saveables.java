package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for rememberSaveable: remembers the initial value by position (no saved-state registry here). */
public final class Saveables {
    public static Object rememberSaveable(Object[] inputs, Function0 init, Composer composer, int changed) {
        Object value = composer.rememberedValue();
        if (value == Composers.EMPTY) {
            value = init.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }
}
