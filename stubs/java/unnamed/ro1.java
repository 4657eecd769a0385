// Stand-in for lifecycle's InitializerViewModelFactoryBuilder (obfuscated name): m adds an initializer, p builds the factory.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;
public final class ro1 {
    private final Map<Class<?>, Function1> initializers = new HashMap<>();

    public ro1(byte kind) {
    }

    public void m(xd0 type, Function1 initializer) {
        initializers.put(type.type, initializer);
    }

    public Map<Class<?>, Function1> p() {
        return initializers;
    }
}
