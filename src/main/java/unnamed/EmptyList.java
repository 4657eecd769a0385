package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** The shared empty list (kotlin.collections.EmptyList under its shipped name). */
public final class EmptyList {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyList() {
    }
}
