// Stand-in for lifecycle's InitializerViewModelFactoryBuilder: m adds an initializer, p builds the factory.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
public final class InitializerViewModelFactoryBuilder {
    private final Map<Class<?>, Function1> initializers = new HashMap<>();

    public InitializerViewModelFactoryBuilder(byte kind) {
    }

    public void m(KClass type, Function1 initializer) {
        initializers.put(JvmClassMappingKt.getJavaClass(type), initializer);
    }

    /**
     * Returns the map itself, unlike lifecycle's build, which returns a ViewModelProvider.Factory.
     */
    public Map<Class<?>, Function1> p() {
        return initializers;
    }
}
