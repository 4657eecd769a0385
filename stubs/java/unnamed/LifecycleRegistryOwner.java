// Stand-in for androidx LifecycleRegistryOwner, a LifecycleOwner whose lifecycle is a LifecycleRegistry; H is getLifecycle.
package unnamed;

public interface LifecycleRegistryOwner {
    LifecycleRegistry H();
}
