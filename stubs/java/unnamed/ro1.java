// Stand-in for lifecycle's InitializerViewModelFactoryBuilder (obfuscated name): m adds an initializer, p builds the factory.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
public final class ro1 {
    private final Map<Class<?>, hq1> initializers = new HashMap<>();

    public ro1(byte kind) {
    }

    public void m(KClass type, hq1 initializer) {
        initializers.put(JvmClassMappingKt.getJavaClass(type), initializer);
    }

    public Map<Class<?>, hq1> p() {
        return initializers;
    }
}
