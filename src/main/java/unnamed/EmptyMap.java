package unnamed;

import java.util.Collections;
import java.util.Map;

/** Kotlin's EmptyMap under its renamed name. */
public final class EmptyMap {
    public static final Map INSTANCE = Collections.emptyMap();
}
