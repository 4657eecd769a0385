// Stand-in for a Dagger component of Firebase's transport runtime: three providers.
package unnamed;

import javax.inject.Provider;

public final class DependencyGraph {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public DependencyGraph(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
