// androidx's viewModelScope and Kotlin's listOf under a renamed name: one scope per owner, cancelled with nothing here.
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class SuspendScope {
    private static final Map<Object, CoroutineScope> SCOPES = new WeakHashMap<>();
    public static synchronized CoroutineScope scopeOf(Object owner) {
        return SCOPES.computeIfAbsent(owner, o -> CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain())));
    }
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
