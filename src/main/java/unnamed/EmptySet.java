package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin's EmptySet under a renamed name. */
public final class EmptySet {
    public static final Set INSTANCE = SetsKt.emptySet();
}
