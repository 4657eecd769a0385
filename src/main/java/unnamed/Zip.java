package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function0;

/** kotlin.collections.CollectionsKt members under a renamed name. */
public final class Zip {
    public static void indexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static List singletonList(Object item) {
        return java.util.Collections.singletonList(item);
    }

    public static List listOf(Object[] items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }

    /** Compose's SideEffect: the stand-in composer applies each pass at once, so the effect runs now. */
    public static void runEffect(Function0 effect, Composer composer) {
        effect.invoke();
    }

    /** Compose's selection handle; the stand-in node tree shows no handles, so nothing is added. */
    public static void drawSliderTrack(SliderCallback offsetProvider, boolean isStartHandle, HandleKind direction, boolean handlesCrossed,
            long minTouchTargetSize, float lineHeight, Modifier modifier, Composer composer, int changedFlags) {
    }
}
