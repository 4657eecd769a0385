// Stand-in for kotlinx.coroutines' callUndeliveredElement (e) and an icon (s), merged under one obfuscated name.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
public final class n42 {
    private static final e62 SYNC = new e62("Rounded.Sync");

    public static void e(Function1 onUndeliveredElement, Object element, CoroutineContext context) {
        if (onUndeliveredElement == null) return;
        try {
            onUndeliveredElement.invoke(element);
        } catch (Throwable e) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context, e);
        }
    }

    public static e62 s() {
        return SYNC;
    }
}
