// Stand-in for foundation's LazyColumn (a) and lifecycle's viewModel (E), merged under one name.
package unnamed;

import java.util.Map;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function1;
public final class k52 {
    /** LazyColumn: the content lists its items, and each is composed in its own group inside one list node. */
    public static void a(Modifier modifier, Object state, PaddingValuesImpl contentPadding, boolean reverseLayout, Object verticalArrangement, Object horizontalAlignment, Object flingBehavior,
            Object overscroll, Function1 content, Composer composer, int changed, int mask) {
        LazyItems items = new LazyItems();
        content.invoke(items);
        UiNode list = composer.node("lazyColumn", modifier, null);
        composer.nodes.push(list);
        for (int i = 0; i < items.items.size(); i++) {
            composer.startReplaceGroup(items.items.get(i).hashCode());
            items.contents.get(i).invoke(items.items.get(i), composer, 0);
            composer.end(false);
        }
        composer.nodes.pop();
    }

    /** viewModel: the owner's view model of this class, made by the factory's initializer on first use. */
    public static Object E(KClass type, ViewModelStoreOwner owner, String key, Map<Class<?>, Function1> factory, Object extras, Composer composer) {
        synchronized (owner.store) {
            return owner.store.computeIfAbsent(JvmClassMappingKt.getJavaClass(type), k -> factory.get(k).invoke(extras));
        }
    }
}
