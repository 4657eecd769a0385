package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's EmptyList under a renamed name. */
public final class EmptyList {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
