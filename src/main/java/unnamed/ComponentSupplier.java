/*
 * Returns, on each invoke, the current value of one of the graph's three providers, chosen by
 * kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComponentSupplier implements Function0 {
    public final DependencyGraph provider;

    public final byte kind;

    public ComponentSupplier(DependencyGraph provider, byte key) {
        this.kind = key;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return this.provider.firstProvider.get();
            case 1:
                return this.provider.secondProvider.get();
            // Every kind other than 0 or 1, negatives included, selects the third.
            default:
                return this.provider.thirdProvider.get();
        }
    }
}
