// Stand-in for lifecycle's InitializerViewModelFactoryBuilder: m adds an initializer, p builds the factory.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
public final class InitializerViewModelFactoryBuilder {
    private final Map<Class<?>, hq1> initializers = new HashMap<>();

    public InitializerViewModelFactoryBuilder(byte kind) {
    }

    public void m(KClass type, hq1 initializer) {
        initializers.put(JvmClassMappingKt.getJavaClass(type), initializer);
    }

    public Map<Class<?>, hq1> p() {
        return initializers;
    }
}
